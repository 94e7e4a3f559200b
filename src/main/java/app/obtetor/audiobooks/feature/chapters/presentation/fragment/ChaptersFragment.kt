/*
 * Shows one audiobook's chapters and lets the user play them, download or cancel chapter audio,
 * delete downloaded chapters, and get or open a complementary PDF, with download and playback
 * progress drawn into the rows. The audiobook comes in as a parcelable argument. The first
 * onViewCreated reads it, wires click listeners and LiveData observers, builds the tutorial, and
 * then fillChapters asks view models for the instant-trade flag and per-chapter local data; the
 * first result builds the RecyclerView adapter and later results refresh it. User actions write
 * chapter statuses and download items through use-case view models and update any bound view
 * holder at once, and DownloadState events coming back through downloadStateViewModel are routed
 * either to the chapter handlers or, for chapter id Int.MIN_VALUE, to the complementary handlers.
 * Download-in-progress flags kept in PreferencesHelper are read by the edit-mode, action-button
 * and cancel logic.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.obtetor.audiobooks.feature.chapters.R
import app.obtetor.audiobooks.feature.chapters.databinding.FragmentChaptersBinding
import app.obtetor.audiobooks.feature.chapters.databinding.IncludeFragmentChaptersHeaderBinding
import app.obtetor.audiobooks.feature.chapters.presentation.adapter.ChaptersRecyclerViewAdapter
import app.obtetor.audiobooks.feature.chapters.presentation.fragment.InstantTradeBottomDialogFragment.InstantTradeDownloadClickType
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersAuxDataViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetLastChapterListenedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.InsertAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateAudiobookInstantTradeViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.VerifyInstantTradeViewModel
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadItemDomainModel
import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadState
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DeleteDownloadItemByChapterIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.InsertDownloadItemViewModel
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.player.presentation.isServiceRunning
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.showProgress
import java.net.HttpURLConnection
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Receives three kinds of callback: row buttons from the adapter, the confirm click from the
 * cancel-download dialog, and the choice made in the instant-trade bottom sheet. Both dialogs are
 * given this fragment as their target fragment, which is how their results get back here.
 */
