/*
 * Runs a screen where the user swaps the audiobook passed in the arguments for one picked from a
 * grid of tradeable titles. The grid can be filtered by genre. The view models are fetched once on
 * first setup, and their results come back through LiveData observers. Picking a cover fills the
 * selected card and arms the trade card. Clicking that card plays a slide animation, and the trade
 * request is sent when the animation ends. A failed send reverses the slide, and a successful one
 * navigates home. For a locked audiobook, a partner fetched by plan id gates the trade behind a
 * dialog. Unlocking confirms and deletes the partner, then `verifyNextStep` resumes any trade that
 * was waiting on the dialog.
 */
package app.obtetor.audiobooks.feature.trade.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import app.obtetor.audiobooks.feature.trade.R
import app.obtetor.audiobooks.feature.trade.TradeModule
import app.obtetor.audiobooks.feature.trade.databinding.FragmentTradeBinding
import app.obtetor.audiobooks.feature.trade.domain.model.SendTradeRequestDomainModel
import app.obtetor.audiobooks.feature.trade.presentation.adpter.TradeCoverAdapter
import app.obtetor.audiobooks.feature.trade.presentation.adpter.TradeGenreAdapter
import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.GetAvailableTradesViewModel
import app.obtetor.audiobooks.feature.trade.presentation.viewmodel.SendTradeViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.ForceHomeRefreshEvent
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.GetPartnerByPlanIdViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.LockedPartnerDialogFragment
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable

import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.android.material.transition.MaterialFade

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Implements the locked-partner dialog listener so that dialog can report an unlock through
 * `onUnlockBtnClick`.
 */
class TradeFragment : BaseContainerFragment(), LockedPartnerDialogFragment.LockedPartnerDialogListener {

    companion object {
        private const val TAG = "TradeFragment"
        /**
         * Argument key read by `verifyExtras` for the audiobook being traded away.
         */
        const val EXTRA_AUDIOBOOK = "EXTRA_AUDIOBOOK"
        /**
         * Argument key read by `verifyExtras`; a true value, or the audiobook's own instant flag,
         * marks the trade as instant.
         */
        const val EXTRA_INSTANT_TRADE = "EXTRA_INSTANT_TRADE"
        /**
         * Request code passed with `setTargetFragment` when the partner dialog is shown.
         */
        private const val PARTNER_DIALOG_FRAGMENT_REQUEST_CODE = 126
    }

    /**
     * Set in `onViewCreated` and cleared in `onDestroyView`, and every use goes through `?.`, so a
     * callback that arrives without a view skips its view work.
     */
    private var binding: FragmentTradeBinding? = null

    private lateinit var tradeGenreAdapter: TradeGenreAdapter
    private lateinit var tradeCoverAdapter: TradeCoverAdapter

    /**
     * Full unfiltered list from the last successful fetch; genre filtering always starts from it,
     * so filters never stack on each other.
     */
    private lateinit var originalApiResponseList: List<AudiobookDomainModel>

    /**
     * Assigned from the arguments in `verifyExtras`; `verifyLockedPartner` and the trade request
     * read its lock state and plan id.
     */
    private lateinit var extraAudiobook: AudiobookDomainModel

    /**
     * Id of the chosen item, kept while a trade waits on the partner dialog, so that
     * `verifyNextStep` can send it after unlocking.
     */
    private var tradeSimpleItemId: Int? = null

    /**
     * Partner loaded for a locked audiobook; while it is non-null and the audiobook is locked,
     * trading first opens the partner dialog.
     */
    private var localPartner: PartnerResponseDomainModel? = null

    /**
     * True when the partner dialog was opened from the trade card and false when opened from the
     * lock icon; only true makes `verifyNextStep` go on to trade.
     */
    private var isTradeActionClick = false
    /**
     * Forwarded to `sendTrade` together with the request.
     */
    private var extraIsInstantTrade = false

    private val navManager: NavManager by inject()

    private val preferencesHelper: PreferencesHelper by inject()

    private val circularProgressDrawable: CircleProgressGlideDrawable by inject()

