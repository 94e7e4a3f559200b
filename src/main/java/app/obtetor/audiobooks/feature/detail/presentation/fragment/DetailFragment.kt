/*
 * Shows one audiobook's detail screen, plays its sample and unlocks partner plans through a single
 * RecyclerView row whose view holder calls back into this fragment. A sample request flows from
 * startDownloadProcess through an audiobook lookup or insert, then either straight to the
 * last-listened lookup if chapter 0 is already on disk, or through a sample chapter insert, a
 * download item insert, DownloadService and a download-completed state. The isSamplePlayRequested
 * flag gates the final player call. A partner unlock stores localPartner, sends a confirmation,
 * and on success deletes that partner, refreshes the row and posts home and bookshelf refresh
 * events.
 */
package app.obtetor.audiobooks.feature.detail.presentation.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.detail.R
import app.obtetor.audiobooks.feature.detail.databinding.FragmentDetailBinding
import app.obtetor.audiobooks.feature.detail.presentation.adapter.DetailContentAdapter
import app.obtetor.audiobooks.feature.detail.presentation.adapter.DetailContentViewHolder
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileType
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookChapterSampleViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.InsertDownloadItemViewModel
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.ForceBookshelfRefreshEvent
import app.obtetor.audiobooks.library.base.event.ForceHomeRefreshEvent
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.GetPartnerByPlanIdViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel
import app.obtetor.audiobooks.library.base.player.presentation.isServiceRunning
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.LockedPartnerDialogFragment
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable

import com.github.razir.progressbutton.bindProgressButton

import java.net.HttpURLConnection

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Acts as the listener for the content view holder and for the locked-partner dialog, so row
 * buttons and the unlock dialog drive every data flow through the methods here.
 */
