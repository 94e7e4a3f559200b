/*
 * Shows one of three audiobook lists (recommended, best sellers or latest received), picked by a
 * mode string in the fragment arguments, and lets the user filter it by genre and author and
 * choose an order. verifyExtras picks the mode, observes that mode's view model and starts its
 * fetch. A success stores the list in originalApiResponseList and builds a fresh adapter. The
 * filter dialog reports back through showResults, which rebuilds the shown list from
 * originalApiResponseList by author, genre and order, so filtering only has data after a load has
 * succeeded. Error states are logged and shown as messages; an expired token clears preferences,
 * stops the player and navigates to the enter screen.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import app.obtetor.audiobooks.feature.bestsellers.BestSellersModule
import app.obtetor.audiobooks.feature.bestsellers.R
import app.obtetor.audiobooks.feature.bestsellers.databinding.FragmentBestSellersBinding
import app.obtetor.audiobooks.feature.bestsellers.presentation.adapter.BestSellersRecyclerViewAdapter
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetBestSellersViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetLatestReceivedViewModel
import app.obtetor.audiobooks.feature.bestsellers.presentation.viewmodel.GetRecommendedViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.FilterDialogFragment
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.google.android.material.transition.MaterialFade
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Implements the filter dialog's listener, so the dialog calls showResults after a choice or
 * onCancel after dismissal. Both calls re-enable the sort button that the sort click disables.
 */
