/*
 * Shows the user's audiobook bookshelf in a grid or list and lets them filter, sort, hide, unhide
 * and drag to reorder its books. Each successful load is split into two lists, visible and hidden,
 * each ordered by bookshelfOrder. These two lists are the source for every filter result; the
 * adapter only ever shows a subset of one of them. Edits change those lists locally and then send
 * the whole shelf order through PutBookshelfViewModel. Tapping a book opens chapters or detail.
 * The action button looks up the last chapter listened to and hands it to the shared player. A
 * tutorial runs over the toolbar and the first item while its preference flag is set.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.obtetor.audiobooks.feature.bookshelf.BookshelfModule
import app.obtetor.audiobooks.feature.bookshelf.R
import app.obtetor.audiobooks.feature.bookshelf.databinding.FragmentBookshelfBinding
import app.obtetor.audiobooks.feature.bookshelf.domain.model.BookshelfOrderDomainModel
import app.obtetor.audiobooks.feature.bookshelf.presentation.adapter.BookshelfRecyclerViewAdapter
import app.obtetor.audiobooks.feature.bookshelf.presentation.view.ItemMoveCallback
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.GetBookshelfViewModel
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.GetBookshelfViewModel.ViewGetBookshelfStatesLiveData
import app.obtetor.audiobooks.feature.bookshelf.presentation.viewmodel.PutBookshelfViewModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.toDataModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.ForceBookshelfRefreshEvent
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.FilterDialogFragment
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.state.tutorial.RecyclerItemState
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Implements the filter dialog's listener, so the dialog calls back into showResults or onCancel
 * through the target fragment set when the dialog is opened.
 */
class BookshelfFragment : BaseContainerFragment(), FilterDialogFragment.FilterDialogFragmentClickListener {

    /**
     * Scoped to this fragment, so each instance of the fragment has its own load and save view
     * models.
     */
    private val getBookshelfViewModel: GetBookshelfViewModel by viewModel()
    private val putBookshelfViewModel: PutBookshelfViewModel by viewModel()
    private val getLastChapterListenedByAudiobookIdViewModel:
            GetLastChapterListenedByAudiobookIdViewModel by viewModel()
    /**
     * Shared with the host activity, so the bottom bar visibility and the player state set here
     * are the ones the activity sees.
     */
    private val bottomNavigationStateViewModel: BottomNavigationStateViewModel by sharedViewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()
    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Set in onViewCreated and cleared in onDestroyView; every access goes through ?., so
     * callbacks that arrive with no view do nothing.
     */
    private var binding: FragmentBookshelfBinding? = null
    private var isEditMode = false
    /**
     * True from the start of a drag until the adapter reports the reorder; while it is true,
     * pull-to-refresh stays disabled.
     */
    private var isDragDropStarted = false
    /**
     * When true, the screen shows the hidden group instead of the visible one, and filters, edit
     * mode and reordering work on that group.
     */
    private var mHiddenFilterOptionSelected = false
    /**
     * The filter selections are kept here and passed back into the dialog, so it reopens with the
     * same choices. Pull-to-refresh and the clean button reset them.
     */
    private var mGenresSelectedList = arrayListOf<IdTitleDomainModel>()
    private var mAuthorsSelectedList = arrayListOf<IdTitleDomainModel>()
    private var mOrderBy = OrderBy.DEFAULT
    private var mFilterCount = 0
    private lateinit var filterDialogFragment: FilterDialogFragment
    /**
     * Remembers the book whose action button was pressed, because the last-chapter result that
     * finishes the action arrives later through an observer.
     */
    internal lateinit var onAudiobookItemAction: AudiobookDomainModel
    /**
     * Assigned on the first successful load; its isInitialized check is used by the click
     * listeners as "a bookshelf has been received".
     */
    internal lateinit var originalApiVisibleResponseList: MutableList<AudiobookDomainModel>
    private var originalApiHiddenResponseList: MutableList<AudiobookDomainModel> = mutableListOf()
    /**
     * Created once, by setupRecyclerView; later data changes go through updateData on the same
     * instance.
     */
    internal lateinit var bookshelfRecyclerViewAdapter: BookshelfRecyclerViewAdapter
    /**
     * Top offset of the first visible child. It is 0 or more only when the list is scrolled to the
     * top.
     */
    private var topRowVerticalPosition = 0
    /**
     * Kept so an adapter created later starts in the mode the radio group last selected.
     */
    private var lastBookshelfViewType = BookshelfRecyclerViewAdapter.ITEM_TYPE_GRID
    /**
     * Created once with 3 spans to match the grid type; the radio group switches its spanCount
     * between 3 and 1.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    override fun getContainerViewForPopupWindow() = binding?.bookshelfFragmentContainerLayout

    internal var tutorial: BlurTutorial? = null
    /**
     * Rebuilt on each tutorial start from the views that exist at that moment.
     */
    private val states by lazy { mutableListOf<TutorialState>() }

