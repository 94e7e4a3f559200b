/*
 * Drives the home screen. It asks the remote home view model for the catalogue and falls back to
 * the cache view model when that result is an error or empty. Either result fills the for-you
 * list, the trade pager, the partner pager and three horizontal shelves. A remote success also
 * queues a one-time sync of every shown audiobook, tagged with its section. Item clicks lead to
 * details, the chapters list or playback depending on login and lock state, and a partner unlock
 * runs a chain of confirm, delete local partner, then reload home. A blur tutorial is built during
 * set-up and started two seconds after content first shows for a logged-in user who has not seen
 * it.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2

import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.feature.home.databinding.FragmentHomeBinding
import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel
import app.obtetor.audiobooks.feature.home.presentation.adapter.HomeActionableRecyclerViewAdapter
import app.obtetor.audiobooks.feature.home.presentation.adapter.HomePartnerItemRecyclerViewAdapter
import app.obtetor.audiobooks.feature.home.presentation.adapter.HomeSimpleRecyclerViewAdapter
import app.obtetor.audiobooks.feature.home.presentation.adapter.HomeTradeItemRecyclerViewAdapter
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.ForceHomeRefreshEvent
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.firebase.FirebaseTokenUtils
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel
import app.obtetor.audiobooks.library.base.player.presentation.supportActionBar
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.LockedPartnerDialogFragment
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatDateUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible

import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.state.tutorial.RecyclerItemState
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState
import com.google.android.material.transition.MaterialFade
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the actionable, simple and locked-partner listener interfaces, so the adapters and
 * the partner dialog call the overrides below directly.
 */