class BestSellersRecommendedFragment : BaseContainerFragment(),
    FilterDialogFragment.FilterDialogFragmentClickListener {

    companion object {
        /**
         * Used only as the tag for exceptions logged from the three error states.
         */
        private const val TAG = "BestSellersFragment"
        /**
         * Argument key read in verifyExtras; its value must equal one of the three mode constants
         * below, otherwise no fetch, title or empty-state image is set.
         */
        private const val EXTRA_SET_MODE = "EXTRA_SET_MODE"
        private const val EXTRA_MODE_RECOMMENDED = "recommended"
        private const val EXTRA_MODE_BEST_SELLERS = "bestSellers"
        private const val EXTRA_MODE_LATEST_RECEIVE = "latestReceive"
    }

    /**
     * Koin-injected singletons used for navigation and for clearing stored data when the session
     * expires.
     */
    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * One view model per mode; only the one that matches the mode is observed and asked to fetch.
     */
    private val getBestSellersViewModel: GetBestSellersViewModel by viewModel()
    private val getRecommendedViewModel: GetRecommendedViewModel by viewModel()
    private val getLatestReceivedViewModel: GetLatestReceivedViewModel by viewModel()
    /**
     * Shared with the host activity, so stopping the player here stops the activity-wide player
     * state.
     */
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()

    /**
     * Set once in verifyExtras and not read afterwards.
     */
    private var extraSetMode: String? = null
    /**
     * Assigned only in handleSuccess and replaced on every success; updateFilterAdapter relies on
     * it already being set.
     */
    private lateinit var adapter: BestSellersRecyclerViewAdapter
    /**
     * Rebuilt on every sort click with the current options and selections.
     */
    private lateinit var filterDialogFragment: FilterDialogFragment
    /**
     * Non-null only between onViewCreated and onDestroyView, which is why every view access goes
     * through a safe call.
     */
    private var binding: FragmentBestSellersBinding? = null
    /**
     * Current selections, handed to the dialog so it reopens with them, replaced by showResults
     * and cleared by the clean button.
     */
    private var mGenresSelectedList: ArrayList<IdTitleDomainModel> = arrayListOf()
    private var mAuthorsSelectedList: ArrayList<IdTitleDomainModel> = arrayListOf()
    private var mOrderBy = OrderBy.DEFAULT
    /**
     * Unfiltered list from the latest success. It is the source for every filter result and for
     * the genre and author options, and stays null until a load succeeds.
     */
    private var originalApiResponseList: List<AudiobookDomainModel>? = null
    /**
     * Per-mode empty-state image, set in verifyExtras and applied by setEmptyState; stays null if
     * the mode matched nothing.
     */
    private var emptyDrawable: Drawable? = null
    /**
     * Fade applied in handleSuccess so the list appearing after loading animates over 600 ms.
     */
    private val transition = MaterialFade().apply {
        duration = 600
    }

    override fun getContainerViewForPopupWindow(): View? {
        return binding?.bestSellersFragmentContainerLayout
    }

    /**
     * Modules are loaded when the fragment is constructed, so they are in place before the `by
     * viewModel()` delegates first resolve. They stay loaded, since AppInject holds them too.
     */
    init {
        loadKoinModules(BestSellersModule.modules())
    }

    override fun onDestroyView() {
        // Dropped before super so nothing keeps the destroyed view hierarchy alive.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getPersistentView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_best_sellers
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is refreshed on every view creation, but the setup below runs only while the
        // flag is false, so observers, the fetch and listeners are set up once.
        binding = FragmentBestSellersBinding.bind(view)
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            verifyExtras()
            setClickListeners()
        }
    }

    /**
     * Receives the dialog's result and recomputes the shown list from originalApiResponseList,
     * never from the list currently shown, so a narrower or wider filter both work.
     */
    override fun showResults(
        genresSelectedFilters: ArrayList<IdTitleDomainModel>,
        authorsSelectedFilters: ArrayList<IdTitleDomainModel>,
        orderBy: OrderBy,
        isHiddenOptionSelected: Boolean,
        filterCount: Int
    ) {

        // Re-enables the sort button that the sort click disabled to block a second dialog.
        binding?.bestSellersFragmentToolbarSortImageView?.isEnabled = true

        mGenresSelectedList = genresSelectedFilters
        mAuthorsSelectedList = authorsSelectedFilters
        mOrderBy = orderBy


        // The count label is visible only when the dialog reports at least one active filter.
        if (filterCount > 0) {
            binding?.bestSellersFragmentToolbarSortValueTextView?.setVisible()
            binding?.bestSellersFragmentToolbarSortValueTextView?.text =
                getString(
                    app.obtetor.audiobooks.library.base.R.string.best_seller_toolbar_filter_count,
                    filterCount.toString()
                )
        } else {
            binding?.bestSellersFragmentToolbarSortValueTextView?.gone()
        }
        // Both partial results are sorted by id, so with the DEFAULT order a filtered list appears
        // in id order, not in API order. Example: author A selected and genre G selected, books
        // B1(A, G), B2(A, H), B3(C, G): authorFiltered is [B1, B2] and genreFiltered is [B1, B3].
        val authorFiltered = getFilteredByAuthor(mAuthorsSelectedList).sortedBy { it.id }
        val genreFiltered = getFilteredByGenre(mGenresSelectedList).sortedBy { it.id }

        // So we can filter by genre or author, both, or neither
        val originalFilteredList = if (authorFiltered.isEmpty() && genreFiltered.isEmpty()) {
            // The user did not set author or genre filter, return the original API list
            originalApiResponseList?.toMutableList() ?: mutableListOf()
        } else {

            // Only one kind of filter produced matches, so its result is used alone. When both
            // results are empty, including when selections match nothing, the full original list
            // is shown.
            if (authorFiltered.isEmpty()) {
                genreFiltered.toMutableList()
            } else if (genreFiltered.isEmpty()) {
                authorFiltered.toMutableList()
            } else {
                // Intersection by title: for each genre match, every author match with the same
                // title is kept. In the example above only B1 survives, because no author match
                // has B3's title.
                val list = mutableListOf<AudiobookDomainModel>()
                // Compare the contents of each list and keep the ones that match the title
                genreFiltered.forEach { genreModel ->
                    val commonItems =
                        authorFiltered.filter { authorModel -> authorModel.title == genreModel.title }
                    // A title present several times in authorFiltered, or a book matched by
                    // several genres, is added more than once here; distinct() below removes
                    // repeats by equality.
                    list.addAll(commonItems)
                }
                list
            }
        }
        // Verify which list is the final filtered list
        val newList = verifyOrderBy(orderBy, originalFilteredList.distinct().toMutableList())

        // Update adapter
        updateFilterAdapter(newList.toMutableList())

    }

    /**
     * Called when the dialog is dismissed without a result; only the sort button state needs
     * restoring.
     */
    override fun onCancel() {
        binding?.bestSellersFragmentToolbarSortImageView?.isEnabled = true
    }

    /**
     * A non-empty result replaces the adapter data and shows the list. An empty one shows the
     * filter-specific empty state, with its edit hint and clean button.
     */
    private fun updateFilterAdapter(filteredData: MutableList<AudiobookDomainModel>) {
        // The adapter must already exist here; it is created by the first successful load.
        if (filteredData.size >= 1) {
            adapter.updateData(filteredData)

            binding?.bestSellersFragmentRecyclerView?.setVisible()
            binding?.bestSellersFragmentNoResultsLayout?.gone()

        } else {
            setEmptyState()
        }
    }

    //region methods
    private fun setEmptyState(isWithFilter: Boolean = true) {
        // True means a filter emptied the list, so the user is offered a way to clear it. False
        // means the server returned nothing, so there is nothing to filter and the sort button is
        // disabled.
        if (isWithFilter) {
            binding?.bestSellersFragmentNoResultsEditTextView?.setVisible()
            binding?.bestSellersFragmentNoResultsCleanBtnTextView?.setVisible()
        } else {
            binding?.bestSellersFragmentNoResultsEditTextView?.gone()
            binding?.bestSellersFragmentToolbarSortValueTextView?.gone()
            binding?.bestSellersFragmentNoResultsCleanBtnTextView?.gone()
            // Specific use case, if the user got here by pulling data although we had no "filter",
            // we should disable sorting/filtering
            binding?.bestSellersFragmentToolbarSortImageView?.isEnabled = false
        }
        // Applied in both cases, with whichever image the mode chose.
        binding?.bestSellersFragmentNoResultsImageView?.setImageDrawable(emptyDrawable)
        binding?.bestSellersFragmentRecyclerView?.gone()
        binding?.bestSellersFragmentNoResultsLayout?.setVisible()
    }

    /**
     * Each mode branch does the same four steps with its own view model: choose the empty image,
     * observe states, start the fetch and set the toolbar title. Without arguments, or with an
     * unknown mode, none of them happen.
     */
    private fun verifyExtras() {
        arguments?.let {


            extraSetMode = it.getString(EXTRA_SET_MODE)
            when (extraSetMode) {
                EXTRA_MODE_RECOMMENDED -> {

                    emptyDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img_recommended_empty_state
                    )

                    // Observed with the fragment itself as lifecycle owner rather than the view's,
                    // and registered only once behind the setup flag. Only a non-null content from
                    // the event reaches the handler.
                    getRecommendedViewModel.viewGetRecommendedStatesLiveData.observe(
                        this
                    ) { event ->
                        event.contentIfNotHandled?.let { state ->
                            handleRecommendedState(state)
                        }
                    }
                    // Attempt call
                    getRecommendedViewModel.getRecommended()

                    binding?.bestSellersFragmentToolbarTitleTextView?.text =
                        getString(R.string.recommedend_toolbar_title)
                }

                // Same flow as the recommended branch, with the best sellers image, states and
                // title.
                EXTRA_MODE_BEST_SELLERS -> {

                    emptyDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img_bestsellers_empty_state
                    )

                    getBestSellersViewModel.viewGetBestSellersStatesLiveData.observe(
                        this
                    ) { event ->
                        event.contentIfNotHandled?.let { state ->
                            handleState(state)
                        }
                    }
                    // Attempt call
                    getBestSellersViewModel.getBestSellers()

                    binding?.bestSellersFragmentToolbarTitleTextView?.text =
                        getString(R.string.best_sellers_toolbar_title)
                }

                // Uses the recommended empty image, and its success is handled with
                // isLatestReceived true, which changes the item click target to chapters.
                EXTRA_MODE_LATEST_RECEIVE -> {

                    emptyDrawable = ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.img_recommended_empty_state
                    )

                    getLatestReceivedViewModel.viewGetLatestReceivedStatesLiveData.observe(
                        this
                    ) { event ->
                        event.contentIfNotHandled?.let { state ->
                            handleLatestReceivedState(state)
                        }
                    }
                    // Attempt call
                    getLatestReceivedViewModel.getLatestReceived()

                    binding?.bestSellersFragmentToolbarTitleTextView?.text =
                        getString(R.string.latest_receive_toolbar_title)
                }
            }
        }
    }

    private fun setClickListeners() {

        binding?.bestSellersFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }

        // Disabling first means only one dialog can be open; showResults or onCancel turn the
        // button back on.
        binding?.bestSellersFragmentToolbarSortImageView?.setOnDebouncedClickListener {
            binding?.bestSellersFragmentToolbarSortImageView?.isEnabled = false
            // Genre and author options come from originalApiResponseList, so before a successful
            // load the dialog gets empty option lists.
            filterDialogFragment = FilterDialogFragment.newInstance(
                genresList = getGenreList(),
                authorsList = getAuthorList(),
                orderBy = mOrderBy,
                genresSelectedFilterList = mGenresSelectedList,
                authorsSelectedFilterList = mAuthorsSelectedList
            )
            filterDialogFragment.setTargetFragment(this, 123)
            filterDialogFragment.show(parentFragmentManager, FilterDialogFragment.TAG)
        }

        // Resets order and selections and shows the original list in API order. The null check
        // also means the adapter exists, since both are set together in handleSuccess.
        binding?.bestSellersFragmentNoResultsCleanBtnTextView?.setOnDebouncedClickListener {
            binding?.bestSellersFragmentToolbarSortValueTextView?.gone()
            mOrderBy = OrderBy.DEFAULT
            mGenresSelectedList = arrayListOf()
            mAuthorsSelectedList = arrayListOf()
            originalApiResponseList?.toMutableList()?.let { updateFilterAdapter(it) }
        }
    }

    /**
     * hideCustomDialog runs first for every state, so a progress dialog shown for Loading is
     * dismissed once any later state arrives.
     */
    private fun handleState(state: GetBestSellersViewModel.ViewGetBestSellersStatesLiveData) {
        hideCustomDialog()
        when (state) {
            GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.Loading -> {
                showProgressDialog()
            }

            is GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.Success -> {
                handleSuccess(state.list)
            }

            is GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.Error -> {
                // Errors are both logged to crash reporting and shown to the user as a generic
                // message.
                CrashlyticsUtils.logException(
                    tag = TAG,
                    throwable = state.throwable
                )

                showGenericErrorMsg()
            }

            GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.TokenExpired -> {
                handleExpiredSession()
            }

            GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.NetworkError -> {
                showNetworkErrorMsg()
            }

            GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.TimeoutError -> {
                showTimeoutErrorMsg()
            }

            GetBestSellersViewModel.ViewGetBestSellersStatesLiveData.Empty -> {
                // Server returned no items: empty state without the filter hint and with sorting
                // disabled.
                setEmptyState(false)
            }
        }
    }

    /**
     * Same mapping as handleState for the recommended view model's states.
     */
    private fun handleRecommendedState(state: GetRecommendedViewModel.ViewGetRecommendedStatesLiveData) {
        hideCustomDialog()
        when (state) {
            GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.Loading -> {
                showProgressDialog()
            }

            is GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.Success -> {
                handleSuccess(state.list)
            }

            is GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.Error -> {
                CrashlyticsUtils.logException(
                    tag = TAG,
                    throwable = state.throwable
                )
                showGenericErrorMsg()
            }

            GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.TokenExpired -> {
                handleExpiredSession()
            }

            GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.NetworkError -> {
                showNetworkErrorMsg()
            }

            GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.TimeoutError -> {
                showTimeoutErrorMsg()
            }

            GetRecommendedViewModel.ViewGetRecommendedStatesLiveData.Empty -> {
                setEmptyState(false)
            }
        }
    }

    /**
     * Same mapping again, except that a success passes true so item clicks open chapters instead
     * of detail.
     */
    private fun handleLatestReceivedState(state: GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData) {
        hideCustomDialog()
        when (state) {
            GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.Loading -> {
                showProgressDialog()
            }

            is GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.Success -> {
                handleSuccess(state.list, true)
            }

            is GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.Error -> {
                CrashlyticsUtils.logException(
                    tag = TAG,
                    throwable = state.throwable
                )
                showGenericErrorMsg()
            }

            GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.TokenExpired -> {
                handleExpiredSession()
            }

            GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.NetworkError -> {
                showNetworkErrorMsg()
            }

            GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.TimeoutError -> {
                showTimeoutErrorMsg()
            }

            GetLatestReceivedViewModel.ViewGetLatestReceivedStatesLiveData.Empty -> {
                setEmptyState(false)
            }
        }
    }

    /**
     * Order matters: stored data is cleared and playback stopped before leaving for the enter
     * screen, which is told the token expired.
     */
    private fun handleExpiredSession() {
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(
            BestSellersRecommendedFragmentDirections.navigateFromBestSellersRecommendedToEnter(
                EXTRATOKENEXPIRED = true
            )
        )
    }

    /**
     * Starts the transition before any view changes, so the new adapter's content fades in.
     */
    private fun handleSuccess(
        list: List<AudiobookDomainModel>,
        isLatestReceived: Boolean = false
    ) {
        binding?.bestSellersFragmentContainerLayout?.let {
            TransitionManager.beginDelayedTransition(
                it,
                transition
            )
        }
        // Stored before the adapter is built, so filters and options always refer to the list that
        // is on screen.
        originalApiResponseList = list
        // A new adapter is created per success with its own mutable copy, so adapter updates never
        // change originalApiResponseList.
        adapter = BestSellersRecyclerViewAdapter(
            requireContext(),
            list.toMutableList(), isLatestReceived
        ) { audiobook ->
            if (isLatestReceived) {
                // Navigate to Chapters
                val navigateToChapters =
                    BestSellersRecommendedFragmentDirections.navigateFromBestSellersToChapters(
                        EXTRAAUDIOBOOK = audiobook
                    )
                navManager.navigate(navigateToChapters)
            } else {
                // Navigate to detail
                val navigateToDetail =
                    BestSellersRecommendedFragmentDirections.navigateFromBestSellersRecommendedToDetail(
                        EXTRAAUDIOBOOK = audiobook
                    )
                navManager.navigate(navigateToDetail)
            }


        }
        // Set before the adapter is attached, because RecyclerView does not allow changing stable
        // ids once observers are registered.
        adapter.setHasStableIds(false)
        binding?.bestSellersFragmentRecyclerView?.adapter = adapter
        binding?.bestSellersFragmentRecyclerView?.setHasFixedSize(true)
        binding?.bestSellersFragmentRecyclerView?.isNestedScrollingEnabled = true
    }
    //endregion

    //region Utility Methods
    private fun getAuthorList(): ArrayList<IdTitleDomainModel> {
        // Distinct authors in first-seen order, compared by equality with a linear contains check;
        // items with null authors add nothing.
        val list: ArrayList<IdTitleDomainModel> = arrayListOf()
        originalApiResponseList?.forEach { item ->
            item.authors?.forEach { author ->
                if (!list.contains(author)) {
                    list.add(author)
                }
            }
        }
        return list
    }

    private fun getGenreList(): ArrayList<IdTitleDomainModel> {
        // Same as getAuthorList, for genres.
        val list: ArrayList<IdTitleDomainModel> = arrayListOf()
        originalApiResponseList?.forEach { item ->
            item.genres?.forEach { genre ->
                if (!list.contains(genre)) {
                    list.add(genre)
                }
            }
        }
        return list
    }

    /**
     * Method that return the proper data based on the filter option
     *
     * @param orderBy order selected
     * @param filteredList unfiltered list
     *
     * @return a filtered list order by order filter selected by user
     */
    private fun verifyOrderBy(
        orderBy: OrderBy,
        filteredList: MutableList<AudiobookDomainModel>
    ): List<AudiobookDomainModel> {
        // DEFAULT keeps the incoming order; the other branches return new sorted lists. RATING
        // puts higher ratings first and breaks ties by title, so two books with the same rating
        // appear alphabetically, after all higher-rated ones.
        return when (orderBy) {
            OrderBy.DEFAULT -> {
                filteredList
            }

            OrderBy.TITLE -> {
                filteredList.sortedBy { it.title }
            }

            OrderBy.RATING -> {
                filteredList.sortedWith(compareByDescending<AudiobookDomainModel> { it.rating }.thenBy { it.title })
            }
        }
    }

    /**
     * Method that returns a new list filtered from the original
     *
     * @param filterSelectedList selected author list by user
     *
     * @return original data filter by selected authors
     */
    private fun getFilteredByAuthor(filterSelectedList: ArrayList<IdTitleDomainModel>): ArrayList<AudiobookDomainModel> {
        // Loops over selections, then items: an item listing two selected authors is added twice,
        // and the result is grouped by selection order. A null original list gives an empty
        // result.
        val originalFilteredList = arrayListOf<AudiobookDomainModel>()
        filterSelectedList.forEach { filterAuthor ->
            originalApiResponseList?.forEach { item ->
                if (item.authors?.contains(filterAuthor) == true) {
                    originalFilteredList.add(item)
                }
            }
        }
        return originalFilteredList

    }

    /**
     * Method that returns a new list filtered from the original
     *
     * @param filterSelectedList selected genres list by user
     *
     * @return original data filter by selected genres
     */

    private fun getFilteredByGenre(filterSelectedList: ArrayList<IdTitleDomainModel>): ArrayList<AudiobookDomainModel> {
        // Same as getFilteredByAuthor, matching on genres: an item in two selected genres is added
        // twice, items with null genres are skipped.
        val originalFilteredList = arrayListOf<AudiobookDomainModel>()
        filterSelectedList.forEach { filterGenre ->
            originalApiResponseList?.forEach { item ->
                if (item.genres?.contains(filterGenre) == true) {
                    originalFilteredList.add(item)
                }
            }
        }
        return originalFilteredList

    }
    //endregion

}