    private val getAvailableTradesViewModel: GetAvailableTradesViewModel by viewModel()
    private val sendTradeViewModel: SendTradeViewModel by viewModel()
    private val sendPartnerConfirmationViewModel: SendPartnerConfirmationViewModel by viewModel()
    private val getPartnerByPlanIdViewModel: GetPartnerByPlanIdViewModel by viewModel()
    private val deletePartnerViewModel: DeletePartnerViewModel by viewModel()

    /**
     * Scoped to the activity, so `stopPlayer` acts on the activity's player rather than a
     * fragment-local copy.
     */
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()

    /**
     * Modules load in the constructor so that the Koin `by viewModel()` and `by inject()`
     * delegates can resolve this feature's bindings on first access. They stay loaded, since
     * AppInject holds them too.
     */
    init {
        loadKoinModules(TradeModule.modules())
    }

    /**
     * Each new state first hides the current dialog, so the progress dialog from a loading state
     * goes away on the next state. The `when` runs only the first true flag, so its order decides
     * which branch wins if several flags are set.
     */
    private val getAvailableTradesObserver = Observer<GetAvailableTradesViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoading -> { showProgressDialog() }
            state.isError -> {
                showGenericErrorMsg()
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
            }
            state.isNetworkError -> { showNetworkErrorMsg() }
            state.isTimeoutError -> { showTimeoutErrorMsg() }
            state.isTokenExpired -> { showExpiredSession() }
            state.isSuccess -> {
                val response = state.response
                // A success with a null response leaves the screen unchanged.
                response?.let { handleSuccess(it) }
            }
        }
    }

    /**
     * The forward slide uses `fillAfter`, which leaves the cards swapped, so each failure branch
     * plays the reverse slide to put them back. An expired token skips the reverse because it
     * navigates away.
     */
    private val sendTradeObserver = Observer<SendTradeViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoading -> showProgressDialog()
            state.isSuccess -> handleSendSuccess()
            state.isError -> {
                showGenericErrorMsg()
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                swapImagesAnimation(true)
            }
            state.isTokenExpired -> { showExpiredSession() }
            state.isNetworkError -> {
                showNetworkErrorMsg()
                swapImagesAnimation(true)
            }
            state.isTimeoutError -> {
                showTimeoutErrorMsg()
                swapImagesAnimation(true)
            }
            state.isNotAvailable -> {
                showSubscriberCancelledDialog()
                swapImagesAnimation(true)
            }
            state.isTradePeriodExpired -> {
                showTradePeriodExpiredMessage()
                swapImagesAnimation(true)
            }
        }
    }

    /**
     * Does not hide dialogs and reacts to no loading or error state; only a success with a
     * response changes anything.
     */
    private val getPartnerByPlanStateObserver = Observer<GetPartnerByPlanIdViewModel.ViewState> { state ->
        when {
            state.isNotFound -> {
                // Nothing to do
            }
            state.isSuccess -> {
                val response = state.response
                response?.let {  setLockedPartnerState(it) }
            }
        }
    }

    /**
     * On error, `localPartner` is kept so the user can retry the unlock; on success, the partner
     * is deleted next.
     */
    private val sendPartnerConfirmationStateObserver = Observer<SendPartnerConfirmationViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoading -> showProgressDialog()
            state.isError -> showPartnerStatusMsg(false)
            state.isSuccess -> {
                showPartnerStatusMsg(true)
                deleteLocalPartner()
            }
        }
    }

    /**
     * Both outcomes go to `verifyNextStep`, so a pending trade goes ahead even when deleting the
     * partner fails; the failure is only logged.
     */
    private val deletePartnerStateObserver = Observer<DeletePartnerViewModel.ViewState> { state ->
        when {
            state.isSuccess -> verifyNextStep()
            state.isError -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                verifyNextStep()
            }
        }
    }

    /**
     * Popup messages from the base class are placed inside the content layout.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.tradeFragmentContentLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from the base class's `getPersistentView`, and the one-time setup in
        // `onViewCreated` is guarded separately by `hasInitializedRootView`.
        return getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_trade)
    }

    override fun onDestroyView() {
        // The binding is dropped first, so later callbacks see null and skip their view updates.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinding happens on every view creation because `onDestroyView` nulled it.
        binding = FragmentTradeBinding.bind(view)
        // Extras, listeners, observers and the first fetch run only while `hasInitializedRootView`
        // is false, so they are not registered or fetched again on a later `onViewCreated`.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            verifyExtras()
            setOnClickListeners()
            setObserver()
            setInitialState()
        }
    }

    /**
     * Only the external code is sent; the `partner` argument is not used here. The confirmation
     * result arrives in `sendPartnerConfirmationStateObserver`.
     */
    override fun onUnlockBtnClick(externalCode: String, partner: PartnerResponseDomainModel) {
        sendPartnerConfirmationViewModel.sendPartnerConfirmation(
            PartnerRequestDomainModel(externalCode = externalCode)
        )
    }

    /**
     * `extraAudiobook` is assigned before the instant check reads it. For example, a false
     * argument with an `isInstantTrade` of null leaves `extraIsInstantTrade` false, while either
     * one being true sets it.
     */
    private fun verifyExtras() {
        val extra: Bundle? = arguments
        if (extra != null) {
            extra.getParcelable<AudiobookDomainModel?>(EXTRA_AUDIOBOOK)?.let {
                extraAudiobook = it
                // A null `isLocked` runs neither branch of `verifyLocked`, so the lock icon is
                // left as the layout has it.
                it.isLocked?.let { isLocked ->
                    verifyLocked(isLocked)
                }
                it.image?.let { imageUrl ->
                    setImageCoverData(imageUrl)
                }
            }
            if (extra.getBoolean(EXTRA_INSTANT_TRADE, false) || extraAudiobook.isInstantTrade == true) {
                extraIsInstantTrade = true
            }
        }
    }

    /**
     * When locked, the partner lookup result reaches `getPartnerByPlanStateObserver`, which stores
     * it and shows the lock icon. A locked audiobook with a null plan id triggers no lookup.
     */
    private fun verifyLocked(isLocked: Boolean) {
        if (isLocked) {
            extraAudiobook.planId?.let {
                getPartnerByPlanIdViewModel.getByPlanId(it)
            }
        } else {
            binding?.tradeFragmentCurrentPartnerLockedImageView?.let { ViewExtensions.gone(it) }
        }
    }

    /**
     * Loads the current audiobook's cover into the left card, with a broken-image fallback and a
     * cross-fade.
     */
    private fun setImageCoverData(imageUrl: String) {
        binding?.tradeFragmentCurrentCoverImageView?.let { imageView ->
            GlideApp.with(imageView.context)
                .asBitmap()
                .centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static.example/",
                        imageUrl,
                        getResources().displayMetrics
                    )
                )
                .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(imageView)
        }

        // The delayed transition fades the next layout change of the covers list.
        val fade = MaterialFade().apply { duration = 400L }
        binding?.tradeFragmentCoversRecyclerView?.let { TransitionManager.beginDelayedTransition(it, fade) }
    }

    private fun setOnClickListeners() {
        binding?.tradeFragmentToolbarBackArrowImageView?.let {
            it.setOnDebouncedClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun setObserver() {
        observe(getAvailableTradesViewModel.stateLiveData, getAvailableTradesObserver)
        observe(sendTradeViewModel.stateLiveData, sendTradeObserver)
        observe(getPartnerByPlanIdViewModel.stateLiveData, getPartnerByPlanStateObserver)
        observe(sendPartnerConfirmationViewModel.stateLiveData, sendPartnerConfirmationStateObserver)
        observe(deletePartnerViewModel.stateLiveData, deletePartnerStateObserver)
    }

    private fun setInitialState() {
        getAvailableTradesViewModel.getAvailableTrades()
    }

    /**
     * The success response both feeds the genre strip and builds the cover grid, and a copy is
     * kept as the base for filtering.
     */
    private fun handleSuccess(response: List<AudiobookDomainModel>) {
        // Save the original api response for later filtering
        originalApiResponseList = response.toMutableList()
        setGenreData(response = response)
        setCoverData(response = response)
    }

    /**
     * Gathers every book's genres, treating null as none, then drops duplicates with `equals` and
     * sorts by title. For example, books with {Drama, Horror} and {Drama} give [Drama, Horror].
     */
    private fun setGenreData(response: List<AudiobookDomainModel>) {
        response.flatMap { audiobookDomainModel ->
            audiobookDomainModel.genres.orEmpty()
        }.distinct().sortedBy { it.title }.also {
            setupGenreRecyclerData(it)
        }
    }

    private fun setupGenreRecyclerData(genresList: List<IdTitleDomainModel>) {
        // An "all" entry with id 0 is put first. `filterCoverData` recognises it by its title
        // string, not by its id.
        val allLabelGenre = IdTitleDomainModel(0, getString(R.string.trade_genre_all_label))
        mutableListOf<IdTitleDomainModel>().apply {
            add(allLabelGenre)
            addAll(genresList)
        }.also {
            // A new genre adapter is built on every successful fetch, replacing the old one.
            binding?.tradeFragmentGenresRecyclerView?.let { recyclerView ->
                tradeGenreAdapter = TradeGenreAdapter(
                    mGenreList = it,
                    onGenreClickListener = { genre ->
                        filterCoverData(genre = genre)
                    }
                ).apply {
                    setHasStableIds(true)
                }
                recyclerView.apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    itemAnimator = DefaultItemAnimator()
                    setHasFixedSize(true)
                    adapter = tradeGenreAdapter
                }
            }
        }

    }

    /**
     * Filters by exact title match against the original list. For example, books A {Drama, Horror}
     * and B {Drama}: "Drama" keeps A and B, "Horror" keeps only A, and the all label restores
     * both.
     */
    private fun filterCoverData(genre: String) {
        val fade = MaterialFade().apply { duration = 400L }
        binding?.tradeFragmentCoversRecyclerView?.let { TransitionManager.beginDelayedTransition(it, fade) }

        if (genre != getString(R.string.trade_genre_all_label)) {
            originalApiResponseList.filter { audiobookDomainModel -> // Response filter
                audiobookDomainModel.genres?.any { it.title == genre } == true
            }.also {
                tradeCoverAdapter.updateData(it)
            }
        } else {
            tradeCoverAdapter.updateData(originalApiResponseList)
        }
    }

    /**
     * The fade is started after the adapter is attached, so it animates the new grid's first
     * layout.
     */
    private fun setCoverData(response: List<AudiobookDomainModel>) {
        setupCoverRecyclerAdapter(responseList = response)
        val fade = MaterialFade().apply { duration = 400L }
        binding?.tradeFragmentCoversRecyclerView?.let { TransitionManager.beginDelayedTransition(it, fade) }
    }

    private fun setupCoverRecyclerAdapter(responseList: List<AudiobookDomainModel>) {
        binding?.tradeFragmentCoversRecyclerView?.let { view ->
            tradeCoverAdapter = TradeCoverAdapter(
                context = view.context,
                tradeAudiobookList = responseList.toMutableList(),
                mOnTradeItemClickListener = object: TradeCoverAdapter.OnTradeItemClickListener {
                    // A long press opens the detail screen for that item instead of selecting it.
                    override fun onLongItemTradeClick(simpleItem: AudiobookDomainModel) {
                        navManager.navigate(
                            TradeFragmentDirections.navigateFromTradeToDetail(simpleItem)
                        )
                    }

                    // Only items with an image can be selected. Each tap replaces the trade card's
                    // click listener, so the card always acts on the most recently tapped item.
                    override fun onTradeItemClick(simpleItem: AudiobookDomainModel) {
                        simpleItem.image?.let { image ->
                            updateSelectedImage(imageUrl = image)
                            binding?.tradeFragmentTradeCardView?.let { ViewExtensions.setVisible(it) }
                            binding?.tradeFragmentTradeCardView?.setOnDebouncedClickListener {
                                // For a locked audiobook with a loaded partner, the trade is
                                // deferred. The item id and flag are recorded so `verifyNextStep`
                                // can send the trade once the unlock completes.
                                if (verifyLockedPartner() && localPartner != null) {
                                    isTradeActionClick = true
                                    tradeSimpleItemId = simpleItem.id
                                    showLockedPartnerDialog(responsePartner = localPartner!!)
                                } else {
                                    // Otherwise the forward slide plays, and the trade request is
                                    // sent from its end callback.
                                    swapImagesAnimation(
                                        isReverse = false,
                                        itemId = simpleItem.id
                                    )
                                }
                            }
                        }
                    }
                }
            ).apply {
                setHasStableIds(true)
            }

            view.apply {
                // Covers are laid out three per row.
                layoutManager = GridLayoutManager(this.context, 3)
                setHasFixedSize(true)
                adapter = tradeCoverAdapter
            }
        }
    }

    /**
     * Requests the image at the selected card's current width and height, then hides the
     * placeholder title and shows the image.
     */
    private fun updateSelectedImage(imageUrl: String) {
        binding?.tradeFragmentSelectedCardView?.let { cardView ->
            binding?.tradeFragmentSelectedCoverImageView?.let { imageView ->
                GlideApp.with(this).asBitmap().centerInside().load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static.example/",
                        imageUrl,
                        getResources().displayMetrics,
                        cardView.width,
                        cardView.height
                    )
                ).placeholder(circularProgressDrawable.circularProgressDrawable)
                    .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(imageView)
            }
        }

        val fade = MaterialFade().apply { duration = 400L }
        binding?.tradeFragmentCoversRecyclerView?.let { TransitionManager.beginDelayedTransition(it, fade) }
        binding?.itemTradePlaceHolderTitleTextView?.let { ViewExtensions.gone(it) }
        binding?.tradeFragmentSelectedCoverImageView?.let { ViewExtensions.setVisible(it) }
    }

    /**
     * Clears stored preferences and stops playback before navigating to the entry screen.
     */
    private fun showExpiredSession() {
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(TradeFragmentDirections.navigateFromTradeToEnter(true))
    }

    /**
     * Returns false when `isLocked` is null or false, or when no partner has been loaded.
     */
    private fun verifyLockedPartner(): Boolean {
        return extraAudiobook.isLocked?.let { isLocked ->
            isLocked && localPartner != null
        } ?: false
    }

    /**
     * The confirm button navigates to the plans screen; the cancel button only closes the dialog.
     */
    private fun showSubscriberCancelledDialog() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(getString(R.string.trade_not_subscriber_dialog_title))
            .setMessage(getString(R.string.trade_not_subscriber_dialog_msg))
            .setPositiveButton(getString(R.string.trade_not_subscriber_dialog_confirm)) { _, _ ->
                callMyPlanAct()
            }.setNegativeButton(getString(R.string.trade_not_subscriber_dialog_cancel), null)
            .create().show()
    }

    private fun callMyPlanAct() {
        navManager.navigate(TradeFragmentDirections.navigateFromTradeToPlans(true))
    }

    private fun showTradePeriodExpiredMessage() {
        val title = getString(R.string.trade_expired_date_dialog_title)
        val message = getString(R.string.trade_expired_date_dialog_message)
        showCustomMsg(title, message, PopupWindowStatus.ERROR)
    }

    /**
     * Slides both cards by the current card's width in opposite directions so they appear to swap
     * places. With a width of 300, forward moves the current card 0→300 and the selected card
     * 0→−300, and reverse moves them back from 300 and −300 to 0. `fillAfter` keeps the end
     * positions.
     */
    private fun swapImagesAnimation(isReverse: Boolean = false, itemId: Int? = null) {
        binding?.tradeFragmentCurrentCardView?.let { currentCard ->
            var currentCardAnim: TranslateAnimation?
            var selectedCardAnim: TranslateAnimation? = null
            val cardWidth: Int = currentCard.width

            if (isReverse) {
                currentCardAnim = TranslateAnimation(cardWidth.toFloat(), 0f, 0f, 0f)
                selectedCardAnim = TranslateAnimation(-cardWidth.toFloat(), 0f, 0f, 0f)
            } else {
                currentCardAnim = TranslateAnimation(0f, cardWidth.toFloat(), 0f, 0f)
                selectedCardAnim = TranslateAnimation(0f, -cardWidth.toFloat(), 0f, 0f)
                // Only the forward slide has a listener. When `itemId` is null the animation still
                // plays but no request is sent.
                selectedCardAnim.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // Animation is starting, nothing to do
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // Animation is repeating, nothing to do
                    }

                    // The request goes out only after the 600 ms slide has finished.
                    override fun onAnimationEnd(animation: Animation?) {
                        itemId?.let {
                            sendTradeViewModel.sendTrade(
                                SendTradeRequestDomainModel(
                                    newAudiobookId = it,
                                    planId = extraAudiobook.planId
                                ),
                                extraIsInstantTrade
                            )
                        }
                    }
                })
            }
            currentCardAnim.duration = 600L
            currentCardAnim.fillAfter = true
            selectedCardAnim.duration = 600L
            selectedCardAnim.fillAfter = true
            currentCard.startAnimation(currentCardAnim)
            binding?.tradeFragmentSelectedCardView?.startAnimation(selectedCardAnim)
        }
    }

    private fun handleSendSuccess() {
        navManager.navigate(TradeFragmentDirections.navigateFromTradeToHome(true))
    }

    /**
     * Keeps the partner for later trade clicks and shows the lock icon. Tapping the icon opens the
     * dialog with `isTradeActionClick` false, so unlocking from the icon does not start a trade.
     */
    private fun setLockedPartnerState(responsePartner: PartnerResponseDomainModel) {
        localPartner = responsePartner
        binding?.tradeFragmentCurrentPartnerLockedImageView?.let { ViewExtensions.setVisible(it) }
        binding?.tradeFragmentCurrentPartnerLockedImageView?.let { imageView ->
            imageView.setOnDebouncedClickListener {
                isTradeActionClick = false
                showLockedPartnerDialog(responsePartner)
            }
        }
    }

    private fun showLockedPartnerDialog(responsePartner: PartnerResponseDomainModel) {
        val title = getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_trade_header_title_prefix)
        val partnerDialog = LockedPartnerDialogFragment.newInstance(
            partner = responsePartner,
            popupPrefixText = title
        )
        // Setting the target fragment lets the dialog call back into this fragment's
        // `onUnlockBtnClick`.
        partnerDialog.setTargetFragment(this@TradeFragment, PARTNER_DIALOG_FRAGMENT_REQUEST_CODE)
        partnerDialog.show(parentFragmentManager, LockedPartnerDialogFragment.TAG)
    }

    /**
     * A success shows with an empty title. A failure shows only when the stored partner has popup
     * error text; otherwise nothing is shown.
     */
    private fun showPartnerStatusMsg(isSuccess: Boolean) {
        if (isSuccess) {
            showCustomMsg(
                title = "",
                msg = getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_success_msg),
                popupWindowStatus = PopupWindowStatus.SUCCESS
            )
        } else {
            localPartner?.popup?.error?.let {
                showCustomMsg(
                    title = it,
                    msg = getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_error_msg),
                    popupWindowStatus = PopupWindowStatus.ERROR
                )
            }
        }
    }

    /**
     * With no stored partner, no delete is requested, so `verifyNextStep` is not reached from this
     * path.
     */
    private fun deleteLocalPartner() {
        localPartner?.let {
            deletePartnerViewModel.deletePartner(partner = it)
        }
    }

    /**
     * Refreshes home and hides the lock icon. Clearing `localPartner` makes `verifyLockedPartner`
     * false, so the next trade click goes straight to the slide. A trade waiting on the dialog is
     * resumed with the stored item id.
     */
    private fun verifyNextStep() {
        forceHomeRefresh()
        binding?.tradeFragmentCurrentPartnerLockedImageView?.let { ViewExtensions.gone(it) }
        localPartner = null
        if (isTradeActionClick) {
            swapImagesAnimation(
                isReverse = false,
                itemId = tradeSimpleItemId
            )
        }
    }

    /**
     * Posts an event so the home screen refreshes.
     */
    private fun forceHomeRefresh() {
        EventBus.post(ForceHomeRefreshEvent())
    }
}