class DetailFragment : BaseContainerFragment(),
    DetailContentViewHolder.DetailContentViewHolderListener, LockedPartnerDialogFragment.LockedPartnerDialogListener,
    KoinComponent {

    companion object {
        private const val TAG = "DetailFragment"
        /**
         * Argument keys read by verifyExtras; the audiobook is expected as a Parcelable and the
         * rating flag as a Boolean.
         */
        const val EXTRA_AUDIOBOOK = "EXTRA_AUDIOBOOK"
        const val EXTRA_SHOW_RATING_MSG = "EXTRA_SHOW_RATING_MSG"
        const val MIME_TYPE = "text/html"
        const val ENCODING = "UTF-8"
        /**
         * Passed to setTargetFragment when the locked-partner dialog is shown, registering this
         * fragment as the dialog's target.
         */
        private const val PARTNER_DIALOG_FRAGMENT_REQUEST_CODE = 126
    }

    /**
     * Nullable because onDestroyView clears it, so every access goes through ?. and becomes a
     * no-op while no view exists.
     */
    private var binding: FragmentDetailBinding? = null

    /**
     * Assigned only when the arguments carry a parcelable audiobook; reading it before that throws
     * UninitializedPropertyAccessException, so the screen relies on EXTRA_AUDIOBOOK being present.
     */
    private lateinit var extraAudiobook: AudiobookDomainModel
    private var extraShowRatingMsg: Boolean = false

    /**
     * Partner captured on the unlock click; a failed confirmation reads its popup error text, and
     * a successful one deletes it through deletePartnerViewModel.
     */
    private var localPartner: PartnerResponseDomainModel? = null

    /**
     * Set when the user starts the sample and cleared once the player is called for it.
     */
    private var isSamplePlayRequested = false

    private val navManager: NavManager by inject()

    private val circularProgressDrawable: CircleProgressGlideDrawable by inject()

    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * These view models are scoped to this fragment, so their state lives and ends with it.
     */
    private val downloadStateViewModel: DownloadStateViewModel by viewModel()
    private val getAudiobookByIdViewModel: GetAudiobookByIdViewModel by viewModel()
    private val insertAudiobookViewModel: InsertAudiobookViewModel by viewModel()
    private val insertAudiobookChapterSampleViewModel: InsertAudiobookChapterSampleViewModel by viewModel()
    private val insertDownloadItemViewModel: InsertDownloadItemViewModel by viewModel()
    private val getLastChapterListenedByAudiobookIdViewModel: GetLastChapterListenedByAudiobookIdViewModel by viewModel()
    private val sendPartnerConfirmationViewModel: SendPartnerConfirmationViewModel by viewModel()
    private val getPartnerByPlanIdViewModel: GetPartnerByPlanIdViewModel by viewModel()
    private val deletePartnerViewModel: DeletePartnerViewModel by viewModel()

    /**
     * Scoped to the activity, so player commands from here reach the same player state that other
     * screens use.
     */
    private val activityPlayerStateViewModel by sharedViewModel<ActivityPlayerStateViewModel>()

    /**
     * Null until verifyExtras finds an audiobook in the arguments.
     */
    private var detailContentAdapter: DetailContentAdapter? = null

    override fun getContainerViewForPopupWindow(): View? {
        return this.binding?.detailContainer
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_detail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding must exist before verifyExtras, because setupRecyclerViewContent attaches
        // the adapter through it.
        binding = FragmentDetailBinding.bind(view)
        verifyExtras()
        setOnClickListeners()
        setViewModelObservers()
    }

    override fun onResume() {
        super.onResume()
        // The window is shared by the whole activity, so the transparent status bar and gradient
        // background are reapplied on every resume.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        requireActivity().window.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                resources, app.obtetor.audiobooks.library.base.R.drawable.header_gradient, null
            )
        )
    }

    /**
     * Keeps the partner so the confirmation result can be matched back to it, then sends only the
     * external code entered by the user.
     */
    override fun onUnlockBtnClick(externalCode: String, partner: PartnerResponseDomainModel) {
        localPartner = partner
        sendPartnerConfirmationViewModel.sendPartnerConfirmation(
            PartnerRequestDomainModel(externalCode)
        )
    }

    private fun verifyExtras() {
        arguments?.let { bundle ->
            bundle.getParcelable<AudiobookDomainModel?>(EXTRA_AUDIOBOOK)?.let { audiobook ->
                extraAudiobook = audiobook
                setupRecyclerViewContent(extraAudiobook)
            }

            // A missing key reads as false, so the popup appears only when a caller explicitly
            // asked for it.
            extraShowRatingMsg = bundle.getBoolean(EXTRA_SHOW_RATING_MSG, false)
            if (extraShowRatingMsg) {
                showRatingMsg()
            }
            // Removing the flag stops a later view recreation, which reuses the same arguments,
            // from showing the rating popup again.
            bundle.remove(EXTRA_SHOW_RATING_MSG)
        }
    }

    private fun setupRecyclerViewContent(audiobook: AudiobookDomainModel) {
        detailContentAdapter = DetailContentAdapter(
            requireContext(),
            audiobook,
            circularProgressDrawable,
            this@DetailFragment
        )
        binding?.detailRecyclerViewContent?.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // The list holds a single row, and nested scrolling is disabled, so the row scrolls
            // along with its parent.
            setHasFixedSize(true)
            adapter = detailContentAdapter
            isNestedScrollingEnabled = false
        }
    }

    private fun getViewHolderContent(): DetailContentViewHolder? {
        // Returns the single content row at position 0; RecyclerView gives null until that row is
        // laid out, so callers use ?. and skip the UI update in that case.
        return binding?.detailRecyclerViewContent?.findViewHolderForAdapterPosition(0) as DetailContentViewHolder?
    }

    private fun setOnClickListeners() {
        binding?.detailFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        binding?.detailFragmentToolbarMoreDetailsImageView?.setOnDebouncedClickListener {
            DetailDialogFragment.newInstance(extraAudiobook)
                .apply {
                    // Request code 123 is a literal here, unlike the partner dialog's named
                    // constant.
                    setTargetFragment(this@DetailFragment, 123)
                }.show(parentFragmentManager, DetailDialogFragment.TAG)
        }
    }

    override fun onPageFinished() {
        // A stored user token counts as logged in, which decides which rating controls the row
        // shows once its page has loaded.
        if (preferencesHelper.userToken != null) {
            getViewHolderContent()?.setRatingVisibilityLogged(true)
        } else {
            getViewHolderContent()?.setRatingVisibilityLogged(false)
        }
    }

    override fun startDownloadProcess(button: TextView) {
        viewLifecycleOwner.bindProgressButton(button)
        // The flag is set before the lookup starts, so only the last-listened results that follow
        // this request may launch the player.
        isSamplePlayRequested = true
        getAudiobookByIdViewModel.getById(extraAudiobook.id)
    }

    override fun navigateToRating() {
        navManager.navigate(
            DetailFragmentDirections.navigateFromDetailToRating(
                extraAudiobook
            )
        )
    }

    override fun getPartnerByPlanId() {
        // Audiobooks without a plan id never query for a partner.
        extraAudiobook.planId?.let { planId ->
            getPartnerByPlanIdViewModel.getByPlanId(planId)
        }
    }

    private fun showRatingMsg() {
        showCustomMsg(
            getString(R.string.rating_send_confirmation_success_title),
            getString(R.string.rating_send_confirmation_success_msg),
            PopupWindowStatus.SUCCESS
        )
    }

    // The sample is stored as chapter 0 of the audiobook
    private fun downloadSample() {
        // If the sample file already exists as chapter 0, the download is skipped and control goes
        // straight to the last-listened lookup, which then opens the player.
        if (FileUtils.checkIfChapterFileExists(requireContext(), extraAudiobook.id, 0)) {
            getLastChapterListenedByAudiobookIdViewModel.getLastListened(extraAudiobook.id, ChapterLocalFileType.SAMPLE)
            getViewHolderContent()?.hideProgressFromBtn()
        } else {
            // Chapter id 0 and type SAMPLE mark this row as the sample; the insert-sample observer
            // then queues its download.
            insertAudiobookChapterSampleViewModel.insertSample(
                ChapterDomainModel(
                    0,
                    extraAudiobook.id,
                    extraAudiobook.sample,
                    null,
                    "Prévia",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ChapterLocalFileType.SAMPLE
                )
            )
        }
    }

    private fun handleDownloadError(code: Int) {
        // HTTP 401 is treated as an expired session and 408 as a network error; the download
        // service's full-storage code has its own branch, and any other code shows a generic
        // message only while the fragment is visible.
        when (code) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> showExpiredSession()
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> showNetworkErrorMsg()
            DownloadService.FULL_STORAGE_ERROR_CODE -> {
                // Clears this audiobook's in-progress marker and both global chapter-download
                // flags, so stored preferences no longer report a running download.
                preferencesHelper.removeAudiobookDownloadInProgressList(extraAudiobook.id)
                preferencesHelper.chapterDownloadAllInProgress = false
                preferencesHelper.chapterDownloadInProgress = false
                showFullStorageErrorMsg()
            }
            else -> {
                if (isVisible) {
                    showGenericErrorMsg()
                }
            }
        }
    }

    private fun showExpiredSession() {
        // Clearing preferences drops the stored user token before the player stops and the app
        // navigates to the entry screen with true.
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(DetailFragmentDirections.navigateFromDetailToEnter(true))
    }

    private fun setViewModelObservers() {
        observe(viewLifecycleOwner, downloadStateViewModel.state) { state ->
            if (state.isCompleted && state.chapterId == 0) {
                getLastChapterListenedByAudiobookIdViewModel.getLastListened(state.audiobookId, ChapterLocalFileType.SAMPLE)
                getViewHolderContent()?.hideProgressFromBtn()
            }
            // An error code is handled even when isCompleted is false, and the context check skips
            // it once the fragment is detached.
            state.errorCode?.let { code ->
                if (context != null) {
                    handleDownloadError(code)
                    getViewHolderContent()?.hideProgressFromBtn()
                }
            }
        }

        observe(viewLifecycleOwner, getAudiobookByIdViewModel.stateLiveData) { state ->
            when {
                // A stored audiobook goes straight to the sample step, while a missing one is
                // inserted first and reaches downloadSample through the next observer.
                state.isSuccess -> downloadSample()
                state.isNotFound -> insertAudiobookViewModel.insertAudiobook(extraAudiobook)
            }
        }

        observe(viewLifecycleOwner, insertAudiobookViewModel.stateLiveData) { state ->
            when {
                state.isSuccess -> downloadSample()
                // A failed insert stops the chain here, so the progress on the button must be
                // cleared by hand.
                state.isError -> {
                    showGenericErrorMsg()
                    getViewHolderContent()?.hideProgressFromBtn()
                }
            }
        }

        observe(viewLifecycleOwner, insertAudiobookChapterSampleViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                // With no sample path, no download is queued and the chain stops silently;
                // otherwise the file is named from the id and chapter 0, so id 42 gives
                // "42-0.mp3".
                extraAudiobook.sample?.let { sample ->
                    insertDownloadItemViewModel.insert(
                        DownloadItemDomainModel(
                            audiobookId = extraAudiobook.id,
                            chapterId = 0,
                            fileUrl = DownloadFileUtils.getDownloadSampleUrl(extraAudiobook.isbn, sample),
                            fileName = "${extraAudiobook.id}-0.mp3"
                        )
                    )
                }
            }
        }

        observe(viewLifecycleOwner, insertDownloadItemViewModel.stateLiveData) { state ->
            if (state.isFinished) {
                // The service starts only if it is not already running; a running service is
                // expected to pick up the newly inserted item itself.
                if (!requireContext().isServiceRunning(DownloadService::class.java.name)) {
                    val audiobookDownloadServiceIntent = DownloadService.newIntent(requireActivity())
                    // From Android O onward, a service started from here must go through
                    // startForegroundService because of the platform's limits on background
                    // starts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(audiobookDownloadServiceIntent)
                    } else {
                        requireActivity().startService(audiobookDownloadServiceIntent)
                    }
                }
            }
        }

        observe(viewLifecycleOwner, getLastChapterListenedByAudiobookIdViewModel.stateLiveData) { state ->
            if (!isSamplePlayRequested || !(state.notFound || state.isSuccess)) return@observe
            isSamplePlayRequested = false
            when {
                state.notFound -> callAudioPlayer()
                state.isSuccess -> {
                    state.response?.let { chapter ->
                        if (chapter.id == 0) {
                            callAudioPlayer(chapter, true)
                        } else {
                            callAudioPlayer()
                        }
                    }
                }
            }
        }

        observe(viewLifecycleOwner, sendPartnerConfirmationViewModel.stateLiveData) { state ->
            when {
                // A loading state shows the progress dialog, and both error and success close it
                // before the status popup appears.
                state.isLoading -> showProgressDialog()
                state.isError -> {
                    hideCustomDialog()
                    showPartnerStatusMsg(false)
                }
                state.isSuccess -> {
                    hideCustomDialog()
                    showPartnerStatusMsg(true)
                    // Deleting the local partner comes only after a confirmed unlock, and its
                    // result drives handleNextStep.
                    deleteLocalPartner()
                }
            }
        }

        observe(viewLifecycleOwner, getPartnerByPlanIdViewModel.stateLiveData) { state ->
            when {
                // A missing partner leaves the row in its current state.
                state.isNotFound -> {
                }
                state.isSuccess -> {
                    state.response?.let {
                        getViewHolderContent()?.setLockedPartnerState(it)
                    }
                }
            }
        }

        observe(viewLifecycleOwner, deletePartnerViewModel.stateLiveData) { state ->
            when {
                state.isError -> {
                    // A failed delete is logged, yet handleNextStep still runs, so the row and the
                    // other screens refresh whether or not the delete worked.
                    CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                    handleNextStep()
                }
                state.isSuccess -> {
                    handleNextStep()
                }

            }
        }
    }

    private fun callAudioPlayer(
        chapterDomainModel: ChapterDomainModel? = null,
        hasProgress: Boolean = false
    ) {
        // Without progress, a fresh sample entry is built from the audiobook itself, starting at 0
        // ms; its duration is 0 unless a chapter is passed.
        if (!hasProgress) {
            activityPlayerStateViewModel.renderPlayerData(
                PlayerFile(
                    audiobookId = extraAudiobook.id,
                    chapterId = 0,
                    chapterTitle = "Prévia",
                    listenedPosition = 0L,
                    duration = chapterDomainModel?.durationInMs ?: 0L,
                    title = extraAudiobook.title,
                    author = FormatTextUtils.formatIdTitle(extraAudiobook.authors),
                    imageUrl = extraAudiobook.image,
                    remoteFileName = DownloadFileUtils.getDownloadSampleUrl(extraAudiobook.isbn, extraAudiobook.sample)
                )
            )
        } else {
            // With progress but no chapter, nothing is sent to the player.
            chapterDomainModel?.let {
                activityPlayerStateViewModel.renderPlayerData(
                    PlayerFile(
                        audiobookId = it.audiobookId,
                        chapterId = it.id,
                        chapterTitle = it.title,
                        listenedPosition = getListenedOrProgress(
                            it.listenedPosition ?: 0L,
                            it.progress ?: 0L
                        ),
                        duration = it.durationInMs,
                        title = extraAudiobook.title,
                        author = FormatTextUtils.formatIdTitle(extraAudiobook.authors),
                        imageUrl = extraAudiobook.image,
                        remoteFileName = DownloadFileUtils.getDownloadUrl(extraAudiobook.isbn, it.remoteFileName)
                    )
                )
            }
        }
    }

    override fun showPartnerDialog(responsePartner: PartnerResponseDomainModel) {
        LockedPartnerDialogFragment.newInstance(
            responsePartner,
            getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_unlock_header_title_prefix)
        )
            .apply {
                // Makes this fragment the dialog's target, matching the
                // LockedPartnerDialogListener it implements.
                setTargetFragment(this@DetailFragment, PARTNER_DIALOG_FRAGMENT_REQUEST_CODE)
            }.show(parentFragmentManager, LockedPartnerDialogFragment.TAG)
    }

    private fun showPartnerStatusMsg(isSuccess: Boolean) {
        if (isSuccess) {
            // A success message has an empty title, and its body comes from a shared library
            // string.
            showCustomMsg(
                "",
                getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_success_msg),
                PopupWindowStatus.SUCCESS
            )
        } else {
            // On failure, the partner's own popup error text becomes the title when present, and
            // the return skips the generic message.
            localPartner?.apply {
                this.popup?.apply {
                    this.error?.let {
                        showCustomMsg(
                            it,
                            getString(app.obtetor.audiobooks.library.base.R.string.partner_locked_popup_error_msg),
                            PopupWindowStatus.ERROR
                        )
                        return
                    }
                }
            }
            // Used when no partner was stored or its popup has no error text.
            showGenericErrorMsg()
        }
    }

    private fun deleteLocalPartner() {
        // With no stored partner, no delete runs, so handleNextStep and the refresh events do not
        // happen either.
        localPartner?.let {
            deletePartnerViewModel.deletePartner(
                it
            )
        }
    }

    private fun handleNextStep() {
        // Lets the content row move to its next state, then tells the home and bookshelf screens
        // to reload.
        getViewHolderContent()?.handleNextStep()
        sendForceRefreshEvent()
    }

    private fun sendForceRefreshEvent() {
        // Both screens are notified, since an unlocked partner can change what either one lists.
        EventBus.post(ForceHomeRefreshEvent())
        EventBus.post(ForceBookshelfRefreshEvent())
    }

}