class ChaptersFragment : BaseContainerFragment(),
    ChaptersRecyclerViewAdapter.OnChapterItemListener,
    CancelDownloadDialogFragment.CancelDownloadDialogClickListener,
    InstantTradeBottomDialogFragment.InstantTradeBottomDialogClickListeners {

    companion object {
        /**
         * Used as the fragment-manager tag when the instant-trade bottom sheet is shown.
         */
        private const val TAG = "ChaptersFragment"

        /**
         * Argument key under which verifyExtras reads the AudiobookDomainModel parcelable that
         * fills extraAudiobook.
         */
        const val EXTRA_AUDIOBOOK = "EXTRA_AUDIOBOOK"

        /**
         * Lists with more than this many chapters make configRecyclerview wait 500 ms before
         * building the adapter; for example, 101 chapters wait and 100 do not.
         */
        private const val RECYCLER_VIEW_LENGTH_TO_DELAY = 100

        /**
         * Corner radius given to the tutorial popup.
         */
        private const val POPUP_RADIUS = 20f
        /**
         * Request code passed to setTargetFragment for the instant-trade bottom sheet.
         */
        private const val INSTANT_TRADE_REQUEST_CODE = 873
        /**
         * Tutorial step ids. startTutorial sorts its states by these ids, so the popups appear as
         * download-all, single download, then detail card, whatever order they were added in.
         */
        const val TUTORIAL_DOWNLOAD_ALL = 1
        const val TUTORIAL_DOWNLOAD = 2
        const val TUTORIAL_SHOW_DETAIL = 3
    }

    /**
     * Set in every onViewCreated and cleared in onDestroyView. Every use goes through ?., so
     * observer callbacks that arrive while no view exists change no views.
     */
    private var binding: FragmentChaptersBinding? = null
    /**
     * Bound from the same root view as binding, so the header views are found inside the main
     * layout.
     */
    private var includeFragmentChaptersHeaderBinding: IncludeFragmentChaptersHeaderBinding? = null

    /**
     * Popup windows shown by the base container attach to this container; the result is null while
     * no view is bound.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.chapterFragmentContainer

    /**
     * Created once, in configRecyclerview, on the first chapter-data result; later results only
     * call updateList on it. While it is null, every list lookup in this class returns null and
     * does nothing.
     */
    private var chaptersRecyclerViewAdapter: ChaptersRecyclerViewAdapter? = null

    /**
     * Latest media id from the mediaMetadata observer. getChapterFromCurrentMediaId splits it at
     * "_" and uses the second piece as the chapter id, so "12_34" maps to chapter 34.
     */
    private var currentMediaItemId: String? = null

    /**
     * Chapter most recently queued by handleDownload or reported by handleChapterDownloadProgress.
     * As a lateinit, it throws if read before either of them has assigned it.
     */
    private lateinit var downloadChapter: ChapterDomainModel
    /**
     * Filled by verifyExtras from the EXTRA_AUDIOBOOK argument. fillChapters and nearly every
     * handler read it, so the argument must be present before the first onViewCreated finishes.
     */
    private lateinit var extraAudiobook: AudiobookDomainModel
    /**
     * Chapter whose delete is pending. The updateChapterLocalFileStatus observer resets its row to
     * NONE and then clears it back to null.
     */
    private var removedListenedItem: ChapterDomainModel? = null

    private val navManager: NavManager by inject()
    /**
     * Holds the download flags (chapterDownloadInProgress, chapterDownloadAllInProgress, the
     * in-progress audiobook list) and the tutorial flag that this screen reads and writes.
     */
    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * Supplies the placeholder drawable shown while the cover image loads.
     */
    private val circularProgressDrawable: CircleProgressGlideDrawable by inject()

    /**
     * Scoped to this fragment. The two sharedViewModel delegates below are scoped to the activity,
     * so they carry the player's state across screens.
     */
    private val downloadStateViewModel: DownloadStateViewModel by viewModel()
    private val nowPlayingViewModel: NowPlayingMediaViewModel by sharedViewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()
    /**
     * Each use-case view model below only starts work when called. Its outcome arrives on
     * stateLiveData and is handled in setViewModelObservers.
     */
    private val getChaptersAuxDataViewModel: GetChaptersAuxDataViewModel by viewModel()
    private val getLastChapterListenedByAudiobookIdViewModel: GetLastChapterListenedByAudiobookIdViewModel by viewModel()
    private val getAudiobookComplementaryViewModel: GetAudiobookComplementaryByAudiobookIdViewModel by viewModel()
    private val verifyInstantTradeViewModel: VerifyInstantTradeViewModel by viewModel()
    private val updateAudiobookInstantTradeViewModel: UpdateAudiobookInstantTradeViewModel by viewModel()
    private val updateChapterLocalFileStatusViewModel: UpdateChapterLocalFileStatusViewModel by viewModel()
    private val updateChapterLocalFileStatusByAudiobookIdViewModel: UpdateChapterLocalFileStatusByAudiobookIdViewModel by viewModel()
    private val deleteDownloadItemByAudiobookIdViewModel: DeleteDownloadItemByAudiobookIdViewModel by viewModel()
    private val deleteDownloadItemByChapterIdViewModel: DeleteDownloadItemByChapterIdViewModel by viewModel()
    private val deleteAudiobookComplementaryViewModel: DeleteAudiobookComplementaryViewModel by viewModel()
    private val insertDownloadItemViewModel: InsertDownloadItemViewModel by viewModel()
    private val insertAudiobookComplementaryViewModel: InsertAudiobookComplementaryViewModel by viewModel()

    /**
     * Edit mode shows delete icons on downloaded rows and the remove-all button. Several paths
     * force it back to false: a card click, verifyDownloadedFiles, and a successful status reset
     * for the whole audiobook.
     */
    private var isEditModeEnable = false
    /**
     * Set to true whenever a chapter is seen as DONE; only handleRemoveAllChaptersDownloaded sets
     * it back to false. handleEditMode and verifyDownloadedFiles read it to pick header controls.
     */
    private var hasDownloadedChapter = false
    /**
     * Written by updateComplementaryButton: true when the PDF record is found, false otherwise.
     */
    private var hasDownloadedComplementary = false
    /**
     * Copied from the verify result. Every check uses == true, so null behaves like false and the
     * download starts without the bottom sheet.
     */
    private var isInstantTrade: Boolean? = false

    /**
     * 200 ms fade that verifyDownloadedFiles applies to the visibility changes of the header
     * controls.
     */
    private val transition = Fade().apply {
        duration = 200
    }

    /**
     * Built by setupTutorial, which runs only on the first onViewCreated. clearTutorial and
     * remove-all set it to null, and every later call on it is skipped through ?..
     */
    internal var tutorial: BlurTutorial? = null

    /**
     * Reused list: startTutorial clears it and refills it on each run.
     */
    private val states: MutableList<TutorialState> by lazy {
        mutableListOf<TutorialState>()
    }

    private val tutorialListener = ChaptersFragmentTutorialListener(this)

    /**
     * The layout comes from the base class's getPersistentView. onViewCreated runs its one-time
     * setup only while hasInitializedRootView is false, but rebinds the views on every call.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_chapters)

    /**
     * Bindings are nulled before super so that no later ?. call reaches views from the destroyed
     * hierarchy.
     */
    override fun onDestroyView() {
        binding = null
        includeFragmentChaptersHeaderBinding = null
        super.onDestroyView()
    }

    /**
     * The one-time block runs in a fixed order. verifyExtras comes first because it assigns
     * extraAudiobook, which the listeners, the observers and fillChapters all read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.let { mainView ->
            binding = FragmentChaptersBinding.bind(mainView)
            // The header views are looked up inside the main layout's root, so the main binding
            // must exist first.
            includeFragmentChaptersHeaderBinding =
                IncludeFragmentChaptersHeaderBinding.bind(binding!!.root)
        }

        if (hasInitializedRootView.not()) {
            hasInitializedRootView = true

            verifyExtras()

            setClickListeners()

            setViewModelObservers()

            setupTutorial()

            // Sets the first header state. The adapter is still null here, so the per-row loops
            // inside skip.
            handleEditMode()
        }

        // Runs on every view creation, outside the one-time block, so coming back to the screen
        // reloads chapter statuses and the instant-trade flag.
        fillChapters()
    }

    /**
     * clearTutorial also posts TutorialStateEvent.Finished, so pausing sends that event even when
     * no tutorial is showing.
     */
    override fun onPause() {
        clearTutorial()
        super.onPause()
    }

    override fun onDestroy() {
        clearTutorial()
        super.onDestroy()
    }

    /**
     * Play on a row opens the player at that chapter; callAudioPlayer chooses the start position.
     */
    override fun onPlayBtnClicked(
        chapter: ChapterDomainModel,
    ) {
        callAudioPlayer(chapter)
    }

    /**
     * removedListenedItem is set before the status update, because the observer of that update is
     * what resets this chapter's row.
     */
    override fun onDeleteBtnClicked(
        chapter: ChapterDomainModel,
    ) {
        removedListenedItem = chapter

        updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
            audiobookId = extraAudiobook.id,
            chapterId = chapter.id,
            localFileStatus = ChapterLocalFileStatus.NONE
        )

        // Deletes the queued download item, the chapter's local file and the player's entry for
        // it.
        removeDownloadItem(chapter)
    }

    /**
     * Row download callback. When instant trade is on, the bottom sheet is shown first and carries
     * the row position, so that onStartListenedClick can find the chapter again.
     */
    override fun verifyInstantTrade(
        chapter: ChapterDomainModel,
        position: Int
    ) {
        if (isInstantTrade == true) {
            handleInstantTrade(
                InstantTradeDownloadClickType.SingleChapterClick,
                position
            )
        } else {
            handleDownload(chapter)
        }
    }

    /**
     * The dialog gets this fragment as its target so that the confirm click reaches
     * onConfirmCancelDownloadButtonClick.
     */
    override fun handleCancelDownload(chapter: ChapterDomainModel) {
        val dialog = CancelDownloadDialogFragment.newInstance(
            extraAudiobook.title,
            chapter
        )
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogTheme)
        dialog.setTargetFragment(this, 1)
        dialog.show(parentFragmentManager, "CancelDownloadDialogFragment")
    }

    /**
     * getAdapterPositionAndViewHolderByChapter looks chapters up with indexOf, which compares by
     * equals. For that reason the chapter the dialog returns is swapped for the adapter's current
     * entry with the same id.
     */
    override fun onConfirmCancelDownloadButtonClick(chapter: ChapterDomainModel) {
        val chapterDomainModel = chaptersRecyclerViewAdapter?.list?.first { it.id == chapter.id }

        // Nothing changes unless the row is currently bound to a view holder.
        getAdapterPositionAndViewHolderByChapter(chapterDomainModel)?.let { positionAndViewHolder ->
            val currentPosition = positionAndViewHolder.first
            val currentViewHolder = positionAndViewHolder.second

            val chapterDomainModelCurrentLocalFileStatus =
                chaptersRecyclerViewAdapter?.list?.get(currentPosition)?.localFileStatus

            // Chapter not downloaded yet
            if (chapterDomainModelCurrentLocalFileStatus != ChapterLocalFileStatus.DONE) {
                updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
                    audiobookId = chapter.audiobookId,
                    chapterId = chapter.id,
                    localFileStatus = ChapterLocalFileStatus.NONE
                )

                // The list entry is replaced by a NONE copy so the adapter agrees with storage,
                // and notifyItemChanged rebinds that row.
                val updatedChapterDomainModel = chapter.copy(localFileStatus = ChapterLocalFileStatus.NONE)
                chaptersRecyclerViewAdapter?.list?.set(currentPosition, updatedChapterDomainModel)
                chaptersRecyclerViewAdapter?.notifyItemChanged(currentPosition)

                removeDownloadItem(chapter)

                // A state marked cancelled and not completed for this chapter, handed to
                // downloadStateViewModel.sendCancelState.
                val state = DownloadState().apply {
                    audiobookId = chapter.audiobookId
                    chapterId = chapter.id
                    isCompleted = false
                    isCancelled = true
                }
                downloadStateViewModel.sendCancelState(state)

                currentViewHolder.setDownloadStatus(currentPosition, ChapterLocalFileStatus.NONE, false)

                // Clearing this flag lets the next showDownloadInProgress redraw the cancel button
                // instead of returning early.
                preferencesHelper.chapterDownloadInProgress = false

                setActionButtonText()
            }
        }
    }

    /**
     * The user chose to drop instant trade. The flag is cleared both locally and in storage, and
     * then the action that opened the sheet runs.
     */
    override fun onStartListenedClick(
        position: Int,
        instantTradeDownloadClickType: InstantTradeDownloadClickType
    ) {
        // Set locally before the download starts, so later clicks in this session skip the sheet
        // without waiting for the stored update.
        isInstantTrade = false

        updateAudiobookInstantTradeViewModel.updateInstantTrade(extraAudiobook.id, false)

        when (instantTradeDownloadClickType) {
            is InstantTradeDownloadClickType.SingleChapterClick -> chaptersRecyclerViewAdapter?.list?.get(
                position
            )?.let {
                handleDownload(it)
            }
            is InstantTradeDownloadClickType.AllChaptersClick -> {
                downloadAllChapters()
            }
            is InstantTradeDownloadClickType.ComplementaryClick -> {
                downloadComplementary()
            }
        }
    }

    /**
     * Opens the trade screen with this audiobook and true.
     */
    override fun onTradeClick(audiobookDomainModel: AudiobookDomainModel) {
        navManager.navigate(ChaptersFragmentDirections.navigateFromChaptersToTrade(audiobookDomainModel, true))
    }

    /**
     * The tutorial is anchored to the chapter container. When a popup is dismissed, it moves to
     * the next state if there is one; after the last state it clears itself through clearTutorial.
     */
    private fun setupTutorial() {
        binding?.let { binding ->
            tutorial = TutorialBuilder()
                .withParent(binding.chapterFragmentContainer)
                .withListener(tutorialListener)
                .withPopupLayout(BaseR.layout.view_tutorial)
                .withPopupCornerRadius(POPUP_RADIUS)
                .withOverlayColor(
                    ContextCompat.getColor(
                        requireContext(),
                        BaseR.color.black_alpha_30
                    )
                )
                .onPopupLayoutDismiss {
                    if (tutorial != null && tutorial!!.hasNext()) {
                        tutorial?.next()
                    } else {
                        clearTutorial()
                    }
                }
                .withPopupAppearAnimation(
                    BaseR.anim.tutorial_fade_in
                )
                .withPopupDisappearAnimation(
                    BaseR.anim.tutorial_fade_out
                )
                .build()
        }
    }

    /**
     * Called from onPause, onDestroy and the last popup dismissal. It always posts Finished, even
     * when tutorial is already null.
     */
    internal fun clearTutorial() {
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        EventBus.post(TutorialStateEvent.Finished)
    }

    /**
     * Queues one chapter. It remembers the chapter, marks its bound row as WAITING, saves WAITING
     * in storage, inserts a download item and adds the audiobook to the in-progress list. When the
     * insert finishes, its observer starts DownloadService.
     */
    private fun handleDownload(chapter: ChapterDomainModel) {
        downloadChapter = chapter

        val chapterId = chapter.id

        getAdapterPositionAndViewHolderByChapter(chapter)?.let { positionAndViewHolder ->
            val currentPosition = positionAndViewHolder.first
            val currentViewHolder = positionAndViewHolder.second

            // Guards against a position that is not in the list before the row is updated.
            if (currentPosition >= 0) {
                currentViewHolder.setDownloadStatus(currentPosition, ChapterLocalFileStatus.WAITING, false)
            }
        }

        updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
            audiobookId = extraAudiobook.id,
            chapterId = chapterId,
            localFileStatus = ChapterLocalFileStatus.WAITING
        )

        // Both file names are needed. The URL comes from the ISBN and the remote name, and the
        // local name is where the file is saved. If either is null, no download item is inserted.
        downloadChapter.remoteFileName?.let { remoteFileName ->
            downloadChapter.localFileName?.let { localFileName ->
                val downloadItemDomainModel = DownloadItemDomainModel(
                    extraAudiobook.id,
                    chapterId,
                    DownloadFileUtils.getDownloadUrl(extraAudiobook.isbn, remoteFileName),
                    localFileName
                )
                insertDownloadItemViewModel.insert(downloadItemDomainModel)
            }
        }

        // setActionButtonText checks this list, as strings, to tell whether a download-all run
        // belongs to this audiobook.
        preferencesHelper.addAudiobookDownloadInProgressList(extraAudiobook.id)
    }

    private fun setClickListeners() {
        // All listeners are debounced, so quick repeated taps do not fire twice.
        includeFragmentChaptersHeaderBinding?.run {
            chapterFragmentToolbarBackArrowImageView.setOnDebouncedClickListener {
                requireActivity().onBackPressed()
            }
        }

        binding?.run {
            // Tapping the card leaves edit mode before it opens the detail screen, so the header
            // is correct on return.
            chaptersFragmentCardView.setOnDebouncedClickListener {
                if (isEditModeEnable) {
                    isEditModeEnable = false
                    handleEditMode()
                }
                navManager.navigate(
                    ChaptersFragmentDirections.navigateFromChaptersToDetail(
                        extraAudiobook
                    )
                )
            }

            chaptersRemoveAllBtnTextView.setOnDebouncedClickListener {
                handleRemoveAllChaptersDownloaded()
            }
        }

        includeFragmentChaptersHeaderBinding?.run {
            chapterFragmentEditImageView.setOnDebouncedClickListener {
                isEditModeEnable = true
                handleEditMode()
            }
            chapterEditCompletedTextView.setOnDebouncedClickListener {
                isEditModeEnable = false
                handleEditMode()
            }
        }

        binding?.run {
            // One button with two roles: download all while any chapter is not DONE, or play the
            // last-listened chapter once all are DONE.
            chaptersFragmentDownloadActionBtnTextView.setOnDebouncedClickListener {
                if (!verifyIsAllChapterDownloaded()) {
                    handleDownloadAllChapters()
                } else {
                    getChapterCallPlayer()
                }
            }
            chaptersFragmentCancelDownloadActionBtnTextView.setOnDebouncedClickListener {
                handleCancelAllChaptersDownloads()
            }
        }
    }

    /**
     * Cancels everything pending for this audiobook. It deletes the queued items, clears the
     * flags, broadcasts cancel-all, and resets every chapter that is not DONE to NONE in storage
     * and in the list. Downloaded chapters are kept. Any chapter download error also leads here.
     */
    private fun handleCancelAllChaptersDownloads() {
        deleteDownloadItemByAudiobookIdViewModel.delete(extraAudiobook.id)

        preferencesHelper.removeAudiobookDownloadInProgressList(extraAudiobook.id)
        preferencesHelper.chapterDownloadAllInProgress = false
        preferencesHelper.chapterDownloadInProgress = false

        downloadStateViewModel.sendCancelAllState(DownloadState())

        // Keeps the DONE chapters first; the reset chapters are added after them.
        val newChapterList = chaptersRecyclerViewAdapter?.list
            ?.filter { it.localFileStatus == ChapterLocalFileStatus.DONE }
            ?.toMutableList()

        // Every chapter that is not DONE is rewritten, including ones already NONE.
        chaptersRecyclerViewAdapter?.list?.filter { it.localFileStatus != ChapterLocalFileStatus.DONE }
            ?.forEach {
                updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
                    audiobookId = it.audiobookId,
                    chapterId = it.id,
                    localFileStatus = ChapterLocalFileStatus.NONE
                )

                val updatedChapter = it.copy(localFileStatus = ChapterLocalFileStatus.NONE)
                newChapterList?.add(updatedChapter)
            }

        // The appended chapters break display order, hence the sort. Example: display orders
        // 1(2), 2(0), 3(2) become [1, 3], then [1, 3, 2], and are shown as [1, 2, 3].
        newChapterList?.let { chapterList ->
            chaptersRecyclerViewAdapter?.updateList(
                chapterList.sortedWith(displayOrderComparator)
            )
            // Runs only when an adapter exists, after the list has been replaced.
            setActionButtonText()
        }
    }

    private fun handleRemoveAllChaptersDownloaded() {
        // The view reset runs only for downloaded rows that have a bound view holder; file removal
        // runs for every downloaded row. The audiobook-wide status reset below covers storage for
        // all chapters.
        chaptersRecyclerViewAdapter?.list?.filter { it.localFileStatus == ChapterLocalFileStatus.DONE }
            ?.forEach { downloadedChapter ->
                getAdapterPositionAndViewHolderByChapter(downloadedChapter)?.let { positionAndViewHolder ->
                    val currentViewHolder = positionAndViewHolder.second

                    currentViewHolder.setDownloadableState()
                }
                removeDownloadItem(downloadedChapter)
            }

        // The tutorial is dropped without interrupt or onDestroy and without posting Finished.
        tutorial?.clearStates()
        tutorial = null

        // Queued items for the whole audiobook are deleted as well, not only the files of DONE
        // chapters.
        deleteDownloadItemByAudiobookIdViewModel.delete(extraAudiobook.id)

        // When this succeeds, its observer leaves edit mode, hides the edit controls and calls
        // fillChapters to reload the rows.
        updateChapterLocalFileStatusByAudiobookIdViewModel.updateLocalFileStatus(
            extraAudiobook.id,
            ChapterLocalFileStatus.NONE
        )
        // The complementary PDF is deleted only if it was found earlier.
        if (hasDownloadedComplementary) handleDeleteComplementaryClick()

        hasDownloadedChapter = false
        hasDownloadedComplementary = false
    }

    /**
     * Each of the three deletions is skipped while the fragment has no activity.
     */
    private fun removeDownloadItem(chapterDomainModel: ChapterDomainModel) {
        activity?.let {
            deleteDownloadItemByChapterIdViewModel.delete(chapterDomainModel.id)

            FileUtils.deleteAudiobookFile(
                it,
                chapterDomainModel.audiobookId,
                chapterDomainModel.id
            )

            activityPlayerStateViewModel.deleteAudiobook(
                chapterDomainModel.audiobookId,
                chapterDomainModel.id
            )
        }
    }

    /**
     * The sheet receives the audiobook, the row position and the click type. The user's choice
     * comes back through onStartListenedClick or onTradeClick.
     */
    private fun handleInstantTrade(
        instantTradeDownloadClickType: InstantTradeDownloadClickType,
        position: Int = 0
    ) {
        val dialog =
            InstantTradeBottomDialogFragment.newInstance(
                AudiobookDomainModel = extraAudiobook,
                position = position,
                instantTradeDownloadClickType = instantTradeDownloadClickType
            )
        dialog.setTargetFragment(this, INSTANT_TRADE_REQUEST_CODE)
        dialog.show(parentFragmentManager, ChaptersFragment.TAG)
    }

    private fun handleDownloadAllChapters() {
        if (isInstantTrade == true) {
            handleInstantTrade(InstantTradeDownloadClickType.AllChaptersClick)
        } else {
            downloadAllChapters()
        }
    }

    /**
     * Starts a download-all run. The cancel button appears, the audiobook is marked in progress,
     * and the all-in-progress flag is set before handleEditMode, so that call hides the edit icon.
     * Only NONE chapters are queued: with NONE, DONE and WAITING rows, only the first is queued.
     */
    private fun downloadAllChapters() {
        showDownloadInProgress()

        preferencesHelper.addAudiobookDownloadInProgressList(extraAudiobook.id)

        preferencesHelper.chapterDownloadAllInProgress = true

        handleEditMode()

        chaptersRecyclerViewAdapter?.list?.forEach { chapterDomainModel ->
            if (chapterDomainModel.localFileStatus == ChapterLocalFileStatus.NONE) handleDownload(chapterDomainModel)
        }
    }

    /**
     * The observer plays the returned chapter, or falls back to the list's first chapter when none
     * is found.
     */
    private fun getChapterCallPlayer() {
        getLastChapterListenedByAudiobookIdViewModel.getLastListened(extraAudiobook.id)
    }

    /**
     * Matches the header to isEditModeEnable, shows or hides delete icons on bound DONE rows, and
     * refreshes the complementary button. Both final branches end in verifyDownloadedFiles, which
     * decides the final visibility of the header controls.
     */
    private fun handleEditMode() {
        // Editing is unavailable while all chapters are downloading
        if (preferencesHelper.chapterDownloadAllInProgress) {
            includeFragmentChaptersHeaderBinding?.run {
                chapterFragmentEditImageView.gone()
            }
            return
        }

        if (isEditModeEnable) {
            includeFragmentChaptersHeaderBinding?.run {
                chapterFragmentEditImageView.gone()
                chapterEditCompletedTextView.setVisible()
            }
        } else {
            includeFragmentChaptersHeaderBinding?.run {
                chapterEditCompletedTextView.gone()
                chapterFragmentEditImageView.setVisible()
            }
        }

        // Only rows bound to a view holder get their delete icon changed here.
        if (hasDownloadedChapter) {
            chaptersRecyclerViewAdapter?.list?.forEach { chapter ->
                if (chapter.localFileStatus == ChapterLocalFileStatus.DONE) {
                    getAdapterPositionAndViewHolderByChapter(chapter)?.let { positionAndViewHolder ->
                        val currentViewHolder = positionAndViewHolder.second

                        currentViewHolder.setDeleteImageViewVisibility(
                            if (isEditModeEnable) View.VISIBLE else View.GONE
                        )
                        binding?.run {
                            // This is shown whenever a bound DONE row exists, even outside edit
                            // mode; verifyDownloadedFiles, which runs afterwards, hides it again
                            // when edit mode is off.
                            chaptersRemoveAllBtnTextView.setVisible()
                        }
                    }
                }
            }
        }

        // updateComplementaryButton itself ends by calling verifyDownloadedFiles, so either branch
        // applies the same final check.
        if (hasDownloadedComplementary) {
            updateComplementaryButton(true)
        } else {
            verifyDownloadedFiles()
        }
    }

    /**
     * True when every chapter is DONE. It is also true for an empty list, because all on an empty
     * list is true, and for a null adapter, through the elvis operator.
     */
    private fun verifyIsAllChapterDownloaded(): Boolean {
        return chaptersRecyclerViewAdapter?.list?.all { chapter ->
            chapter.localFileStatus == ChapterLocalFileStatus.DONE
        } ?: true
    }

    /**
     * Chooses the main button's label and icon. If a download-all run is active for this
     * audiobook, it either ends the run once all chapters are DONE or keeps the cancel button;
     * otherwise it shows play or download-all and removes the audiobook from the in-progress list.
     */
    private fun setActionButtonText() {
        binding?.run {
            chaptersFragmentDownloadActionBtnTextView.setVisible()
            chaptersFragmentCancelDownloadActionBtnTextView.gone()
        }

        // The stored list holds ids as strings, so the id is converted before contains.
        if (preferencesHelper.chapterDownloadAllInProgress && preferencesHelper.audiobookDownloadInProgressList?.contains(
                extraAudiobook.id.toString()
            ) == true
        ) {
            // The run is finished: the flags are cleared, and the button shows the play label with
            // no drawables.
            if (verifyIsAllChapterDownloaded()) {
                preferencesHelper.removeAudiobookDownloadInProgressList(extraAudiobook.id)
                preferencesHelper.chapterDownloadAllInProgress = false

                binding?.run {
                    chaptersFragmentDownloadActionBtnTextView.background =
                        ContextCompat.getDrawable(
                            requireContext(),
                            BaseR.drawable.btn_white_bg_accent_border_selector
                        )
                    chaptersFragmentDownloadActionBtnTextView.setTextColor(
                        ContextCompat.getColorStateList(
                            requireContext(),
                            BaseR.color.text_button_white_background_selector
                        )
                    )
                    chaptersFragmentDownloadActionBtnTextView.setText(
                        R.string.chapters_see_detail_btn_play_label
                    )
                    chaptersFragmentDownloadActionBtnTextView.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                }
            } else {
                showDownloadInProgress()
            }

            // Runs after the flag may have been cleared, so the edit icon can come back once the
            // run ends.
            handleEditMode()
        } else {
            // Outside a run the icon follows the label. For example, with chapters DONE and NONE,
            // the button shows download-all with a leading download icon.
            val textResId = if (verifyIsAllChapterDownloaded()) {
                binding?.chaptersFragmentDownloadActionBtnTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                R.string.chapters_see_detail_btn_play_label
            } else {
                binding?.chaptersFragmentDownloadActionBtnTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.btn_download_tiny_selector,
                        null
                    ),
                    null,
                    null,
                    null
                )
                R.string.chapters_btn_download_all_label
            }
            binding?.run {
                chaptersFragmentDownloadActionBtnTextView.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        BaseR.drawable.btn_white_bg_accent_border_selector
                    )
                chaptersFragmentDownloadActionBtnTextView.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        BaseR.color.text_button_white_background_selector
                    )
                )
                chaptersFragmentDownloadActionBtnTextView.setText(
                    textResId
                )
            }
            preferencesHelper.removeAudiobookDownloadInProgressList(extraAudiobook.id)
        }
    }

    /**
     * Swaps the main button for the cancel-all button with a white spinner at the start of its
     * text. The early return prevents restarting the spinner on every progress event while the
     * button is already showing.
     */
    private fun showDownloadInProgress() {
        if (preferencesHelper.chapterDownloadInProgress && binding?.chaptersFragmentCancelDownloadActionBtnTextView?.visibility == View.VISIBLE) return

        binding?.run {
            chaptersFragmentDownloadActionBtnTextView.invisible()
            chaptersFragmentCancelDownloadActionBtnTextView.setVisible()
            chaptersFragmentCancelDownloadActionBtnTextView.showProgress {
                progressColor = Color.WHITE
                gravity = DrawableButton.GRAVITY_TEXT_START
                buttonText = getString(R.string.chapters_btn_download_cancel_all_label)
            }
        }
        preferencesHelper.chapterDownloadInProgress = true
    }

    /**
     * Reached on a 401 download error. It wipes all stored preferences, stops the player and opens
     * the enter screen with true.
     */
    private fun showExpiredSession() {
        preferencesHelper.clear()
        verifyPlayerAndStop()
        navManager.navigate(
            ChaptersFragmentDirections.navigateFromChaptersToEnter(true)
        )
    }

    /**
     * Reads the audiobook argument and fills the header. It asks for the complementary record only
     * when the audiobook lists a complementary file. If the argument is missing, nothing here is
     * set.
     */
    private fun verifyExtras() {
        arguments?.run {
            getParcelable<AudiobookDomainModel>(EXTRA_AUDIOBOOK)?.let {
                extraAudiobook = it

                it.title?.let { title ->
                    binding?.run {
                        chaptersFragmentTitleTextView.text = title
                        chaptersFragmentTitleTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
                        // A limit of -1 repeats the marquee without end, and isSelected must be
                        // true for a TextView marquee to scroll.
                        chaptersFragmentTitleTextView.marqueeRepeatLimit = -1
                        chaptersFragmentTitleTextView.isSelected = true
                    }
                }

                it.authors?.let { author ->
                    binding?.run {
                        chaptersFragmentAuthorTextView.text = FormatTextUtils.formatIdTitle(author)
                    }
                }

                it.rating?.let { rating ->
                    binding?.run {
                        chaptersFragmentRatingValueTextView.text = rating.toString()
                    }
                }

                it.ratingCount?.let { ratingCount ->
                    binding?.run {
                        chaptersFragmentRatingQuantityTextView.text = getString(R.string.chapters_reviews_suffix, "$ratingCount")
                    }
                }

                it.image?.let { imageURL -> handleImage(imageURL) }

                // The lookup's observer then shows the complementary button in its open or
                // download form.
                if (it.complementary?.isNotEmpty() == true) {
                    handleComplementary()
                }
            }
        }
    }

    /**
     * A progress dialog is shown, then the instant-trade flag and chapter data are requested. The
     * chapter-data observer hides the dialog when its state arrives. No chapter request is made
     * when chapters is null.
     */
    private fun fillChapters() {
        showProgressDialog()

        verifyInstantTradeViewModel.verifyInstantTrade(extraAudiobook.id)
        extraAudiobook.let {
            it.chapters?.toList()?.let { chapters ->
                getChaptersAuxDataViewModel.fillChaptersAuxData(
                    audiobookId = it.id,
                    chapters = chapters
                )
            }
        }
    }

    /**
     * Loads the cover as a bitmap through an image-handler URL built for the screen's display
     * metrics. It shows the circular placeholder, fits the image with 3-pixel rounded corners and
     * cross-fades it in.
     */
    private fun handleImage(imageUrl: String) {
        binding?.run {
            chaptersFragmentImageView.let {
                GlideApp.with(this@ChaptersFragment)
                    .asBitmap()
                    .centerInside()
                    .load(
                        ImageHandlerUtils.concatImageHandlerURL(
                            "https://static-audiobooks.example/",
                            imageUrl,
                            resources.displayMetrics
                        )
                    )
                    .placeholder(circularProgressDrawable.circularProgressDrawable)
                    .transform(MultiTransformation(FitCenter(), RoundedCorners(3)))
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .into(it)
            }
        }
    }

    private fun handleComplementary() {
        getAudiobookComplementaryViewModel.getById(extraAudiobook.id)
    }

    /**
     * Runs in lifecycleScope when the first chapter-data result arrives. It builds the adapter
     * over a mutable copy of the list, attaches it, swaps the spinner for the list, and then sets
     * the button, the downloaded flag, the playing row and the tutorial.
     */
    internal suspend fun configRecyclerview(
        context: Context,
        chaptersList: List<ChapterDomainModel>
    ) {
        // Long chapter lists are set up after a short delay
        if (chaptersList.size > RECYCLER_VIEW_LENGTH_TO_DELAY) delay(500)

        chaptersRecyclerViewAdapter = ChaptersRecyclerViewAdapter(
            context, chaptersList.toMutableList(), this@ChaptersFragment
        )
        binding?.run {
            chaptersFragmentRecyclerView.layoutManager = LinearLayoutManager(context)
            chaptersFragmentRecyclerView.setHasFixedSize(true)
            // With no item animator, the frequent notifyItemChanged calls from progress updates
            // rebind rows without change animations.
            chaptersFragmentRecyclerView.itemAnimator = null
            chaptersFragmentRecyclerView.adapter = chaptersRecyclerViewAdapter
            chaptersFragmentRecyclerView.isNestedScrollingEnabled = false

            chaptersFragmentProgressBar.gone()
            chaptersFragmentRecyclerView.setVisible()
        }

        setActionButtonText()

        // Only ever sets the flag to true; nothing here sets it back to false.
        if (chaptersList.any { chapterDomainModel -> chapterDomainModel.localFileStatus == ChapterLocalFileStatus.DONE }) {
            hasDownloadedChapter = true
        }

        updateChapterProgressData()

        // Runs only while the stored flag is true; startTutorial sets it to false, so the tutorial
        // is shown once.
        if (preferencesHelper.showChapterTutorial) {
            lifecycleScope.launch {
                startTutorial()
            }
        }
    }

    /**
     * Waits 400 ms so the rows can be laid out, and gives up if the fragment is being removed. It
     * then marks the tutorial as seen and builds the steps.
     */
    internal suspend fun startTutorial() {
        delay(400)
        if (isRemoving) return

        EventBus.post(TutorialStateEvent.Started)
        preferencesHelper.showChapterTutorial = false

        states.clear()

        binding?.run {
            states.add(ViewState(TUTORIAL_DOWNLOAD_ALL, chaptersFragmentDownloadActionBtnTextView))

            val chapterDownloaded =
                chaptersRecyclerViewAdapter?.list?.firstOrNull { it.localFileStatus == ChapterLocalFileStatus.DONE }
            // The single-download step is added only when no chapter is DONE and row 0 is bound.
            // If any chapter is downloaded, only steps 1 and 3 are shown.
            if (chapterDownloaded == null) {
                binding?.run {
                    chaptersFragmentRecyclerView.findViewHolderForAdapterPosition(0)?.let {
                        val item = it as ChaptersRecyclerViewAdapter.ChaptersRecyclerViewHolder
                        states.add(
                            ViewState(
                                TUTORIAL_DOWNLOAD,
                                item.download
                            )
                        )
                    }
                }
            }

            states.add(ViewState(TUTORIAL_SHOW_DETAIL, chaptersFragmentCardView))
        }

        // Sorting by id fixes the popup order at 1, 2, 3.
        tutorial?.addAllStates(states.sortedWith(compareBy { it.id }))

        tutorial?.start()
    }

    private fun setViewModelObservers() {
        observe(this, downloadStateViewModel.state) {
            // Int.MIN_VALUE is the chapter id that downloadComplementary gives the PDF's download
            // item, so these events belong to the complementary file.
            if (it.chapterId == Int.MIN_VALUE) {
                handleComplementaryDownloadProgress(it)
            } else {
                handleChapterDownloadProgress(it)
            }
        }

        // Every position tick redraws the progress bar of the chapter now playing.
        observe(this, nowPlayingViewModel.mediaPosition) { startPlayerProgressListener() }

        // A new track stores its id and moves the playing mark to the matching row.
        observe(this, nowPlayingViewModel.mediaMetadata) { mediaMetadata ->
            currentMediaItemId = mediaMetadata.id
            updateChapterProgressData()
        }

        observe(this, verifyInstantTradeViewModel.stateLiveData) { state ->
            isInstantTrade = state.isInstantTrade
        }

        // Hides the progress dialog, and shows the edit icon when any chapter is DONE and no
        // download-all run is active. The first response builds the adapter; later ones replace
        // its list and redraw the button and playing row.
        observe(this, getChaptersAuxDataViewModel.stateLiveData) { state ->
            hideCustomDialog()
            state.response?.let { response ->
                if (response.any { it.localFileStatus == ChapterLocalFileStatus.DONE } && preferencesHelper.chapterDownloadAllInProgress.not()) {
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterFragmentEditImageView.setVisible()
                    }
                }

                if (chaptersRecyclerViewAdapter != null) {
                    chaptersRecyclerViewAdapter?.updateList(response)

                    setActionButtonText()

                    updateChapterProgressData()
                } else {
                    // The spinner stays visible while configRecyclerview may wait its 500 ms
                    // delay.
                    binding?.chaptersFragmentProgressBar?.setVisible()
                    binding?.chaptersFragmentRecyclerView?.gone()

                    lifecycleScope.launch {
                        configRecyclerview(requireContext(), response)
                    }
                }
            }
        }

        // Fires for every single-chapter status write, including the WAITING written by
        // handleDownload. When removedListenedItem is null, no row is reset.
        observe(this, updateChapterLocalFileStatusViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                getAdapterPositionAndViewHolderByChapter(removedListenedItem)
                    ?.let { positionAndViewHolder ->
                        val currentPosition = positionAndViewHolder.first
                        val currentViewHolder = positionAndViewHolder.second

                        currentViewHolder.setDownloadStatus(currentPosition, ChapterLocalFileStatus.NONE, false)
                    }
                removedListenedItem = null

                if (chaptersRecyclerViewAdapter?.list?.any { chapterDomainModel -> chapterDomainModel.localFileStatus == ChapterLocalFileStatus.DONE } == true) {
                    hasDownloadedChapter = true
                }

                // With a complementary file, the lookup's observer refreshes the button, and that
                // ends in verifyDownloadedFiles. Without one, verifyDownloadedFiles is called
                // directly.
                if (extraAudiobook.complementary?.isNotEmpty() == true) {
                    handleComplementary()
                } else {
                    verifyDownloadedFiles()
                }
            }
        }

        // Success of the audiobook-wide reset to NONE: edit mode ends, the edit controls are
        // hidden, and the chapters are reloaded.
        observe(this, updateChapterLocalFileStatusByAudiobookIdViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                isEditModeEnable = false

                includeFragmentChaptersHeaderBinding?.run {
                    chapterFragmentEditImageView.gone()
                    chapterEditCompletedTextView.gone()
                }

                binding?.run {
                    chaptersRemoveAllBtnTextView.gone()
                }

                fillChapters()
            }
        }

        // Each finished insert starts DownloadService unless it is already running. From Android O
        // onward, startForegroundService is used.
        observe(this, insertDownloadItemViewModel.stateLiveData) { state ->
            if (state.isFinished) {
                if (!requireContext().isServiceRunning(DownloadService::class.java.name)) {
                    val intent = DownloadService.newIntent(requireActivity())
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        requireActivity().startForegroundService(intent)
                    } else {
                        requireActivity().startService(intent)
                    }
                }
            }
        }

        // Found shows the open form of the complementary button, not found shows the download
        // form, and any other state changes nothing.
        observe(this, getAudiobookComplementaryViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                updateComplementaryButton(true)
            } else if (state.isNotFound) {
                updateComplementaryButton(false)
            }
        }

        // Follows the record inserted after a completed PDF download. An error falls back to the
        // download form.
        observe(this, insertAudiobookComplementaryViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                updateComplementaryButton(true)
            } else if (state.isError) {
                updateComplementaryButton(false)
            }
        }

        // Result of the last-listened query started by the action button.
        observe(this, getLastChapterListenedByAudiobookIdViewModel.stateLiveData) { state ->
            if (state.notFound) {
                chaptersRecyclerViewAdapter?.list?.get(0)?.let { chapterDomainModel ->
                    callAudioPlayer(chapterDomainModel)
                }
            } else if (state.isSuccess) {
                state.response?.let { chapterDomainModel -> callAudioPlayer(chapterDomainModel) }
            }
        }
    }

    /**
     * Clears isPlaying on each entry in place and rebinds every row, one notifyItemChanged per
     * index.
     */
    private fun handleItemPlayerStateStopped() {
        chaptersRecyclerViewAdapter?.list?.forEachIndexed { index, chapterDomainModel ->
            chapterDomainModel.isPlaying = false
            chaptersRecyclerViewAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * All rows are unmarked first, then only the chapter of the current media is marked.
     */
    private fun updateChapterProgressData() {
        handleItemPlayerStateStopped()

        // The copy carries the player's current position, and isPlaying is true only when the
        // playback state equals STATE_PLAYING.
        getChapterFromCurrentMediaId()?.let { updatedChapterDomainModel ->
            val newChapterDomainModel = updatedChapterDomainModel.copy(
                listenedPosition = nowPlayingViewModel.mediaPosition.value,
                isPlaying = nowPlayingViewModel.playbackStateLiveData.value == PlaybackStateCompat.STATE_PLAYING
            )
            chaptersRecyclerViewAdapter?.updatePlayedData(newChapterDomainModel)
        }
    }

    /**
     * Progress is drawn only for DONE chapters with a bound row, and only when the position does
     * not exceed the duration. A position of 61000 with a duration of 60000 is skipped.
     */
    private fun startPlayerProgressListener() {
        getChapterFromCurrentMediaId()?.let { chapterDomainModel ->
            if (chapterDomainModel.localFileStatus == ChapterLocalFileStatus.DONE) {
                nowPlayingViewModel.mediaMetadata.value?.let { mediaMetadata ->
                    val mediaDuration = mediaMetadata.duration
                    val mediaPosition = nowPlayingViewModel.mediaPosition.value
                    if (!(mediaPosition != null && mediaPosition > mediaDuration)) {
                        getAdapterPositionAndViewHolderByChapter(chapterDomainModel)?.let { positionAndViewHolder ->
                            val currentViewHolder = positionAndViewHolder.second

                            if (mediaPosition != null) {
                                currentViewHolder.updateChapterProgress(
                                    mediaPosition,
                                    mediaDuration
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the stored media id, or the current metadata id when none is stored. With "12_34", the
     * second piece "34" is compared with each chapter id as a string.
     */
    private fun getChapterFromCurrentMediaId(): ChapterDomainModel? = (currentMediaItemId ?: nowPlayingViewModel.mediaMetadata.value?.id)?.let { id ->
        val chapterId = id.split("_")[1]
        chaptersRecyclerViewAdapter?.list?.firstOrNull { it.id.toString() == chapterId }
    }

    /**
     * Returns the list index and view holder only when the chapter is in the list and its row is
     * bound; otherwise it returns null. indexOf compares entries by equals, so the argument must
     * match the adapter's current entry.
     */
    private fun getAdapterPositionAndViewHolderByChapter(chapterDomainModel: ChapterDomainModel?): Pair<Int, ChaptersRecyclerViewAdapter.ChaptersRecyclerViewHolder>? {
        val currentPosition = chaptersRecyclerViewAdapter?.list?.indexOf(chapterDomainModel) ?: return null

        val currentViewHolder = binding?.chaptersFragmentRecyclerView?.findViewHolderForAdapterPosition(currentPosition)

        if (currentViewHolder != null) {
            return Pair(
                currentPosition,
                currentViewHolder as ChaptersRecyclerViewAdapter.ChaptersRecyclerViewHolder
            )
        }

        return null
    }

    /**
     * Applies one chapter event. Events for chapters not in the list, or whose row is not bound,
     * change no UI. An error resets the row, shows a message and cancels every pending download.
     * Otherwise the cancel button, size and progress are refreshed.
     */
    private fun handleChapterDownloadProgress(downloadState: DownloadState) {
        chaptersRecyclerViewAdapter?.list?.firstOrNull { it.id == downloadState.chapterId }
            ?.let { chapterDomainModel ->
                downloadChapter = chapterDomainModel

                getAdapterPositionAndViewHolderByChapter(chapterDomainModel)?.let { positionAndViewHolder ->
                    val currentPosition = positionAndViewHolder.first
                    val currentViewHolder = positionAndViewHolder.second

                    val errorCode = downloadState.errorCode
                    if (errorCode != null) {
                        currentViewHolder.setDownloadStatus(currentPosition, ChapterLocalFileStatus.NONE, isEditModeEnable)

                        downloadError(errorCode)

                        preferencesHelper.chapterDownloadInProgress = false

                        handleCancelAllChaptersDownloads()
                    } else {
                        showDownloadInProgress()

                        // The size arrives as a wider number and is narrowed to Int for the row.
                        currentViewHolder.setDownloadSize(downloadState.size.toInt())
                        currentViewHolder.updateDownloadProgress(downloadState.progress)
                    }

                    // Checked after the error branch, so one state can go through both branches.
                    if (downloadState.isCompleted) {
                        hasDownloadedChapter = true

                        verifyDownloadedFiles()

                        currentViewHolder.setDownloadStatus(currentPosition, ChapterLocalFileStatus.DONE, isEditModeEnable)

                        preferencesHelper.chapterDownloadInProgress = false

                        setActionButtonText()
                    }
                }
            }
    }

    /**
     * A 401 ends the session, a 408 shows the network message, the service's full-storage code
     * shows the storage message, and any other code shows the generic message.
     */
    private fun downloadError(errorCode: Int) {
        when (errorCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> showExpiredSession()
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> showNetworkErrorMsg()
            DownloadService.FULL_STORAGE_ERROR_CODE -> showFullStorageErrorMsg()
            else -> showGenericErrorMsg()
        }
    }

    /**
     * Sends the chapter to the activity's player state. The start position comes from
     * getListenedOrProgress, with a null listened position or null progress taken as 0.
     */
    private fun callAudioPlayer(chapterDomainModel: ChapterDomainModel) {
        activityPlayerStateViewModel.renderPlayerData(
            PlayerFile(
                extraAudiobook.id,
                chapterDomainModel.id,
                chapterDomainModel.title,
                getListenedOrProgress(
                    chapterDomainModel.listenedPosition ?: 0L,
                    chapterDomainModel.progress ?: 0L
                ),
                chapterDomainModel.durationInMs,
                extraAudiobook.title,
                FormatTextUtils.formatIdTitle(extraAudiobook.authors),
                extraAudiobook.image,
                DownloadFileUtils.getDownloadUrl(extraAudiobook.isbn, chapterDomainModel.remoteFileName),
                chapterDomainModel.isFinished
            )
        )
    }

    /**
     * Draws one of three forms of the complementary button. Found in edit mode gives red delete;
     * found outside edit mode gives open, which stops the player and opens the PDF viewer; not
     * found gives download. Every call ends with verifyDownloadedFiles.
     */
    private fun updateComplementaryButton(isFound: Boolean) {
        binding?.run {
            chaptersFragmentDownloadComplementaryBtnTextView.setVisible()
            chaptersFragmentDownloadComplementaryImageView.setVisible()
            chaptersFragmentDownloadComplementaryDividerView.setVisible()
        }
        if (isFound) {
            hasDownloadedComplementary = true
            if (isEditModeEnable) {
                binding?.run {
                    chaptersFragmentDownloadComplementaryProgressLayout.gone()

                    FormatTextUtils.setUnderlineToTextView(
                        getString(BaseR.string.chapters_delete_complementary_btn_label),
                        chaptersFragmentDownloadComplementaryBtnTextView
                    )
                    chaptersFragmentDownloadComplementaryBtnTextView.setTextColor(
                        ResourcesCompat.getColor(resources, BaseR.color.red_F5194B, null)
                    )
                    chaptersFragmentDownloadComplementaryImageView.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, BaseR.drawable.ic_delete_red, null)
                    )
                    chaptersFragmentDownloadComplementaryBtnTextView.setOnDebouncedClickListener {
                        handleDeleteComplementaryClick()
                    }
                    chaptersFragmentDownloadComplementaryImageView.setOnDebouncedClickListener {
                        handleDeleteComplementaryClick()
                    }
                }
            } else {
                binding?.run {
                    FormatTextUtils.setUnderlineToTextView(
                        getString(BaseR.string.chapters_open_complementary_btn_label),
                        chaptersFragmentDownloadComplementaryBtnTextView
                    )
                    chaptersFragmentDownloadComplementaryBtnTextView.setTextColor(
                        ResourcesCompat.getColor(resources, BaseR.color.green_00C38C, null)
                    )
                    chaptersFragmentDownloadComplementaryImageView.invisible()
                    chaptersFragmentDownloadComplementaryProgressLayout.gone()
                    chaptersFragmentDownloadComplementaryBtnTextView.setOnDebouncedClickListener {
                        verifyPlayerAndStop()

                        navManager.navigate(
                            ChaptersFragmentDirections.navigateFromChaptersToPdfViewer(
                                extraAudiobook.id,
                                extraAudiobook.title
                            )
                        )
                    }
                }
            }
        } else {
            hasDownloadedComplementary = false
            binding?.run {
                chaptersFragmentDownloadComplementaryProgressLayout.invisible()
                chaptersFragmentDownloadComplementaryBtnTextView.setTextColor(
                    ResourcesCompat.getColor(resources, BaseR.color.green_00C38C, null)
                )
                chaptersFragmentDownloadComplementaryImageView.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_download, null)
                )
                FormatTextUtils.setUnderlineToTextView(
                    getString(R.string.chapters_download_complementary_btn_label),
                    chaptersFragmentDownloadComplementaryBtnTextView
                )
                chaptersFragmentDownloadComplementaryBtnTextView.setOnDebouncedClickListener {
                    handleDownloadComplementaryClick()
                }
                chaptersFragmentDownloadComplementaryImageView.setOnDebouncedClickListener {
                    handleDownloadComplementaryClick()
                }
            }
        }

        verifyDownloadedFiles()
    }

    /**
     * Resets the progress bar, deletes the PDF file and its record, and switches the button back
     * to download.
     */
    private fun handleDeleteComplementaryClick() {
        binding?.run {
            chaptersFragmentDownloadComplementaryDownloadingProgressView.progress = 0
        }
        FileUtils.deleteAudiobookComplementaryFile(requireContext(), extraAudiobook.id)
        deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(extraAudiobook.id)
        updateComplementaryButton(false)
    }

    private fun handleDownloadComplementaryClick() {
        if (isInstantTrade == true) {
            handleInstantTrade(InstantTradeDownloadClickType.ComplementaryClick)
        } else {
            downloadComplementary()
        }
    }

    /**
     * Shows the progress layout and queues the PDF with chapter id Int.MIN_VALUE. For audiobook
     * 42, the local name is "42--2147483648.pdf". Insertion then starts DownloadService through
     * the insert observer.
     */
    private fun downloadComplementary() {
        binding?.run {
            chaptersFragmentDownloadComplementaryImageView.invisible()
            chaptersFragmentDownloadComplementaryProgressLayout.setVisible()
            chaptersFragmentDownloadComplementaryBtnTextView.text =
                getString(R.string.chapters_downloading_complementary_btn_label)
            FormatTextUtils.setUnderlineToTextView(
                getString(R.string.chapters_downloading_complementary_btn_label),
                chaptersFragmentDownloadComplementaryBtnTextView
            )
        }

        extraAudiobook.complementary?.let { complementary ->
            val downloadItemDomainModel = DownloadItemDomainModel(
                extraAudiobook.id,
                Int.MIN_VALUE,
                DownloadFileUtils.getDownloadComplementaryUrl(extraAudiobook.isbn, complementary),
                "${extraAudiobook.id}-${Int.MIN_VALUE}.pdf"
            )
            insertDownloadItemViewModel.insert(downloadItemDomainModel)
        }
    }

    /**
     * Completion stores a complementary record, which the insert observer turns into the open
     * button. A cancel or an error deletes the record and shows download. Any other event only
     * moves the progress bar.
     */
    private fun handleComplementaryDownloadProgress(downloadState: DownloadState) {
        binding?.run {
            chaptersFragmentDownloadComplementaryImageView.invisible()
            chaptersFragmentDownloadComplementaryProgressLayout.setVisible()
        }

        when {
            downloadState.isCompleted -> {
                insertAudiobookComplementaryViewModel.insertAudiobook(
                    AudiobookComplementaryDomainModel(
                        extraAudiobook.id,
                        extraAudiobook.title,
                        extraAudiobook.image,
                        downloadState.size
                    )
                )
            }
            downloadState.isCancelled -> {
                deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(extraAudiobook.id)
                updateComplementaryButton(false)
            }
            else -> {
                val errorCode = downloadState.errorCode
                if (errorCode != null) {
                    downloadError(errorCode)

                    deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(extraAudiobook.id)
                    updateComplementaryButton(false)
                } else {
                    updateDownloadComplementaryProgress(downloadState)
                }
            }
        }
    }

    /**
     * The bar's max is reset only when the reported size changes, and the progress is set on every
     * event.
     */
    private fun updateDownloadComplementaryProgress(downloadState: DownloadState) {
        binding?.run {
            chaptersFragmentDownloadComplementaryDownloadingProgressView.let { progressView ->
                if (progressView.max != downloadState.size.toInt())
                    progressView.max = downloadState.size.toInt()
                progressView.progress = downloadState.progress
            }
        }
    }

    /**
     * Sets the header edit controls and the remove-all button. During a download-all run, all of
     * them are hidden and edit mode is forced off without a fade. Otherwise the change fades in.
     * With downloaded chapters in edit mode, remove-all and done are shown; with only the
     * complementary file in edit mode, done is shown but remove-all stays hidden.
     */
    private fun verifyDownloadedFiles() {
        if (preferencesHelper.chapterDownloadAllInProgress) {
            includeFragmentChaptersHeaderBinding?.run {
                chapterFragmentEditImageView.gone()
            }
            binding?.run {
                chaptersRemoveAllBtnTextView.gone()
            }
            includeFragmentChaptersHeaderBinding?.run {
                chapterEditCompletedTextView.gone()
            }

            isEditModeEnable = false

            return
        } else {
            binding?.chapterFragmentContainer?.let {
                TransitionManager.beginDelayedTransition(
                    it, transition
                )
            }
        }

        // With nothing downloaded, there is nothing to edit, so every control is hidden and edit
        // mode ends.
        if (!hasDownloadedChapter && !hasDownloadedComplementary) {
            binding?.run {
                chaptersRemoveAllBtnTextView.gone()
            }
            includeFragmentChaptersHeaderBinding?.run {
                chapterFragmentEditImageView.gone()
                chapterEditCompletedTextView.gone()
            }
            isEditModeEnable = false
        } else {
            if (hasDownloadedChapter) {
                if (isEditModeEnable) {
                    binding?.run {
                        chaptersRemoveAllBtnTextView.setVisible()
                    }
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterEditCompletedTextView.setVisible()
                        chapterFragmentEditImageView.gone()
                    }
                } else {
                    binding?.run {
                        chaptersRemoveAllBtnTextView.gone()
                    }
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterEditCompletedTextView.gone()
                        chapterFragmentEditImageView.setVisible()
                    }
                    isEditModeEnable = false
                }
            } else if (hasDownloadedComplementary) {
                if (isEditModeEnable) {
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterEditCompletedTextView.setVisible()
                    }
                    binding?.run {
                        chaptersRemoveAllBtnTextView.gone()
                    }
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterFragmentEditImageView.gone()
                    }
                } else {
                    binding?.run {
                        chaptersRemoveAllBtnTextView.gone()
                    }
                    includeFragmentChaptersHeaderBinding?.run {
                        chapterEditCompletedTextView.gone()
                        chapterFragmentEditImageView.setVisible()
                    }
                    isEditModeEnable = false
                }
            }
        }
    }

    /**
     * Called before opening the PDF and on session expiry.
     */
    private fun verifyPlayerAndStop() {
        activityPlayerStateViewModel.stopPlayer()
    }
}