    private val tutorialListener = BookshelfFragmentTutorialListener(this)

    //region LifeCycle
    init {
        // The Koin modules are loaded when the fragment is constructed, before any lazy viewModel
        // or inject delegate above is first read. They stay loaded, since AppInject holds them too.
        loadKoinModules(BookshelfModule.modules())
    }

    /**
     * Inflation goes through the base class; onViewCreated then uses hasInitializedRootView so
     * that loading and observer setup run only once, while listeners, refresh, events and tutorial
     * are set up on every view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_bookshelf)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBookshelfBinding.bind(view)
        // Only the first time the root view is set up does it fetch and register observers, so
        // returning to the screen does not refetch or add duplicate observers.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            gridLayoutManager = GridLayoutManager(context, 3)
            fetchViewModel()
            // Observers use the fragment itself as lifecycle owner, not the view's owner, so this
            // one registration lasts for the fragment's life.
            setViewObservers()
        }
        // These steps are repeated for each new view because they attach to views of the current
        // binding.
        bottomNavigationStateViewModel.setBottomNavigationVisibility(true)
        setClickListeners()
        setupRefreshComponent()
        setRefreshEventRegister()
        setupTutorial()
    }

    override fun onDestroyView() {
        // The binding is cleared before clearTutorial; clearTutorial still posts
        // TutorialStateEvent.Finished, even when no tutorial was built.
        binding = null
        clearTutorial()
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the ForceBookshelfRefreshEvent handler registered under TAG in
        // setRefreshEventRegister.
        EventBus.unregister(TAG)
    }
    //endregion

    //region Tutorial
    private fun setupTutorial() {
        // The tutorial is only built when the container layout exists. It is rebuilt for each new
        // view, because onDestroyView destroys it.
        binding?.bookshelfFragmentContainerLayout?.let {
            tutorial = TutorialBuilder()
                .withParent(it)
                .withListener(tutorialListener)
                .withPopupLayout(BaseR.layout.view_tutorial)
                .withPopupCornerRadius(POPUP_RADIUS)
                .withOverlayColor(ContextCompat.getColor(requireContext(), BaseR.color.black_alpha_30))
                .onPopupLayoutDismiss {
                    // Each dismissed popup moves to the next step; after the last step, the whole
                    // tutorial is torn down and Finished is posted.
                    if (tutorial?.hasNext() == true) {
                        tutorial?.next()
                    } else {
                        clearTutorial()
                    }
                }
                .withPopupAppearAnimation(BaseR.anim.tutorial_fade_in)
                .withPopupDisappearAnimation(BaseR.anim.tutorial_fade_out)
                .build()
        }
    }

    /**
     * Can be called with no tutorial: the null-safe calls are skipped, but the Finished event is
     * still posted.
     */
    internal fun clearTutorial() {
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        EventBus.post(TutorialStateEvent.Finished)
    }

    /**
     * Runs in lifecycleScope, so the 500 ms wait is cancelled if the fragment's lifecycle is
     * destroyed. The isRemoving check skips the tutorial when the fragment is leaving.
     */
    private suspend fun startTutorial() {
        delay(500)
        if (!isRemoving) {
            EventBus.post(TutorialStateEvent.Started)
            // The flag is cleared before the tutorial starts, so it is shown at most once even if
            // the user interrupts it.
            preferencesHelper.showBookshelfTutorial = false
            states.clear()
            binding?.bookshelfFragmentToolbarRadioGroup?.let {
                states.add(ViewState(TUTORIAL_DISPLAY_MODE, it))
            }
            binding?.bookshelfFragmentToolbarEditImageView?.let {
                states.add(ViewState(TUTORIAL_EDIT, it))
            }
            binding?.bookshelfFragmentToolbarSortImageView?.let {
                states.add(ViewState(TUTORIAL_FILTER, it))
            }
            binding?.bookshelfFragmentRecyclerView?.let {
                // Highlights the item at adapter position 0 for the reorder step.
                states.add(RecyclerItemState(TUTORIAL_CHANGE_POSITION, it, 0))
            }
            // Sorting by id puts the steps in the order of the TUTORIAL_ constants: display mode,
            // edit, filter, then change position.
            tutorial?.addAllStates(states.sortedWith(compareBy<TutorialState> { it.id }))
            tutorial?.start()
        }
    }
    //endregion