class HomeFragment : BaseContainerFragment(),
    HomeActionableRecyclerViewAdapter.OnHomeActionableItemClickListener,
    HomeSimpleRecyclerViewAdapter.OnHomeSimpleItemClickListener,
    LockedPartnerDialogFragment.LockedPartnerDialogListener {

    /**
     * Assigned in onViewCreated and nulled in onDestroyView, so every view access goes through ?.
     * and does nothing while no view exists.
     */
    var binding: FragmentHomeBinding? = null

    /**
     * Partners from the last bound home result, read by isUnlocked. An empty partner list resets
     * it to null, while a null partner list leaves the previous value in place.
     */
    private var apiPartnerList: List<PartnerResponseDomainModel>? = null
    /**
     * Partner whose unlock was last submitted. The confirmation observer uses it for the error
     * popup title and, on success, as the partner to delete locally.
     */
    private var lastUnlockPartner: PartnerResponseDomainModel? = null
    /**
     * Read from the arguments in verifyExtras and consumed once by handleExtras, which sets it
     * back to false.
     */
    private var extraShowSuccessTradeMsg = false
    private var extraShowSuccessVoucherMsg = false
    /**
     * Assigned only in setForYouAdapterData. updateAudiobookProgress touches it only after finding
     * an audiobook in homeActionableList, which stays empty until that method runs.
     */
    private lateinit var forYouActionableRecyclerViewAdapter: HomeActionableRecyclerViewAdapter

    /**
     * Set by onPlayBtnItemClick just before the last-chapter request. callAudioPlayer takes the
     * title, authors, image and isbn from it.
     */
    lateinit var homePlayBtnItem: AudiobookDomainModel
    /**
     * Built once by setupTutorial and set back to null by clearTutorial, which onDestroyView also
     * calls.
     */
    var tutorial: BlurTutorial? = null
    /**
     * Pending delayed tutorial start. showHomeContainer launches a new one only when this is null
     * or no longer active, so repeated successes do not stack starts.
     */
    private var tutorialJob: Job? = null
    /**
     * Kept so that each setTradeData can unregister the callback bound to the previous trade list
     * before registering one for the new list.
     */
    private var tradePageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    //Attributes
    private val navManager: NavManager by inject()
    /**
     * Source of login state (userToken), user data and the one-shot flags for sync and the
     * tutorial used throughout this class.
     */
    private val preferencesHelper: PreferencesHelper by inject()

    //View Models
    private val homeRemoteViewModel:
            @JvmSuppressWildcards
            HomeRemoteViewModel by viewModel()
    /**
     * Consulted only when the remote result is an error or empty. Its success binds the cached
     * sections without starting any sync.
     */
    private val homeCacheViewModel:
            @JvmSuppressWildcards
            HomeCacheViewModel by viewModel()
    /**
     * Answers a play-button tap with the last chapter listened, or with notFound.
     */
    private val lastChapterListenedByAudiobookIdViewModel:
            @JvmSuppressWildcards
            GetLastChapterListenedByAudiobookIdViewModel by viewModel()
    private val sendFirebaseTokenViewModel:
            @JvmSuppressWildcards
            SendFirebaseTokenViewModel by viewModel()
    private val sendPartnerConfirmationViewModel: SendPartnerConfirmationViewModel by viewModel()
    private val deletePartnerViewModel: DeletePartnerViewModel by viewModel()
    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity rather than to this
     * fragment.
     */
    private val audiobookSyncViewModel:
            @JvmSuppressWildcards
            AudiobookSyncViewModel by sharedViewModel()
    /**
     * Its metadata, combined with the current mediaPosition, feeds the progress shown on for-you
     * items.
     */
    private val nowPlayingViewModel:
            @JvmSuppressWildcards
            NowPlayingMediaViewModel by sharedViewModel()
    private val bottomNavigationStateViewModel:
            @JvmSuppressWildcards
            BottomNavigationStateViewModel by sharedViewModel()
    private val activityPlayerStateViewModel:
            @JvmSuppressWildcards
            ActivityPlayerStateViewModel by sharedViewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()

    /**
     * The same list object is handed to the for-you adapter. hidePlayProgress treats an index in
     * it as an adapter position, and updateAudiobookProgress edits chapters of the items it holds.
     */
    private var homeActionableList = mutableListOf<AudiobookDomainModel>()
    /**
     * Fade passed to beginDelayedTransition in showHomeContainer, so the content reveal animates
     * over 600 ms.
     */
    private val transition: MaterialFade =
        MaterialFade().apply {
            duration = 600L
        }

    /**
     * Cleared and refilled by each startTutorial; lazy only defers creating the empty list.
     */
    private val states by lazy {
        mutableListOf<TutorialState>()
    }

    private val tutorialListener = HomeFragmentTutorialListener(this)

    /**
     * Returns the content layout as the container the base class asks for when showing popup
     * windows, or null while no view exists.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.homeFragmentContentLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates fragment_home through the base class helper; set-up below relies on
        // hasInitializedRootView rather than on this call.
        return getPersistentView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_home
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes the action bar shadow.
        supportActionBar?.elevation = 0f
        // The binding is rebuilt on every onViewCreated, even when the one-time set-up below is
        // skipped.
        binding = FragmentHomeBinding.bind(view)

        // Back press sends the whole task to the background instead of popping this screen. The
        // callback is tied to viewLifecycleOwner, so it is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().moveTaskToBack(true)
                }
            }
        )

        // Toolbar and bottom navigation are switched on each time a view is created, not only
        // during the first set-up.
        toolbarStateViewModel.updateToolbar(true)
        bottomNavigationStateViewModel.setBottomNavigationVisibility(true)

        // One-time set-up: observers, listeners, the tutorial and the first load run only while
        // the flag is false. loadData comes last, after verifyExtras has stored the flags that
        // showHomeContainer consumes when results arrive.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            this.setupRefreshComponent()
            this.setupClickListeners()
            this.setUserIdentifier()
            this.setupTutorial()
            this.verifyExtras()
            this.verifyFirebaseToken()
            this.setViewModelObservers()
            this.loadData()
        }
    }

    /**
     * Profile name and photo are re-read from preferences on every resume, so the header matches
     * whatever they hold at that moment.
     */
    override fun onResume() {
        super.onResume()
        verifyProfile()
    }

    /**
     * Drops every EventBus callback registered under TAG, including the refresh callback that
     * showHomeContainer registers.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.unregister(TAG)
    }

    /**
     * The binding is nulled before clearTutorial, which also posts TutorialStateEvent.Finished.
     */
    override fun onDestroyView() {
        binding = null
        clearTutorial()
        super.onDestroyView()
    }

    /**
     * A logged-in user tapping an unlocked item goes straight to the chapters list. A logged-out
     * user, or an item isUnlocked rejects, goes to details instead.
     */
    override fun onHomeItemClick(homeItem: AudiobookDomainModel) {
        if (preferencesHelper.userToken != null && isUnlocked(homeItem)) {
            navigateToChapters(homeItem)
        } else {
            navigateToDetails(homeItem)
        }
    }

    /**
     * Same gate as onHomeItemClick. When it passes, the item is stored and the last-chapter
     * request is sent, and its observer then opens the chapters list or starts the player.
     */
    override fun onPlayBtnItemClick(homeItem: AudiobookDomainModel) {
        if (preferencesHelper.userToken != null && isUnlocked(homeItem)) {
            homePlayBtnItem = homeItem
            lastChapterListenedByAudiobookIdViewModel.getLastListened(
                homeItem.id
            )
        } else {
            navigateToDetails(homeItem)
        }
    }

    /**
     * Items from the latest-received shelf open the chapters list without any login or lock check.
     * Items from every other simple shelf open details.
     */
    override fun onSimpleItemClick(simpleItem: AudiobookDomainModel, isLatestReceived: Boolean) {
        if (isLatestReceived) {
            navManager.navigate(
                HomeFragmentDirections.navigateFromHomeToChaptersList(
                    simpleItem
                )
            )
        } else {
            navigateToDetails(simpleItem)
        }
    }

    /**
     * Called by the locked-partner dialog. The partner is remembered before the request so the
     * confirmation observer can find it for the popup and the local delete.
     */
    override fun onUnlockBtnClick(externalCode: String, partner: PartnerResponseDomainModel) {
        lastUnlockPartner = partner
        sendPartnerConfirmationViewModel.sendPartnerConfirmation(
            PartnerRequestDomainModel(externalCode)
        )
    }

    /**
     * Crashlytics gets the msisdn as text, and only when a user token exists.
     */
    private fun setUserIdentifier() {
        if (preferencesHelper.userToken != null) {
            CrashlyticsUtils.setUserIdentifier(
                preferencesHelper.userMsisdn.toString()
            )
        }
    }

    private fun loadData() {
        homeRemoteViewModel.loadData()
    }

    /**
     * Swipe-to-refresh forces a remote reload and also calls checkAppReview from the base class.
     */
    private fun setupRefreshComponent() {
        binding?.homeFragmentSwipeRefreshLayout?.setColorSchemeResources(
            app.obtetor.audiobooks.library.base.R.color.colorAccent
        )
        binding?.homeFragmentSwipeRefreshLayout?.setOnRefreshListener {
            forceRefresh()
            checkAppReview()
        }
    }

    private fun setupClickListeners() {
        // The header opens the logged screen, and the empty-state reload text forces a refresh.
        binding?.homeFragmentHeaderLayout?.setOnDebouncedClickListener {
            navManager.navigate(HomeFragmentDirections.navigateFromHomeToLogged())
        }
        binding?.homeFragmentEmptyStateInclude?.homeEmptyStateReloadTextView?.setOnDebouncedClickListener {
            forceRefresh()
        }
    }

    /**
     * Setting shouldSyncData lets the next remote success start a sync, but only if
     * syncDataStarted is still false. The spinner is switched off again by showHomeContainer.
     */
    private fun forceRefresh() {
        preferencesHelper.shouldSyncData = true
        loadData()
        binding?.homeFragmentSwipeRefreshLayout?.isRefreshing = true
    }

    /**
     * Attaches the tutorial to the swipe layout. Dismissing a popup moves to the next state, and
     * after the last state the tutorial is torn down through clearTutorial.
     */
    private fun setupTutorial() {
        binding?.homeFragmentSwipeRefreshLayout?.run {
            TutorialBuilder()
                .withParent(this)
                .withListener(tutorialListener)
                .withPopupLayout(app.obtetor.audiobooks.library.base.R.layout.view_tutorial)
                .withPopupCornerRadius(POPUP_RADIUS)
                .withOverlayColor(
                    ContextCompat.getColor(
                        requireContext(),
                        app.obtetor.audiobooks.library.base.R.color.black_alpha_30
                    )
                )
                .onPopupLayoutDismiss {
                    if (tutorial?.hasNext() == true) {
                        tutorial?.next()
                    } else {
                        clearTutorial()
                    }
                }
                .withPopupAppearAnimation(app.obtetor.audiobooks.library.base.R.anim.tutorial_fade_in)
                .withPopupDisappearAnimation(app.obtetor.audiobooks.library.base.R.anim.tutorial_fade_out)
                .build()
                .also {
                    tutorial = it
                }
        }
    }

    /**
     * Clears states, stops and destroys the tutorial, then nulls it. Finished is posted on every
     * call, even when the tutorial was already null.
     */
    internal fun clearTutorial() {
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        EventBus.post(TutorialStateEvent.Finished)
    }

    /**
     * Both flags default to false when absent or when there are no arguments.
     */
    private fun verifyExtras() {
        this.arguments?.let {
            extraShowSuccessTradeMsg = it.getBoolean(
                EXTRA_SHOW_SUCCESS_TRADE_MSG,
                false
            )
            extraShowSuccessVoucherMsg = it.getBoolean(
                EXTRA_SHOW_SUCCESS_VOUCHER_MSG,
                false
            )
            //Only the trade flag is cleared from the arguments
            it.remove(EXTRA_SHOW_SUCCESS_TRADE_MSG)
        }
    }

    /**
     * Runs only for a user with an msisdn above 0 and a stored cpf. A null token is ignored, and a
     * token is sent when none is stored locally or when it differs from the stored one. For
     * example, stored "abc" and received "abc" sends nothing.
     */
    private fun verifyFirebaseToken() {
        if (preferencesHelper.userMsisdn > 0 && preferencesHelper.userCpf != null) {
            FirebaseTokenUtils.retrieveFirebaseToken(object :
                FirebaseTokenUtils.OnFirebaseCompleteListener {
                override fun onComplete(token: String?) {
                    token?.run {
                        val localToken = preferencesHelper.firebaseToken
                        if (localToken == null) {
                            sendFirebaseTokenToApi(preferencesHelper.userMsisdn, this)
                        } else if (token != localToken) {
                            sendFirebaseTokenToApi(preferencesHelper.userMsisdn, this)
                        }
                    }
                }
            })
        }
    }

    private fun setViewModelObservers() {
        // Branches are checked in the order loading, expired session, success, error, empty, and
        // the first true flag wins. Both error and empty fall back to the cache, so the cache
        // observer decides between content and the empty state.
        observe(homeRemoteViewModel.stateLiveData) { viewState ->
            if (viewState.isLoading) {
                binding?.homeFragmentContentLayout?.invisible()
                this.showProgressDialog()
            } else if (viewState.isExpiredSession) {
                this.hideCustomDialog()
                // Expired session clears preferences, stops the player and leaves for the entry
                // screen.
                this.handleExpiredSession()
            } else if (viewState.isSuccess) {
                // A success without a response changes nothing here.
                viewState.response?.let {
                    this.setRemoteAndSyncData(it)
                }
            } else if (viewState.isError) {
                //Error from server
                homeCacheViewModel.getHomeFromCache()
            } else if (viewState.isEmpty) {
                //Empty from server
                homeCacheViewModel.getHomeFromCache()
            }
        }

        // The dialog is hidden for every cache state and shown again only while loading. Error and
        // empty reveal the empty-state layout, while the content stays invisible from the loading
        // step.
        observe(homeCacheViewModel.stateLiveData) { viewState ->
            this.hideCustomDialog()
            if (viewState.isLoading) {
                binding?.homeFragmentContentLayout?.invisible()
                this.showProgressDialog()
            } else if (viewState.isSuccess) {
                viewState.response?.let {
                    this.setCacheData(it)
                    this.showHomeContainer()
                }
            } else if (viewState.isError) {
                //Error from cache
                binding?.homeFragmentEmptyStateInclude?.homeFragmentEmptyStateLayout?.setVisible()
            } else if (viewState.isEmpty) {
                //Empty from cache
                binding?.homeFragmentEmptyStateInclude?.homeFragmentEmptyStateLayout?.setVisible()
            }
        }

        // The result belongs to homePlayBtnItem, which is set just before the request; a result
        // replayed to a recreated fragment that has none is ignored. With no last chapter the
        // chapters list opens; otherwise playback starts from the returned chapter.
        observe(lastChapterListenedByAudiobookIdViewModel.stateLiveData) { viewState ->
            if (viewState.notFound) {
                if (this::homePlayBtnItem.isInitialized) navigateToChapters(homePlayBtnItem)
            } else if (viewState.isSuccess) {
                viewState.response?.let {
                    this.callAudioPlayer(it)
                }
            }
        }

        // A success shows the popup and then asks to delete the local partner, and that delete's
        // result triggers the remote reload. An error popup appears only when the partner carries
        // popup error text.
        observe(sendPartnerConfirmationViewModel.stateLiveData) { viewState ->
            if (viewState.isLoading) {
                this.showProgressDialog()
            } else if (viewState.isError) {
                this.hideCustomDialog()
                this.showPartnerStatusMsg(false)
            } else if (viewState.isSuccess) {
                this.hideCustomDialog()
                this.showPartnerStatusMsg(true)
                this.deleteLocalPartner()
            }
        }

        // Both outcomes reload home from the remote source, so the partner section is rebuilt from
        // the server either way. Only the error is logged to Crashlytics.
        observe(deletePartnerViewModel.stateLiveData) { viewState ->
            if (viewState.isError) {
                CrashlyticsUtils.logException(
                    tag = TAG,
                    throwable = viewState.throwable
                )
                this.forceRemoteRefresh()
            } else if (viewState.isSuccess) {
                this.forceRemoteRefresh()
            }
        }

        // Observed with the fragment itself as owner, so updates keep arriving across view
        // recreation. A metadata change without a current position is ignored.
        nowPlayingViewModel.mediaMetadata.observe(this) { mediaItem ->
            nowPlayingViewModel.mediaPosition.value?.let {
                updateAudiobookProgress(mediaItem, it)
            }
        }
    }

    private fun sendFirebaseTokenToApi(msisdn: Long, firebaseToken: String) {
        // The token callback is asynchronous and can arrive after the fragment is removed, so it
        // is dropped then.
        if (!isAdded) return

        // Wraps the msisdn and token into FirebaseToken for the view model.
        sendFirebaseTokenViewModel.sendFirebaseToken(
            FirebaseToken(msisdn, firebaseToken)
        )
    }

    private fun verifyProfile() {
        setProfileName()
        setProfileImage()
    }

    /**
     * Only the first word of the name is shown. "first last" becomes "first", while a name
     * starting with a space keeps its full text because the space must sit at an index above 0. A
     * null name selects the logged-out labels. The for-you labels set here can later be replaced
     * by updateHomeLabel.
     */
    private fun setProfileName() {
        var userName = preferencesHelper.userName
        userName?.let {
            if (it.indexOf(' ') > 0) {
                userName = it.substring(0, it.indexOf(' '))
            }
            binding?.homeFragmentProfileLabelTextView?.text = getString(
                R.string.label_header_logged,
                userName
            )
            binding?.homeFragmentForYouLabelTextView?.text = getString(R.string.label_for_you_logged)
            binding?.homeFragmentYouChooseLabelTextView?.text = getString(
                R.string.label_you_choose_your_next_book_logged
            )
        } ?: apply {
            binding?.homeFragmentProfileLabelTextView?.text = getString(
                R.string.label_header_not_logged
            )
            binding?.homeFragmentForYouLabelTextView?.text = getString(R.string.label_for_you)
            binding?.homeFragmentYouChooseLabelTextView?.text = getString(
                R.string.label_you_choose_your_next_book
            )
        }
    }

    private fun setProfileImage() {
        val loadingDrawable = CircularProgressDrawable(requireContext())
        loadingDrawable.strokeWidth = 5f
        loadingDrawable.centerRadius = 20f
        loadingDrawable.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                android.R.color.white
            )
        )
        loadingDrawable.start()

        // Nothing is loaded while no view exists.
        binding?.homeFragmentProfileImageView?.let {
            val profilePhotoUrl = preferencesHelper.profilePhotoUrl

            // With no stored photo URL, the default icon is set directly. Otherwise Glide loads
            // the photo as a bitmap through HomeFragmentProfileImageRequestListener, with the
            // default icon as its error drawable, and a null result from into() falls back to the
            // same icon.
            if (profilePhotoUrl == null ||
                GlideApp.with(this)
                    .asBitmap()
                    .centerInside()
                    .load(
                        ImageHandlerUtils.profileCustomImageUrl(
                            "https://static.audiobooks.example/",
                            0,
                            0,
                            profilePhotoUrl
                        )
                    )
                    .listener(HomeFragmentProfileImageRequestListener(it, this))
                    .error(
                        app.obtetor.audiobooks.library.base.R.drawable.ic_default_profile
                    )
                    .into(it) == null
            ) {
                it.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        app.obtetor.audiobooks.library.base.R.drawable.ic_default_profile,
                        null
                    )
                )
            }
        }
    }

    /**
     * Sections are walked in the order for-you, trade, best sellers, recommended, latest received.
     * Each non-empty list is added to the sync list with a matching section reference and bound to
     * its views, while null or empty sections leave their views as they were. An audiobook in two
     * sections is queued twice; id 7 in for-you and best sellers gives two entries in each list.
     */
    private fun setRemoteAndSyncData(homeDomainModel: HomeDomainModel) {
        val audiobooksToSync = mutableListOf<AudiobookDomainModel>()
        val audiobooksToSyncSectionRef = mutableListOf<AudiobookSectionDomainModel>()

        homeDomainModel.forYou?.let {
            if (it.isNotEmpty()) {
                it.forEach { audiobookDomainModel ->
                    audiobooksToSync.add(audiobookDomainModel)
                    audiobooksToSyncSectionRef.add(
                        AudiobookSectionDomainModel(
                            audiobookId = audiobookDomainModel.id,
                            section = AudiobookSectionDomainModel.FOR_YOU_SECTION
                        )
                    )
                }
                setForYouAdapterData(it)
            }
        }

        homeDomainModel.trade?.let {
            if (it.isNotEmpty()) {
                it.forEach { audiobookDomainModel ->
                    audiobooksToSync.add(audiobookDomainModel)
                    audiobooksToSyncSectionRef.add(
                        AudiobookSectionDomainModel(
                            audiobookId = audiobookDomainModel.id,
                            section = AudiobookSectionDomainModel.TRADE_SECTION
                        )
                    )
                }
                setTradeData(it)
            }
        }

        homeDomainModel.bestSellers?.let {
            if (it.isNotEmpty()) {
                it.forEach { audiobookDomainModel ->
                    audiobooksToSync.add(audiobookDomainModel)
                    audiobooksToSyncSectionRef.add(
                        AudiobookSectionDomainModel(
                            audiobookId = audiobookDomainModel.id,
                            section = AudiobookSectionDomainModel.BEST_SELLERS_SECTION
                        )
                    )
                }
                setBestSellersData(it)
            }
        }

        homeDomainModel.recommended?.let {
            if (it.isNotEmpty()) {
                it.forEach { audiobookDomainModel ->
                    audiobooksToSync.add(audiobookDomainModel)
                    audiobooksToSyncSectionRef.add(
                        AudiobookSectionDomainModel(
                            audiobookId = audiobookDomainModel.id,
                            section = AudiobookSectionDomainModel.RECOMMENDED_SECTION
                        )
                    )
                }
                setRecommendedData(it)
            }
        }

        homeDomainModel.latestReceived?.let {
            if (it.isNotEmpty()) {
                it.forEach { audiobookDomainModel ->
                    audiobooksToSync.add(audiobookDomainModel)
                    audiobooksToSyncSectionRef.add(
                        AudiobookSectionDomainModel(
                            audiobookId = audiobookDomainModel.id,
                            section = AudiobookSectionDomainModel.LATEST_RECEIVED_SECTION
                        )
                    )
                }
                setLatestReceivedData(it)
            }
        }

        // Content is revealed before the sync starts and before the partner section is bound.
        this.showHomeContainer()

        // The sync runs at most once per shouldSyncData request. syncDataStarted is set right
        // after the call and is never reset in this class.
        if (preferencesHelper.shouldSyncData && !preferencesHelper.syncDataStarted) {
            audiobookSyncViewModel.sync(audiobooksToSync, audiobooksToSyncSectionRef)
            preferencesHelper.syncDataStarted = true
        }

        // A non-empty list binds the pager. An empty list also forgets the stored partners, while
        // a null list only hides the section.
        homeDomainModel.partners?.let { partnerList ->
            if (partnerList.isNotEmpty()) {
                setPartnerData(partnerList)
            } else {
                apiPartnerList = null
                binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout?.gone()
            }
        } ?: kotlin.run {
            binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout?.gone()
        }
    }

    /**
     * Binds the same sections as the remote path but queues no sync and binds latest received
     * before best sellers. Each section has its own views, so this order does not change the
     * layout.
     */
    private fun setCacheData(homeDomainModel: HomeDomainModel) {
        homeDomainModel.forYou?.let {
            if (it.isNotEmpty()) {
                setForYouAdapterData(it)
            }
        }

        homeDomainModel.trade?.let {
            if (it.isNotEmpty()) {
                setTradeData(it)
            }
        }

        homeDomainModel.latestReceived?.let {
            if (it.isNotEmpty()) {
                setLatestReceivedData(it)
            }
        }

        homeDomainModel.bestSellers?.let {
            if (it.isNotEmpty()) {
                setBestSellersData(it)
            }
        }

        homeDomainModel.recommended?.let {
            if (it.isNotEmpty()) {
                setRecommendedData(it)
            }
        }

        homeDomainModel.partners?.let { partnerList ->
            if (partnerList.isNotEmpty()) {
                setPartnerData(partnerList)
            } else {
                apiPartnerList = null
                binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout?.gone()
            }
        } ?: kotlin.run {
            binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout?.gone()
        }
    }

    /**
     * beginDelayedTransition makes the visibility changes below fade in. This runs on every remote
     * or cache success, so extras, progress labels and the refresh event registration are redone
     * each time.
     */
    private fun showHomeContainer() {
        binding?.homeFragmentContainerLayout?.run {
            TransitionManager.beginDelayedTransition(this, transition)
        }
        binding?.homeFragmentSwipeRefreshLayout?.isRefreshing = false
        binding?.homeFragmentContentLayout?.setVisible()
        binding?.homeFragmentEmptyStateInclude?.homeFragmentEmptyStateLayout?.gone()
        this.hideCustomDialog()
        this.handleExtras()
        this.verifyListenedChaptersProgress()
        this.setRefreshEventRegister()

        // The tutorial is scheduled only for a logged-in user whose showHomeTutorial flag is still
        // set.
        if (preferencesHelper.userToken != null &&
            preferencesHelper.showHomeTutorial &&
            tutorialJob?.isActive != true
        ) {
            // lifecycleScope belongs to the fragment, so destroying the fragment cancels a start
            // still waiting on its delay.
            tutorialJob = lifecycleScope.launch {
                startTutorial()
            }
        }
    }

    /**
     * After a 2000 ms delay the tutorial starts unless the fragment is being removed. The flag is
     * cleared first, so it never starts again even if few states are found.
     */
    private suspend fun startTutorial() {
        delay(2000)
        if (!isRemoving) {
            EventBus.post(TutorialStateEvent.Started)
            preferencesHelper.showHomeTutorial = false

            states.clear()

            binding?.homeFragmentProfileImageView?.run {
                states.add(
                    ViewState(
                        id = TUTORIAL_PROFILE_ID,
                        view = this
                    )
                )
            }
            // The for-you target is referred to by recycler position 0 rather than by a view.
            binding?.homeFragmentMainRecyclerView?.run {
                states.add(
                    RecyclerItemState(
                        id = TUTORIAL_FOR_YOU_ID,
                        recyclerView = this,
                        position = 0
                    )
                )
            }
            // findViewHolderForAdapterPosition returns null when the first latest-received item is
            // not laid out, and then tutorial states 2 and 3 are both skipped. The holder is
            // treated as HomeRecyclerViewHolder to reach its image and plan views.
            binding?.latestReceivedRecyclerView?.run {
                findViewHolderForAdapterPosition(0)?.apply {
                    this as HomeSimpleRecyclerViewAdapter.HomeRecyclerViewHolder
                    this.imageView.run {
                        states.add(
                            ViewState(
                                id = TUTORIAL_LAST_RECEIVE,
                                view = this
                            )
                        )
                    }
                    this.planImageView.run {
                        states.add(
                            ViewState(
                                id = TUTORIAL_LAST_RECEIVE_PLAN,
                                view = this
                            )
                        )
                    }
                }
            }

            binding?.latestReceivedHeaderContainer?.run {
                states.add(
                    ViewState(
                        id = TUTORIAL_LAST_RECEIVE_BOOKSHELF,
                        view = this
                    )
                )
            }

            binding?.bestSellerHeaderContainer?.run {
                states.add(
                    ViewState(
                        id = TUTORIAL_BEST_SELLERS,
                        view = this
                    )
                )
            }

            binding?.recommendedHeaderContainer?.run {
                states.add(
                    ViewState(
                        id = TUTORIAL_RECOMMENDED,
                        view = this
                    )
                )
            }

            // Sorting by id fixes the popup order at 0 to 6. If states 2 and 3 are missing, the
            // order runs 0, 1, 4, 5, 6.
            val sortedStates = states.sortedWith(compareBy { it.id })

            tutorial?.addAllStates(
                states = sortedStates
            )
            tutorial?.start()
        }
    }

    /**
     * Every call copies the list and builds a new adapter over that copy. Change animations are
     * off, so updatePlayedData redraws a row without the change cross-fade.
     */
    private fun setForYouAdapterData(forYouResponseList: List<AudiobookDomainModel>) {
        homeActionableList = forYouResponseList.toMutableList()
        forYouActionableRecyclerViewAdapter = HomeActionableRecyclerViewAdapter(
            context = requireContext(),
            audiobookList = homeActionableList,
            isLogged = preferencesHelper.userToken != null,
            mOnHomeActionableItemClickListener = this
        )
        binding?.homeFragmentMainRecyclerView?.adapter = forYouActionableRecyclerViewAdapter
        (binding?.homeFragmentMainRecyclerView?.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
    }

    /**
     * Only items with a non-null totalProgress count. A value above 0 switches the labels to their
     * played wording, and 0 or less hides that row's progress. Totals of 0 and 1500 hide the first
     * row and switch the labels.
     */
    private fun verifyListenedChaptersProgress() {
        if (homeActionableList.isNotEmpty()) {
            homeActionableList.forEach { audiobookDomainModel ->
                audiobookDomainModel.totalProgress?.let { listedTotalProgress ->
                    if (listedTotalProgress > 0) {
                        updateHomeLabel()
                    } else {
                        hidePlayProgress(audiobookDomainModel.id)
                    }
                }
            }
        }
    }

    /**
     * Positions beyond the media duration are ignored. The media id is split on "_" into audiobook
     * and chapter ids, so "12_345" at 60000 ms gives chapter 345 of audiobook 12 a progress of
     * 60000.
     */
    private fun updateAudiobookProgress(
        mediaItem: NowPlayingMediaViewModel.NowPlayingMetadata,
        newProgress: Long
    ) {
        if (newProgress <= mediaItem.duration) {
            val ids = mediaItem.id.split("_")
            val audiobookId = ids[0]
            val chapterId = ids[1]

            val foundAudiobook =
                homeActionableList.firstOrNull { it.id.toString() == audiobookId }

            val foundAudiobookChapterIndex = foundAudiobook?.chapters?.indexOfFirst {
                it.id.toString() == chapterId
            }

            if (foundAudiobook != null && foundAudiobookChapterIndex != null && foundAudiobookChapterIndex >= 0) {
                val currentChapterTemp = foundAudiobook.chapters?.get(foundAudiobookChapterIndex)
                val newChapterRef = currentChapterTemp?.copy(progress = newProgress)
                // The chapter is replaced in place only when chapters is a MutableList at runtime;
                // otherwise the list stays as it was.
                newChapterRef?.run {
                    (foundAudiobook.chapters as? MutableList<ChapterDomainModel>)?.removeAt(foundAudiobookChapterIndex)
                    (foundAudiobook.chapters as? MutableList<ChapterDomainModel>)?.add(
                        foundAudiobookChapterIndex,
                        newChapterRef
                    )
                }
            }

            // Sums the non-null chapter progress values; 30000, null and 60000 give 90000. An
            // audiobook that is not found gives 0.
            val totalProgress = foundAudiobook?.chapters?.fold(0L) { acc, chapter ->
                chapter.progress?.run {
                    acc + this
                } ?: kotlin.run {
                    acc
                }
            } ?: 0L

            // The adapter receives a copy carrying the new total, while homeActionableList keeps
            // the original object with its edited chapters.
            foundAudiobook?.let {
                val newFoundAudiobookRef = it.copy(totalProgressInMs = totalProgress)
                forYouActionableRecyclerViewAdapter.updatePlayedData(newFoundAudiobookRef)
            }
        }
    }

    /**
     * Only a row that currently has a bound view holder is changed.
     */
    private fun hidePlayProgress(audiobookId: Int) {
        val indexItemModified = homeActionableList.indexOfFirst {
            it.id == audiobookId
        }
        (binding?.homeFragmentMainRecyclerView?.findViewHolderForAdapterPosition(
            indexItemModified
        ))?.apply {
            (this as HomeActionableRecyclerViewAdapter.HomeRecyclerViewHolder).hideProgress()
        }
    }

    private fun updateHomeLabel() {
        binding?.homeFragmentForYouLabelTextView?.text =
            getString(R.string.label_for_you_logged_played)
        binding?.homeFragmentYouChooseLabelTextView?.text =
            getString(R.string.label_you_choose_your_next_book_logged_played)
    }

    /**
     * Stores the partners for isUnlocked and binds the pager. Tapping a partner opens
     * LockedPartnerDialogFragment with this fragment as target, and its unlock button comes back
     * through onUnlockBtnClick. Dots are shown only for more than one partner. Nothing is bound
     * when the fragment has no activity.
     */
    private fun setPartnerData(partnerList: List<PartnerResponseDomainModel>) {
        apiPartnerList = partnerList

        val partnerViewPager = binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout
            ?.findViewById<ViewPager2>(R.id.viewHomePartnerViewPager)
        val partnerDotsIndicator =
            binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout
                ?.findViewById<WormDotsIndicator>(R.id.viewHomePartnerViewPagerDots)

        activity?.apply {
            val partnerRecyclerViewAdapter = HomePartnerItemRecyclerViewAdapter(
                context = this,
                partnerList = partnerList,
                onHomePartnerItemClick = { partnerResponse ->
                    val fragment = LockedPartnerDialogFragment.newInstance(
                        partner = partnerResponse,
                        popupPrefixText = this@HomeFragment.getString(
                            app.obtetor.audiobooks.library.base.R.string.partner_locked_unlock_header_title_prefix
                        )
                    )
                    fragment.setTargetFragment(this@HomeFragment, PARTNER_DIALOG_FRAGMENT_REQUEST_CODE)
                    fragment.show(parentFragmentManager, LockedPartnerDialogFragment.TAG)
                }
            )
            partnerViewPager?.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            partnerViewPager?.adapter = partnerRecyclerViewAdapter

            if (partnerList.size > 1) {
                partnerViewPager?.run {
                    partnerDotsIndicator?.setViewPager2(this)
                }
                partnerDotsIndicator?.setVisible()
            } else {
                partnerDotsIndicator?.gone()
            }

            binding?.viewHomePartnerContentInclude?.viewHomePartnerContentLayout?.setVisible()
        }
    }

    /**
     * Builds a new trade pager adapter. With more than one item the dots are shown and the plural
     * title is used; with exactly one the singular title is used. Selecting a page updates the
     * action button for that page's item, and a position beyond the list hides both action views.
     */
    private fun setTradeData(tradeList: List<AudiobookDomainModel>) {
        activity?.apply {
            val homeTradeActionBtnTextView =
                binding?.viewHomeTradeContentInclude?.viewHomeTradeBtnActionTextView
            val homeTradeActionImageView =
                binding?.viewHomeTradeContentInclude?.viewHomeTradeBtnActionImageView
            val homeTradeImageViewPager =
                binding?.viewHomeTradeContentInclude?.viewHomeTradeViewPager
            val homeTradeImageViewPagerDotsIndicator =
                binding?.viewHomeTradeContentInclude?.viewHomeTradeViewPagerDots
            val homeTradeRecyclerViewAdapter = HomeTradeItemRecyclerViewAdapter(
                context = this,
                tradeList = tradeList,
                onHomeTradeItemClick = { audiobook ->
                    navigateToDetails(audiobook)
                }
            )
            homeTradeImageViewPager?.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
            homeTradeImageViewPager?.adapter = homeTradeRecyclerViewAdapter

            if (tradeList.size > 1) {
                homeTradeImageViewPager?.run {
                    homeTradeImageViewPagerDotsIndicator?.setViewPager2(this)
                }

                homeTradeImageViewPagerDotsIndicator?.setVisible()
                binding?.viewHomeTradeContentInclude?.viewHomeTradeTitleLabelTextView?.text =
                    getString(R.string.label_trade_section_multiple)
            } else if (tradeList.size == 1) {
                binding?.viewHomeTradeContentInclude?.viewHomeTradeTitleLabelTextView?.text =
                    getString(R.string.label_trade_section)
            }

            // Unregistering the old callback first keeps callbacks bound to an earlier, possibly
            // shorter, list from also firing.
            tradePageChangeCallback?.let {
                homeTradeImageViewPager?.unregisterOnPageChangeCallback(it)
            }
            tradePageChangeCallback = object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (position < tradeList.size) {
                        verifyTradeActionBtn(
                            homeTradeActionBtnTextView,
                            homeTradeActionImageView,
                            tradeList[position]
                        )
                    } else {
                        homeTradeActionBtnTextView?.invisible()
                        homeTradeActionImageView?.invisible()
                    }
                }
            }
            tradePageChangeCallback?.let {
                homeTradeImageViewPager?.registerOnPageChangeCallback(it)
            }
            binding?.viewHomeTradeContentInclude?.viewHomeTradeContentLayout?.setVisible()
        }
    }

    /**
     * With no availableUntil date, or one already passed, both action views become invisible.
     * Otherwise both are shown and both open the trade screen for this item, replacing the
     * listeners set on an earlier page.
     */
    private fun verifyTradeActionBtn(
        homeTradeActionBtnTextView: TextView?,
        homeTradeActionImageView: ImageView?,
        tradeItem: AudiobookDomainModel
    ) {
        tradeItem.availableUntil?.let {
            if (FormatDateUtils.isAlreadyPassed(it)) {
                homeTradeActionBtnTextView?.invisible()
                homeTradeActionImageView?.invisible()
            } else {
                homeTradeActionBtnTextView?.setVisible()
                homeTradeActionBtnTextView?.setOnDebouncedClickListener {
                    navManager.navigate(
                        HomeFragmentDirections.navigateFromHomeToTrade(
                            tradeItem
                        )
                    )
                }
                homeTradeActionImageView?.setVisible()
                homeTradeActionImageView?.setOnDebouncedClickListener {
                    navManager.navigate(
                        HomeFragmentDirections.navigateFromHomeToTrade(
                            tradeItem
                        )
                    )
                }
            }
        } ?: kotlin.run {
            homeTradeActionBtnTextView?.invisible()
            homeTradeActionImageView?.invisible()
        }
    }

    /**
     * Latest received is the only shelf built with showPlan true. The "see all" button opens the
     * list screen in EXTRA_MODE_LATEST_RECEIVE.
     */
    private fun setLatestReceivedData(lastReceiveList: List<AudiobookDomainModel>) {
        activity?.apply {
            val homeLastReceiveRecyclerViewAdapter = HomeSimpleRecyclerViewAdapter(
                context = this,
                audiobookList = lastReceiveList,
                showPlan = true,
                mOnHomeSimpleItemClickListener = this@HomeFragment
            )

            binding?.latestReceivedRecyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
                adapter = homeLastReceiveRecyclerViewAdapter
            }
        }
        binding?.latestReceivedSeeAllBtnTextView?.setOnDebouncedClickListener {
            navManager.navigate(
                HomeFragmentDirections.navigateFromHomeToLatestReceived(
                    EXTRA_MODE_LATEST_RECEIVE
                )
            )
        }
        binding?.homeFragmentLastReceiveLayout?.setVisible()
    }

    /**
     * Same horizontal shelf as latest received but without plans; "see all" uses
     * EXTRA_MODE_BEST_SELLERS.
     */
    private fun setBestSellersData(bestSellersList: List<AudiobookDomainModel>) {
        activity?.apply {
            val homeBestSellerRecyclerViewAdapter = HomeSimpleRecyclerViewAdapter(
                context = this,
                audiobookList = bestSellersList,
                showPlan = false,
                mOnHomeSimpleItemClickListener = this@HomeFragment
            )

            binding?.bestSellerRecyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
            }

            binding?.bestSellerRecyclerView?.adapter = homeBestSellerRecyclerViewAdapter
        }
        binding?.bestSellerSeeAllBtnTextView?.setOnDebouncedClickListener {
            navManager.navigate(
                HomeFragmentDirections.navigateFromHomeToBestSellers(
                    EXTRA_MODE_BEST_SELLERS
                )
            )
        }
        binding?.homeFragmentBestSellersLayout?.setVisible()
    }

    /**
     * Same horizontal shelf as best sellers; "see all" uses EXTRA_MODE_RECOMMENDED.
     */
    private fun setRecommendedData(recommendedList: List<AudiobookDomainModel>) {
        activity?.apply {
            val homeRecommendedRecyclerViewAdapter = HomeSimpleRecyclerViewAdapter(
                context = this,
                audiobookList = recommendedList,
                showPlan = false,
                mOnHomeSimpleItemClickListener = this@HomeFragment
            )

            binding?.recommendedRecyclerView?.run {
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
                setHasFixedSize(true)
            }

            binding?.recommendedRecyclerView?.adapter = homeRecommendedRecyclerViewAdapter
        }
        binding?.recommendedSeeAllBtnTextView?.setOnDebouncedClickListener {
            navManager.navigate(
                HomeFragmentDirections.navigateFromHomeToRecommended(
                    EXTRA_MODE_RECOMMENDED
                )
            )
        }
        binding?.homeFragmentRecommendedLayout?.setVisible()
    }

    /**
     * The trade message wins over the voucher message. With both flags set, this call shows the
     * trade message and reloads home, and that reload's success calls this method again, which
     * then shows the voucher message.
     */
    private fun handleExtras() {
        if (extraShowSuccessTradeMsg) {
            extraShowSuccessTradeMsg = false
            showSuccessTradeMsg()
            homeRemoteViewModel.loadData()
        } else if (extraShowSuccessVoucherMsg) {
            extraShowSuccessVoucherMsg = false
            showSuccessVoucherMsg()
        }
    }

    private fun showSuccessTradeMsg() {
        val tradeSuccessMsgTitle =
            getString(R.string.trade_success_popup_title)
        val tradeSuccessMsgSubTitle =
            getString(R.string.trade_success_popup_msg)

        this.showCustomMsg(
            tradeSuccessMsgTitle,
            tradeSuccessMsgSubTitle,
            PopupWindowStatus.SUCCESS
        )
    }

    private fun showSuccessVoucherMsg() {
        val tradeSuccessMsgTitle =
            getString(R.string.voucher_success_popup_title)
        val tradeSuccessMsgSubTitle =
            getString(R.string.voucher_success_popup_msg)

        this.showCustomMsg(
            tradeSuccessMsgTitle,
            tradeSuccessMsgSubTitle,
            PopupWindowStatus.SUCCESS
        )
    }

    /**
     * Does nothing unless a play item was stored. The PlayerFile mixes chapter data with the
     * stored audiobook's title, authors and image; a null listened position or progress becomes 0,
     * and the download URL is built from the isbn and the chapter's remote file name.
     */
    private fun callAudioPlayer(chapterDomainModel: ChapterDomainModel) {
        if (this::homePlayBtnItem.isInitialized) {
            this.activityPlayerStateViewModel.renderPlayerData(
                PlayerFile(
                    chapterDomainModel.audiobookId,
                    chapterDomainModel.id,
                    chapterDomainModel.title,
                    getListenedOrProgress(
                        chapterDomainModel.listenedPosition ?: 0,
                        chapterDomainModel.progress ?: 0
                    ),
                    chapterDomainModel.durationInMs,
                    homePlayBtnItem.title,
                    FormatTextUtils.formatIdTitle(
                        homePlayBtnItem.authors
                    ),
                    homePlayBtnItem.image,
                    DownloadFileUtils.getDownloadUrl(
                        homePlayBtnItem.isbn,
                        chapterDomainModel.remoteFileName
                    ),
                    chapterDomainModel.isFinished
                )
            )
        }
    }

    private fun navigateToDetails(homeItem: AudiobookDomainModel) {
        navManager.navigate(HomeFragmentDirections.navigateFromHomeToDetail(homeItem))
    }

    private fun navigateToChapters(homeItem: AudiobookDomainModel) {
        navManager.navigate(
            HomeFragmentDirections.navigateFromHomeToChaptersList(
                homeItem
            )
        )
    }

    /**
     * Preferences are cleared first, so anything read afterwards sees a logged-out state. Then the
     * player stops and the entry screen opens.
     */
    private fun handleExpiredSession() {
        preferencesHelper.clear()
        this.activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(HomeFragmentDirections.navigateFromHomeToEnter(true))
    }

    /**
     * A success uses an empty title. An error is shown only when the last partner has popup error
     * text, which becomes the title.
     */
    private fun showPartnerStatusMsg(isSuccess: Boolean) {
        if (isSuccess) {
            this.showCustomMsg(
                "",
                getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_success_msg),
                PopupWindowStatus.SUCCESS
            )
        } else {
            lastUnlockPartner?.popup?.error?.let {
                this.showCustomMsg(
                    it,
                    getString(
                        app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_error_msg
                    ),
                    PopupWindowStatus.ERROR
                )
            }
        }
    }

    /**
     * Registered under TAG on every showHomeContainer and removed in onDetach. The event triggers
     * a remote reload.
     */
    private fun setRefreshEventRegister() {
        EventBus.register(
            contextName = TAG,
            eventClass = ForceHomeRefreshEvent::class.java,
            eventCallback = {
                this.forceRemoteRefresh()
            }
        )
    }

    /**
     * Does nothing when no unlock was submitted.
     */
    private fun deleteLocalPartner() {
        lastUnlockPartner?.run {
            deletePartnerViewModel.deletePartner(this)
        }
    }

    private fun forceRemoteRefresh() {
        homeRemoteViewModel.loadData()
    }

    /**
     * isLocked false means unlocked. For true or null, the result is false only when
     * apiPartnerList holds a partner whose id equals the planId. For example, planId 4 with
     * partner ids 2 and 4 gives false, and a null partner list gives true.
     */
    private fun isUnlocked(audiobookDomainModel: AudiobookDomainModel): Boolean {
        if (audiobookDomainModel.isLocked == false) {
            return true
        }
        apiPartnerList?.let {
            //Need to verify if exists an ApiPartner with the same audiobook planId to decide if it'll lock the audiobook or not
            val currentAudiobookApiPartner = it.firstOrNull { partner ->
                partner.id == audiobookDomainModel.planId
            }
            currentAudiobookApiPartner?.let {
                return false
            } ?: kotlin.run {
                return true
            }
        } ?: kotlin.run {
            return true
        }
    }

    /**
     * The mode strings are passed to the list screens, the extras keys name the argument flags,
     * and the tutorial ids decide the popup order.
     */
    companion object {
        const val EXTRA_MODE_RECOMMENDED = "recommended"
        const val EXTRA_MODE_BEST_SELLERS = "bestSellers"
        const val EXTRA_MODE_LATEST_RECEIVE = "latestReceive"
        const val EXTRA_SHOW_SUCCESS_TRADE_MSG = "EXTRA_SHOW_SUCCESS_TRADE_MSG"
        const val EXTRA_SHOW_SUCCESS_VOUCHER_MSG = "EXTRA_SHOW_SUCCESS_VOUCHER_MSG"

        private const val TAG = "HomeFragment"
        private const val POPUP_RADIUS = 20F

        /**
         * These ids are the sort keys in startTutorial, so their numeric order is the order the
         * popups appear.
         */
        const val TUTORIAL_PROFILE_ID = 0
        const val TUTORIAL_FOR_YOU_ID = 1
        const val TUTORIAL_LAST_RECEIVE = 2
        const val TUTORIAL_LAST_RECEIVE_PLAN = 3
        const val TUTORIAL_LAST_RECEIVE_BOOKSHELF = 4
        const val TUTORIAL_BEST_SELLERS = 5
        const val TUTORIAL_RECOMMENDED = 6
        /**
         * Request code passed with setTargetFragment when the partner dialog opens.
         */
        const val PARTNER_DIALOG_FRAGMENT_REQUEST_CODE = 123
    }
}