    private fun setViewObservers() {
        // contentIfNotHandled gives each state to the handler only once, so redelivery of the last
        // value does not run it again.
        getBookshelfViewModel.viewGetBookshelfStatesLiveData.observe(this,
            Observer {
                it.contentIfNotHandled?.run {
                    handleBookshelf(this)
                }
            })

        putBookshelfViewModel.viewPutBookshelfStatesLiveData.observe(this,
            Observer {
                it.contentIfNotHandled?.run {
                    handlePutBookshelfOrder(this)
                }
            })

        // notFound falls back to the same navigation as a plain tap on the book, and success
        // starts the player. Other states are ignored. Both branches need onAudiobookItemAction,
        // which is set just before the request.
        observe(this, getLastChapterListenedByAudiobookIdViewModel.stateLiveData) {
            when {
                it.notFound -> if (::onAudiobookItemAction.isInitialized) {
                    checkIfItsLocked(onAudiobookItemAction)
                }
                it.isSuccess -> if (::onAudiobookItemAction.isInitialized) {
                    it.response?.let { chapterDomainModel -> callAudioPlayer(chapterDomainModel) }
                }
            }
        }
    }

    private fun setClickListeners() {

        // The sort icon is disabled until the dialog reports back through showResults or onCancel.
        // Edit mode is left first by clicking the Done text view.
        binding?.bookshelfFragmentToolbarSortImageView?.setOnDebouncedClickListener {
            if (::originalApiVisibleResponseList.isInitialized) {
                binding?.bookshelfFragmentToolbarSortImageView?.isEnabled = false
                if (isEditMode) {
                    binding?.bookshelfFragmentToolbarEditTextView?.callOnClick()
                }
                // The hidden option is offered when hidden books exist or when it is already
                // selected, so the user can always switch back from an emptied hidden group.
                filterDialogFragment = FilterDialogFragment.newInstance(
                    getGenreList(),
                    getAuthorList(),
                    mOrderBy,
                    originalApiHiddenResponseList.isNotEmpty() || mHiddenFilterOptionSelected,
                    mHiddenFilterOptionSelected,
                    mGenresSelectedList,
                    mAuthorsSelectedList
                )
                // The dialog's results reach this fragment through the target set here.
                filterDialogFragment.setTargetFragment(this, 123)
                filterDialogFragment.show(parentFragmentManager, FilterDialogFragment.TAG)
            }
        }

        // Resets every filter field to its default and shows the full visible list again.
        // Pull-to-refresh also clicks this button to clear filters before refetching.
        binding?.bookshelfFragmentNoResultsCleanBtnTextView?.setOnDebouncedClickListener {
            if (::originalApiVisibleResponseList.isInitialized) {

                if (isEditMode) {
                    binding?.bookshelfFragmentToolbarEditTextView?.callOnClick()
                }

                binding?.bookshelfFragmentToolbarSortValueTextView?.gone()
                mOrderBy = OrderBy.DEFAULT
                mFilterCount = 0
                mGenresSelectedList = arrayListOf()
                mAuthorsSelectedList = arrayListOf()
                mHiddenFilterOptionSelected = false
                handleRecyclerViewAdapter(originalApiVisibleResponseList)
                binding?.bookshelfFragmentRecyclerView?.setVisible()
                binding?.bookshelfFragmentNoResultsLayout?.gone()
            }
        }

        // Edit mode can only be entered when the adapter has at least one item.
        binding?.bookshelfFragmentToolbarEditImageView?.setOnDebouncedClickListener {
            if (::originalApiVisibleResponseList.isInitialized &&
                ::bookshelfRecyclerViewAdapter.isInitialized && bookshelfRecyclerViewAdapter.itemCount > 0
            ) {
                isEditMode = true
                binding?.bookshelfFragmentToolbarEditImageView?.gone()
                binding?.bookshelfFragmentToolbarEditTextView?.setVisible()
                // The second argument is true only while the visible group is shown.
                bookshelfRecyclerViewAdapter.changeMode(isEditMode, !mHiddenFilterOptionSelected)
            }
        }

        // Leaves edit mode; this is also the view clicked when the sort icon or the clean button
        // must first end edit mode.
        binding?.bookshelfFragmentToolbarEditTextView?.setOnDebouncedClickListener {
            if (::originalApiVisibleResponseList.isInitialized && ::bookshelfRecyclerViewAdapter.isInitialized) {
                isEditMode = false
                binding?.bookshelfFragmentToolbarEditImageView?.setVisible()
                binding?.bookshelfFragmentToolbarEditTextView?.gone()
                bookshelfRecyclerViewAdapter.changeMode(isEditMode)
            }
        }

        // Before the adapter exists, the change is ignored and lastBookshelfViewType stays as it
        // was.
        binding?.bookshelfFragmentToolbarRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            if (::bookshelfRecyclerViewAdapter.isInitialized) {
                if (checkedId == R.id.bookshelfFragmentToolbarGridRadioButton) {
                    lastBookshelfViewType = BookshelfRecyclerViewAdapter.ITEM_TYPE_GRID
                    bookshelfRecyclerViewAdapter.updateViewType(lastBookshelfViewType)
                    gridLayoutManager?.spanCount = 3
                } else {
                    lastBookshelfViewType = BookshelfRecyclerViewAdapter.ITEM_TYPE_LIST
                    bookshelfRecyclerViewAdapter.updateViewType(lastBookshelfViewType)
                    gridLayoutManager?.spanCount = 1
                }
                // Every item is rebound so it picks up the new view type; the span count changed
                // above sets the columns.
                bookshelfRecyclerViewAdapter.notifyItemRangeChanged(0, bookshelfRecyclerViewAdapter.itemCount)
            }
        }
    }

    private fun setupRefreshComponent() {
        binding?.bookshelfFragmentSwipeRefreshLayout?.setColorSchemeResources(
            BaseR.color.colorAccent
        )
        binding?.bookshelfFragmentSwipeRefreshLayout?.setOnRefreshListener {
            // Filters are cleared first (this does nothing before the first load), so the
            // refreshed data is shown unfiltered.
            binding?.bookshelfFragmentNoResultsCleanBtnTextView?.callOnClick()
            fetchViewModel()
            binding?.bookshelfFragmentSwipeRefreshLayout?.isRefreshing = true
            checkAppReview()
        }

        binding?.bookshelfFragmentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Example: after scrolling by 40 px, the first child's top is -40, so refresh is
                // disabled; when there are no children, the value is 0.
                topRowVerticalPosition =
                    if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                setRefreshLayoutEnable()
            }
        })
    }

    /**
     * Pull-to-refresh works only when the list is at its top and no drag is running.
     */
    private fun setRefreshLayoutEnable() {
        binding?.bookshelfFragmentSwipeRefreshLayout?.isEnabled = topRowVerticalPosition >= 0 && !isDragDropStarted
    }

    private fun fetchViewModel() {
        getBookshelfViewModel.getBookshelf()
    }

    /**
     * The spinner and progress dialog are dismissed for every state. For Loading, the dialog is
     * then shown again.
     */
    private fun handleBookshelf(state: ViewGetBookshelfStatesLiveData) {
        binding?.bookshelfFragmentSwipeRefreshLayout?.isRefreshing = false

        hideCustomDialog()

        when (state) {
            is ViewGetBookshelfStatesLiveData.Success -> handleSuccess(state.list)
            is ViewGetBookshelfStatesLiveData.Error -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }
            ViewGetBookshelfStatesLiveData.TokenExpired -> handleExpiredSession()
            ViewGetBookshelfStatesLiveData.NetworkError -> showNetworkErrorMsg()
            ViewGetBookshelfStatesLiveData.TimeoutError -> showTimeoutErrorMsg()
            ViewGetBookshelfStatesLiveData.Empty -> handleEmptyState()
            ViewGetBookshelfStatesLiveData.Loading -> showProgressDialog()
        }
    }

    /**
     * A successful save needs no UI change, because the lists were already updated before sending.
     * An Error state is only logged, with no message shown.
     */
    private fun handlePutBookshelfOrder(state: PutBookshelfViewModel.ViewPutBookshelfStatesLiveData) {
        when (state) {
            is PutBookshelfViewModel.ViewPutBookshelfStatesLiveData.Success -> {
                // nothing to do here
            }
            is PutBookshelfViewModel.ViewPutBookshelfStatesLiveData.NetworkError -> showNetworkErrorMsg()
            is PutBookshelfViewModel.ViewPutBookshelfStatesLiveData.TimeoutError -> showTimeoutErrorMsg()
            is PutBookshelfViewModel.ViewPutBookshelfStatesLiveData.TokenExpired -> handleExpiredSession()
            is PutBookshelfViewModel.ViewPutBookshelfStatesLiveData.Error ->
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
        }
    }

    /**
     * Clears stored preferences and stops playback before going to the entry screen, so nothing
     * from the session keeps running.
     */
    private fun handleExpiredSession() {
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(BookshelfFragmentDirections.navigateFromBookshelfToEnter(true))
    }

    /**
     * Example: [A order 2 visible, B order 0 hidden, C order 1 visible] gives visible [C, A] and
     * hidden [B]. A book whose isHidden is null is in neither list.
     */
    private fun handleSuccess(apiResponseList: List<AudiobookDomainModel>) {

        originalApiVisibleResponseList = apiResponseList
            .sortedBy { it.bookshelfOrder }
            .filter { it.isHidden == false }
            .toMutableList()

        originalApiHiddenResponseList = apiResponseList
            .sortedBy { it.bookshelfOrder }
            .filter { it.isHidden == true }
            .toMutableList()

        when {
            originalApiVisibleResponseList.isNotEmpty() -> {
                handleRecyclerViewAdapter(originalApiVisibleResponseList)
            }
            // Only hidden books exist: the adapter is loaded with them, but handleEmptyState then
            // hides the list and shows the empty message.
            originalApiVisibleResponseList.isEmpty() && originalApiHiddenResponseList.isNotEmpty() -> {
                handleRecyclerViewAdapter(originalApiHiddenResponseList)
                handleEmptyState()
            }
            else -> handleEmptyState()
        }
    }

    /**
     * Builds the adapter on first use and afterwards only swaps its data.
     */
    private fun handleRecyclerViewAdapter(list: List<AudiobookDomainModel>) {
        if (::bookshelfRecyclerViewAdapter.isInitialized) {
            bookshelfRecyclerViewAdapter.updateData(list)
        } else {
            setupRecyclerView(list.toMutableList())
        }
    }

    /**
     * If there is no context, the adapter stays uninitialized and the next call to
     * handleRecyclerViewAdapter tries again. The tutorial check still runs.
     */
    private fun setupRecyclerView(list: MutableList<AudiobookDomainModel>) {

        // onItemReorder turns the adapter's list into orders by position, so dropping C first
        // in [A, B, C] sends C=0, A=1, B=2. While a drag runs, pull-to-refresh is turned off.
        context?.let { createdContext ->

            bookshelfRecyclerViewAdapter = BookshelfRecyclerViewAdapter(
                context = createdContext,
                onStartItemReorder = {
                    isDragDropStarted = true
                    setRefreshLayoutEnable()
                },
                onItemReorder = { reOrderedList ->
                    isDragDropStarted = false
                    setRefreshLayoutEnable()
                    // The dragged books take, in their new order, the places they held in their
                    // group, and the whole shelf is then numbered visible first, hidden after.
                    val groupList = if (mHiddenFilterOptionSelected) originalApiHiddenResponseList else originalApiVisibleResponseList
                    val groupSlots = groupList.indices.filter { slot -> reOrderedList.contains(groupList[slot]) }
                    groupSlots.zip(reOrderedList).forEach { (slot, audiobook) -> groupList[slot] = audiobook }
                    val orderList = arrayListOf<BookshelfOrderDomainModel>()
                    (originalApiVisibleResponseList + originalApiHiddenResponseList).forEachIndexed { index, audiobookDomainModel ->
                        orderList.add(
                            BookshelfOrderDomainModel(
                                audiobookId = audiobookDomainModel.id,
                                isHidden = audiobookDomainModel.isHidden,
                                bookshelfOrder = index
                            )
                        )
                    }
                    // The lists and covers take the numbers sent, so a later redraw sorted by
                    // order keeps the drag.
                    val sentOrder = orderList.associate { it.audiobookId to it.bookshelfOrder }
                    val withSentOrder = { audiobook: AudiobookDomainModel -> audiobook.copy(bookshelfOrder = sentOrder[audiobook.id]) }
                    originalApiVisibleResponseList = originalApiVisibleResponseList.map(withSentOrder).toMutableList()
                    originalApiHiddenResponseList = originalApiHiddenResponseList.map(withSentOrder).toMutableList()
                    bookshelfRecyclerViewAdapter.updateData(reOrderedList.map(withSentOrder))
                    putBookshelfViewModel.putBookshelf(orderList)
                },
                onItemClick = ::checkIfItsLocked,
                audiobookList = list,
                onItemActionBtnClick = { audiobookDomainModel, isEditMode, isVisible ->
                    if (isEditMode) {
                        // move the item between the visible and hidden lists
                        if (isVisible) {
                            // The book leaves its group by equality and is added as a new object
                            // with the flag flipped, at the end of the other group.
                            originalApiVisibleResponseList.remove(audiobookDomainModel)
                            originalApiHiddenResponseList.add(audiobookDomainModel.toDataModel().copy(isHidden = true).toDomainModel())
                        } else {
                            originalApiHiddenResponseList.remove(audiobookDomainModel)
                            originalApiVisibleResponseList.add(audiobookDomainModel.toDataModel().copy(isHidden = false).toDomainModel())
                        }
                        if (mHiddenFilterOptionSelected) {
                            // Only the group now on screen is redrawn, with the selected filters
                            // and sort applied again. The default sort uses the old order values,
                            // so the moved copy sits where its previous order places it.
                            showResults(mGenresSelectedList, mAuthorsSelectedList, mOrderBy, true, mFilterCount)
                        } else {
                            // The visible group is redrawn with the current filters and sort.
                            showResults(mGenresSelectedList, mAuthorsSelectedList, mOrderBy, false, mFilterCount)
                        }
                        // send the new order of the whole bookshelf
                        val reOrderedList = mutableListOf<AudiobookDomainModel>().apply {
                            // Visible books are numbered first, then hidden. Example: with visible
                            // [A, B] and hidden [C], hiding B gives A=0, C=1, B=2.
                            addAll(originalApiVisibleResponseList)
                            addAll(originalApiHiddenResponseList)
                        }
                        val orderList = arrayListOf<BookshelfOrderDomainModel>()
                        reOrderedList.forEachIndexed { index, audiobookDM ->
                            orderList.add(
                                BookshelfOrderDomainModel(
                                    audiobookId = audiobookDM.id,
                                    isHidden = audiobookDM.isHidden,
                                    bookshelfOrder = index
                                )
                            )
                        }
                        // The full shelf order is sent on every hide or unhide, not just the moved
                        // book.
                        putBookshelfViewModel.putBookshelf(orderList)
                    } else {
                        // Outside edit mode, the button starts playback; the last-chapter observer
                        // finishes the action using this remembered book.
                        onAudiobookItemAction = audiobookDomainModel
                        getLastChapterListenedByAudiobookIdViewModel.getLastListened(audiobookDomainModel.id)
                    }
                },
                viewType = lastBookshelfViewType
            )

            val itemAnimator = binding?.bookshelfFragmentRecyclerView?.itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = true
            }

            // Set before the adapter is attached below; RecyclerView does not allow changing
            // stable ids once an adapter has observers.
            bookshelfRecyclerViewAdapter.setHasStableIds(true)
            // The touch helper turns drags into the adapter's reorder callbacks, which lead to
            // onStartItemReorder and onItemReorder above.
            val itemTouchHelperCallback = ItemMoveCallback(bookshelfRecyclerViewAdapter)
            val touchHelper = ItemTouchHelper(itemTouchHelperCallback)
            touchHelper.attachToRecyclerView(
                binding?.bookshelfFragmentRecyclerView
            )

            binding?.bookshelfFragmentRecyclerView?.apply {
                // Uses the single gridLayoutManager, so the radio group's spanCount changes reach
                // this list.
                layoutManager = gridLayoutManager
                setHasFixedSize(true)
                this.itemAnimator = DefaultItemAnimator()
                adapter = bookshelfRecyclerViewAdapter
                isNestedScrollingEnabled = false
            }
        }

        // Runs only when the adapter is first built, so the tutorial waits for the first loaded
        // shelf.
        if (preferencesHelper.showBookshelfTutorial) {
            lifecycleScope.launch { startTutorial() }
        }
    }

    private fun handleEmptyState() {
        // The "no filter match" text and clean button are used only when filters are active and
        // visible books exist; otherwise the empty-shelf text is shown. The button is made
        // invisible, not gone, so it keeps its space. Because of the short-circuit, the lateinit
        // list is read only when the filter count is above 0.
        if (mFilterCount > 0 && originalApiVisibleResponseList.isNotEmpty()) {
            binding?.bookshelfFragmentNoResultsTitleTextView?.text =
                getString(BaseR.string.filter_not_found_msg)
            binding?.bookshelfFragmentNoResultsEditTextView?.text =
                getString(BaseR.string.filter_not_found_edit_msg)
            binding?.bookshelfFragmentNoResultsCleanBtnTextView?.text =
                getString(BaseR.string.filter_not_found_clean_filter_btn_label)
            binding?.bookshelfFragmentNoResultsCleanBtnTextView?.setVisible()
        } else {
            binding?.bookshelfFragmentNoResultsTitleTextView?.text =
                getString(R.string.bookshelf_not_found_title)
            binding?.bookshelfFragmentNoResultsEditTextView?.text =
                getString(R.string.bookshelf_not_found_msg)
            binding?.bookshelfFragmentNoResultsCleanBtnTextView?.invisible()
        }

        binding?.bookshelfFragmentRecyclerView?.gone()
        binding?.bookshelfFragmentNoResultsLayout?.setVisible()
    }

    /**
     * Collects each author once, in first-seen order, from visible books only. Example: books with
     * authors [X, Y] and [Y] give [X, Y]. A book with null authors throws.
     */
    private fun getAuthorList(): ArrayList<IdTitleDomainModel> {
        val receiveAuthorList = arrayListOf<IdTitleDomainModel>()
        originalApiVisibleResponseList.forEach {
            it.authors!!.forEach { author ->
                if (!receiveAuthorList.contains(author)) {
                    receiveAuthorList.add(author)
                }
            }
        }
        return receiveAuthorList
    }

    /**
     * Same as getAuthorList, but for genres.
     */
    private fun getGenreList(): ArrayList<IdTitleDomainModel> {
        val receiveGenreList = arrayListOf<IdTitleDomainModel>()
        originalApiVisibleResponseList.forEach {
            it.genres!!.forEach { author ->
                if (!receiveGenreList.contains(author)) {
                    receiveGenreList.add(author)
                }
            }
        }
        return receiveGenreList
    }

    /**
     * Called by the filter dialog and again after hide and unhide. It stores the selections,
     * updates the count badge, and rebuilds the shown list from the two source lists.
     */
    override fun showResults(
        genresSelectedFilters: ArrayList<IdTitleDomainModel>,
        authorsSelectedFilters: ArrayList<IdTitleDomainModel>,
        orderBy: OrderBy,
        isHiddenOptionSelected: Boolean,
        filterCount: Int
    ) {

        // Re-enables the sort icon that the click listener disabled while the dialog was open.
        binding?.bookshelfFragmentToolbarSortImageView?.isEnabled = true

        mGenresSelectedList = genresSelectedFilters
        mAuthorsSelectedList = authorsSelectedFilters
        mHiddenFilterOptionSelected = isHiddenOptionSelected

        mOrderBy = orderBy
        mFilterCount = filterCount

        if (filterCount > 0) {
            binding?.bookshelfFragmentToolbarSortValueTextView?.setVisible()
            binding?.bookshelfFragmentToolbarSortValueTextView?.text =
                getString(
                    BaseR.string.best_seller_toolbar_filter_count, filterCount.toString()
                )
        } else {
            binding?.bookshelfFragmentToolbarSortValueTextView?.gone()
        }

        // Each list holds one entry per matching selected item, taken from both groups, so a book
        // can appear more than once.
        val filteredByAuthorResponseList: List<AudiobookDomainModel> =
            getFilteredByAuthor(mAuthorsSelectedList).sortedWith(BookshelfFragmentShowResultsSortedBy1())
        val filteredByGenresResponseList: List<AudiobookDomainModel> =
            getFilteredByGenre(mGenresSelectedList).sortedWith(BookshelfFragmentShowResultsSortedBy2())

        var filteredList: List<AudiobookDomainModel> = arrayListOf()

        // With no matches, the whole current group is shown. With matches for only one kind, that
        // kind's list is used. With both, the result is the books whose title is in both lists.
        // Example: genre matches [X, Y] and author matches [Y, Z] give [Y].
        when {
            filteredByAuthorResponseList.isEmpty() && filteredByGenresResponseList.isEmpty() -> {
                filteredList = if (isHiddenOptionSelected) {
                    originalApiHiddenResponseList
                } else {
                    originalApiVisibleResponseList
                }
            }
            filteredByAuthorResponseList.isEmpty() -> filteredList = filteredByGenresResponseList
            filteredByGenresResponseList.isEmpty() -> filteredList = filteredByAuthorResponseList
            else -> filteredByGenresResponseList.forEach {
                filteredList = filteredList.toMutableList().apply {
                    addAll(filteredByAuthorResponseList.filter { itemFiltered -> itemFiltered.title == it.title })
                }
            }
        }

        // Keeps only the group now selected; books with a null isHidden never pass.
        filteredList = filteredList.filter { audiobookItem ->
            audiobookItem.isHidden == isHiddenOptionSelected
        }

        val filteredListNotDuplicated = filteredList.distinct()

        // The sort is applied last, so it overrides the order built by the filters.
        updateFilterAdapter(verifyOrderBy(orderBy, filteredListNotDuplicated))
    }

    /**
     * A dismissed dialog only re-enables the sort icon; the filters stay as they were.
     */
    override fun onCancel() {
        binding?.bookshelfFragmentToolbarSortImageView?.isEnabled = true
    }

    /**
     * DEFAULT restores the shelf order, TITLE sorts by natural string order, and RATING puts the
     * highest rating first with ties broken by title. Example: ratings B=5, A=5, C=3 give [A, B,
     * C]. A null bookshelfOrder sorts first.
     */
    private fun verifyOrderBy(
        orderBy: OrderBy,
        filteredList: List<AudiobookDomainModel>
    ): List<AudiobookDomainModel> {
        val finalList: List<AudiobookDomainModel>
        when (orderBy) {
            OrderBy.DEFAULT -> finalList = filteredList.sortedBy { it.bookshelfOrder }
            OrderBy.TITLE -> finalList = filteredList.sortedBy { it.title }
            OrderBy.RATING -> finalList =
                filteredList.sortedWith(compareByDescending<AudiobookDomainModel> { it.rating }.thenBy { it.title })
        }
        return finalList
    }

    /**
     * The adapter gets the list even when it is empty, so the stale items are not kept behind the
     * empty message.
     */
    private fun updateFilterAdapter(filteredData: List<AudiobookDomainModel>) {
        handleRecyclerViewAdapter(filteredData)
        if (filteredData.isNotEmpty()) {
            binding?.bookshelfFragmentRecyclerView?.setVisible()
            binding?.bookshelfFragmentNoResultsLayout?.gone()
        } else {
            handleEmptyState()
        }
    }

    /**
     * Checks every selected author against every book in both groups. A book matching two selected
     * authors is added twice. Null authors throw.
     */
    private fun getFilteredByAuthor(
        filterSelectedList: ArrayList<IdTitleDomainModel>
    ): ArrayList<AudiobookDomainModel> {
        val authorFilteredList = arrayListOf<AudiobookDomainModel>()
        filterSelectedList.forEach { authorSelected ->
            (originalApiVisibleResponseList + originalApiHiddenResponseList).forEach { securityAudiobook ->
                if (securityAudiobook.authors!!.contains(authorSelected)) {
                    authorFilteredList.add(securityAudiobook)
                }
            }
        }
        return authorFilteredList
    }

    /**
     * Same as getFilteredByAuthor, but for genres.
     */
    private fun getFilteredByGenre(
        filterSelectedList: ArrayList<IdTitleDomainModel>
    ): ArrayList<AudiobookDomainModel> {
        val genreFilteredList = arrayListOf<AudiobookDomainModel>()
        filterSelectedList.forEach { authorSelected ->
            (originalApiVisibleResponseList + originalApiHiddenResponseList).forEach { securityAudiobook ->
                if (securityAudiobook.genres!!.contains(authorSelected)) {
                    genreFilteredList.add(securityAudiobook)
                }
            }
        }
        return genreFilteredList
    }

    /**
     * Combines the chapter's position and duration with the remembered book's title, authors,
     * image and download URL. Missing listened position or progress are passed as 0.
     */
    private fun callAudioPlayer(chapterDomainModel: ChapterDomainModel) {
        with(chapterDomainModel) {
            activityPlayerStateViewModel.renderPlayerData(
                PlayerFile(
                    this.audiobookId,
                    id,
                    title,
                    getListenedOrProgress(listenedPosition ?: 0L, progress ?: 0L),
                    durationInMs,
                    onAudiobookItemAction.title,
                    FormatTextUtils.formatIdTitle(onAudiobookItemAction.authors),
                    onAudiobookItemAction.image,
                    DownloadFileUtils.getDownloadUrl(
                        onAudiobookItemAction.isbn,
                        remoteFileName
                    ),
                    isFinished
                )
            )
        }
    }

    private fun setRefreshEventRegister() {
        // Registered under TAG on each view creation and removed in onDetach. Any post of
        // ForceBookshelfRefreshEvent reloads the shelf.
        EventBus.register(TAG, eventClass = ForceBookshelfRefreshEvent::class.java) {
            fetchViewModel()
        }
    }

    /**
     * Locked books open the detail screen; unlocked books, and books where the lock state is null,
     * open the chapter list.
     */
    private fun checkIfItsLocked(audiobookDomainModel: AudiobookDomainModel) {
        audiobookDomainModel.isLocked?.let { isLocked ->
            if (isLocked) {
                navigateToDetail(audiobookDomainModel)
            } else {
                navigateToChapters(audiobookDomainModel)
            }
        } ?: navigateToChapters(audiobookDomainModel)
    }

    /**
     * Passes the whole book model as the navigation argument.
     */
    private fun navigateToChapters(audiobookDomainModel: AudiobookDomainModel) {
        navManager.navigate(
            BookshelfFragmentDirections
                .navigateFromBookshelfToChapters(audiobookDomainModel)
        )
    }

    private fun navigateToDetail(audiobookDomainModel: AudiobookDomainModel) {
        navManager.navigate(
            BookshelfFragmentDirections
                .navigateFromBookshelfToDetail(audiobookDomainModel)
        )
    }

    /**
     * The TUTORIAL_ values are step ids; startTutorial sorts by them, so their numbers set the
     * order of the steps.
     */
    companion object {
        private const val POPUP_RADIUS = 20F
        /**
         * Key for the EventBus registration and for crash logs.
         */
        private const val TAG = "BookshelfFragment"

        private const val TUTORIAL_DISPLAY_MODE = 0
        private const val TUTORIAL_EDIT = 1
        private const val TUTORIAL_FILTER = 2
        private const val TUTORIAL_CHANGE_POSITION = 3

    }

}
