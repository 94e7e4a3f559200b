/*
 * Shows the user's downloaded audiobooks as a list and lets them open, delete or bulk-remove them.
 * After the view is created, either a running data sync is awaited or the chapter-downloaded query
 * starts at once. Its result rebuilds the rows and then triggers the complementary-downloaded
 * query, which merges in any missing audiobooks and asks for each one's complementary file size.
 * audiobookDomainList and downloadItemList are shared by every observer and by removal. A one-time
 * tutorial may run over the first row and the edit icon once a list has been shown.
 */
package app.obtetor.audiobooks.feature.downloads.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.downloads.databinding.FragmentAudiobooksDownloadsBinding
import app.obtetor.audiobooks.feature.downloads.domain.model.AudiobookDownloadDomainModel
import app.obtetor.audiobooks.feature.downloads.presentation.adapter.AudiobookDownloadsRecyclerViewAdapter
import app.obtetor.audiobooks.feature.downloads.presentation.manager.LinearLayoutManagerWrapper
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithChapterDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookWithComplementaryDownloadedViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible

import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState

import java.net.HttpURLConnection

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Observers are registered on viewLifecycleOwner, so results that arrive after onDestroyView are
 * not delivered to this view.
 */
class AudiobookDownloadsFragment : BaseContainerFragment() {

    companion object {
        private const val POPUP_RADIUS = 20f
        private const val TAG = "AudiobookDownloadsFragment"
        /**
         * The ids of the tutorial states are matched in tutorialListener to pick each popup's
         * text; startTutorial adds them in the order info, cover, edit.
         */
        const val TUTORIAL_INFO = 0
        const val TUTORIAL_COVER = 1
        const val TUTORIAL_EDIT = 2
    }

    /**
     * A new adapter is assigned on every handleSuccess call; the download-state observer checks
     * isInitialized because progress can arrive before any list has loaded.
     */
    private lateinit var adapter: AudiobookDownloadsRecyclerViewAdapter
    /**
     * Set in onCreateView and nulled in onDestroyView, which is why every view access goes through
     * a safe call.
     */
    private var binding: FragmentAudiobooksDownloadsBinding? = null

    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Reused for each tutorial run and cleared before it is filled again in startTutorial.
     */
    private val states by lazy { mutableListOf<TutorialState>() }
    /**
     * For every popup, this sets the text that matches the state id and wires the cancel and
     * container clicks.
     */
    private val tutorialListener = object : SimpleTutorialListener() {

        override fun onPopupViewInflated(state: TutorialState, popupView: View) {

            val textDescriptionView = popupView.findViewById<TextView>(R.id.tutorialDescriptionTextView)
            val containerView: ConstraintLayout? = popupView.findViewById(R.id.tutorialContainer)
            val cancelView: TextView? = popupView.findViewById(R.id.tutorialCancelTextView)

            // Cancel ends the whole sequence, not just this step, and clearTutorial also posts the
            // Finished event.
            cancelView?.setOnClickListener {
                // close tutorial
                clearTutorial()
            }

            containerView?.setOnClickListener {
                // skip to next tutorial if exist
                tutorial?.interrupt()
            }

            // There is no else branch, so an unknown state id keeps whatever text the popup layout
            // holds.
            when (state.id) {
                TUTORIAL_INFO -> {
                    textDescriptionView.setText(app.obtetor.audiobooks.feature.downloads.R.string.tutorial_info)
                }
                TUTORIAL_COVER -> {
                    textDescriptionView.setText(app.obtetor.audiobooks.feature.downloads.R.string.tutorial_cover)
                }
                TUTORIAL_EDIT -> {
                    textDescriptionView.setText(app.obtetor.audiobooks.feature.downloads.R.string.tutorial_edit)
                }
            }

        }

    }

    private val downloadStateViewModel: DownloadStateViewModel by viewModel()
    private val getAudiobookWithChapterDownloadedViewModel: GetAudiobookWithChapterDownloadedViewModel by viewModel()
    private val getAudiobookWithComplementaryDownloadedViewModel: GetAudiobookWithComplementaryDownloadedViewModel by viewModel()
    private val getAudiobookComplementaryViewModel: GetAudiobookComplementaryByAudiobookIdViewModel by viewModel()
    private val updateChapterLocalFileStatusByAudiobookIdViewModel: UpdateChapterLocalFileStatusByAudiobookIdViewModel by viewModel()
    private val deleteAudiobookComplementaryViewModel: DeleteAudiobookComplementaryViewModel by viewModel()
    private val audiobookSyncViewModel: AudiobookSyncViewModel by sharedViewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()
    private val bottomNavigationStateViewModel: BottomNavigationStateViewModel by sharedViewModel()

    /**
     * Only the per-row delete callback sets this; the local-file-status observer uses it to drop
     * that row once the status update succeeds.
     */
    private var deletedAudiobookDownloadItem: AudiobookDownloadDomainModel? = null
    /**
     * The rows handed to the adapter, rebuilt by the chapter observer and extended by the
     * complementary observer.
     */
    private var downloadItemList = mutableListOf<AudiobookDownloadDomainModel>()
    /**
     * Full domain models that back the rows, looked up by audiobook id when a row is opened or
     * removed; checkEmptyState decides on its emptiness alone.
     */
    private var audiobookDomainList = mutableListOf<AudiobookDomainModel>()

    private var tutorial: BlurTutorial? = null
    /**
     * Remembers whether the chapter query found anything, so a not-found complementary result
     * shows the empty state only when neither query found audiobooks.
     */
    private var hasDownloadedChapter = false

    override fun getContainerViewForPopupWindow(): View? {
        return binding?.audiobookDownloadsContainer
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAudiobooksDownloadsBinding.inflate(inflater, container, false)
        // binding was assigned on the line above, so the assertion cannot fail here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are registered and the tutorial is built before setupInitialState, so the
        // tutorial object exists before a fetch result can reach handleSuccess.
        toolbarStateViewModel.updateToolbar(true)

        bottomNavigationStateViewModel.setBottomNavigationVisibility(isVisible = true)

        setOnClickListeners()
        setViewModelObservers()
        setupTutorial()
        setupInitialState()

    }

    override fun onDestroyView() {
        // Tears down the tutorial and posts Finished before the binding it is attached to goes
        // away.
        clearTutorial()
        binding = null
        super.onDestroyView()
    }

    private fun setupInitialState() {
        // While a sync is running, only the progress dialog is shown; the audiobookSyncViewModel
        // observer starts the fetch when the sync reports finished.
        if (preferencesHelper.syncDataStarted) {
            toggleEmptyStateGone()
            showProgressDialog()
        } else {
            fetchAudiobookDownloadList()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setOnClickListeners() {
        // Every row's audiobook is deleted, then edit mode and the empty state are applied
        // directly instead of waiting for the status updates.
        binding?.audioDownloadsRemoveAllBtnTextView?.setOnDebouncedClickListener {
            for (item in adapter.list) {
                removeDownloadItem(item)
            }
            toggleEditDisable()
            toggleEmptyStateVisible()
        }

        binding?.audioDownloadsEditImageView?.setOnDebouncedClickListener {
            toggleEditEnable()
        }

        binding?.audioDownloadsEditCompletedTextView?.setOnDebouncedClickListener {
            toggleEditDisable()
        }
    }

    /**
     * The result is delivered to the getAudiobookWithChapterDownloadedViewModel observer, which
     * hides this progress dialog on success.
     */
    private fun fetchAudiobookDownloadList() {
        showProgressDialog()
        getAudiobookWithChapterDownloadedViewModel.getDownloaded()
    }

    private fun setupTutorial() {
        binding?.audiobookDownloadsContainer?.let { container ->

            val builder = TutorialBuilder()
            // When a popup is dismissed, the tutorial moves to its next state if there is one;
            // otherwise it is fully cleared.
            tutorial = builder.withParent(container)
                .withListener(tutorialListener)
                .withPopupLayout(R.layout.view_tutorial)
                .withPopupCornerRadius(POPUP_RADIUS)
                .withOverlayColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_30))
                .onPopupLayoutDismiss {
                    if (tutorial?.hasNext() == true) {
                        tutorial?.next()
                    } else {
                        clearTutorial()
                    }
                }
                .withPopupAppearAnimation(R.anim.tutorial_fade_in)
                .withPopupDisappearAnimation(R.anim.tutorial_fade_out)
                .build()

        }
    }

    /**
     * The states are cleared, the tutorial is interrupted, then destroyed and dropped. Finished is
     * posted even when no tutorial exists, for example when onDestroyView runs after an earlier
     * clear.
     */
    private fun clearTutorial() {
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        EventBus.post(TutorialStateEvent.Finished)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setViewModelObservers() {
        // Each download-state update is routed to the row whose audiobookId matches. If that row
        // has no laid-out view holder, as with an off-screen row or no match, the update is
        // skipped.
        viewLifecycleOwner.observe(downloadStateViewModel.state) { downloadState ->
            if (this::adapter.isInitialized) {

                val index = adapter.list.indexOfFirst { item ->
                    item.audiobookId == downloadState.audiobookId
                }
                val viewHolder = binding?.audioDownloadsRecyclerView?.findViewHolderForAdapterPosition(index)

                viewHolder?.let { holder ->
                    val audiobookHolder = holder as AudiobookDownloadsRecyclerViewAdapter.AudiobookDownloadsRecyclerViewHolder

                    // The info text is shown for every update and hidden again once the download
                    // completes or reports an error code.
                    audiobookHolder.setDownloadInfoTextViewVisibility(View.VISIBLE)

                    // Download End -> Hide Progress and load file size
                    if (downloadState.isCompleted) {
                        audiobookHolder.setDownloadInfoTextViewVisibility(View.GONE)
                        audiobookHolder.updateItemInfo(downloadState, index)
                    }

                    // Download Error -> Hide Progress and show error msg
                    downloadState.errorCode?.let {
                        audiobookHolder.setDownloadInfoTextViewVisibility(View.GONE)
                        // index is valid at this point because a view holder was found for it.
                        handleDownloadError(it, adapter.list[index].audiobookId)
                    }

                }
            }
        }
        // Pairs with setupInitialState: a finished sync triggers the fetch that was held back
        // while the sync ran.
        viewLifecycleOwner.observe(audiobookSyncViewModel.stateLiveData) { state ->
            if (state.isFinished) {
                fetchAudiobookDownloadList()
            }
        }
        // On success, both lists are replaced with the downloaded audiobooks. Each row gets the
        // summed chapter size and the chapter count, the list is shown, and then the complementary
        // query runs.
        viewLifecycleOwner.observe(getAudiobookWithChapterDownloadedViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                hasDownloadedChapter = true

                state.response?.let {

                    audiobookDomainList = it.toMutableList()
                    downloadItemList.clear()
                    it.forEach { audiobook ->
                        downloadItemList.add(
                            AudiobookDownloadDomainModel(
                                audiobookId = audiobook.id,
                                image = audiobook.image,
                                title = audiobook.title,
                                totalSize = getTotalSize(audiobook.chapters),
                                chapterCount = audiobook.chapters?.size,
                            )
                        )
                    }
                    hideCustomDialog()
                    toggleEmptyStateGone()
                    handleSuccess(downloadItemList)
                    // Chaining this query after the chapter result lets the complementary merge
                    // check audiobookDomainList for audiobooks already present.
                    getAudiobookWithComplementaryDownloadedViewModel.getAudiobooksWithComplementary()
                }
            }
            else if(state.isNotFound) {
                // With no chapters, the lists are emptied but the complementary query still runs,
                // so audiobooks that only have complementary files can still appear.
                audiobookDomainList.clear()
                downloadItemList.clear()
                hasDownloadedChapter = false
                getAudiobookWithComplementaryDownloadedViewModel.getAudiobooksWithComplementary()
            }
        }
        // On not-found, the empty state is shown only if the chapter query also found nothing. On
        // success, missing audiobooks are appended with null size and count, and the adapter is
        // rebuilt.
        viewLifecycleOwner.observe(getAudiobookWithComplementaryDownloadedViewModel.stateLiveData) { state ->
            if (state.isNotFound) {
                hideCustomDialog()
                if (!hasDownloadedChapter) {
                    toggleEmptyStateVisible()
                }
            } else if (state.isSuccess) {
                state.response?.let { response ->
                    response.forEach { item ->
                        val exist = audiobookDomainList.any { it.id == item.id }

                        // The existence check avoids adding a second row for an audiobook that
                        // already has downloaded chapters.
                        if (!exist) {
                            audiobookDomainList.add(item)

                            downloadItemList.add(
                                AudiobookDownloadDomainModel(
                                    audiobookId = item.id,
                                    image = item.image,
                                    title = item.title,
                                    totalSize = null,
                                    chapterCount = null,
                                )
                            )
                        }

                        // This runs for every complementary audiobook, including ones already
                        // listed; the size is filled in by the getAudiobookComplementaryViewModel
                        // observer.
                        getAudiobookComplementaryViewModel.getById(item.id)
                    }

                    hideCustomDialog()
                    toggleEmptyStateGone()
                    handleSuccess(downloadItemList)
                }
            }
        }
        // Rows are removed only after the chapter status reset succeeds, and only for the item
        // recorded by the per-row delete callback.
        viewLifecycleOwner.observe(updateChapterLocalFileStatusByAudiobookIdViewModel.stateLiveData) { state ->
            if (state.isSuccess) {
                deletedAudiobookDownloadItem?.let {
                    adapter.removeItem(it)
                    downloadItemList.remove(it)
                }
            }
        }
        // Every row whose audiobookId equals the complementary id is updated with the formatted
        // file size; a null fileSize leaves the row unchanged.
        viewLifecycleOwner.observe(getAudiobookComplementaryViewModel.stateLiveData) { state ->
            if (state.isNotFound)
                return@observe

            if (state.isSuccess) {
                state.response?.let { complementary ->
                    downloadItemList.forEach { item ->
                        if (item.audiobookId == complementary.id) {
                            complementary.fileSize?.let { fileSize ->
                                adapter.updateItemWithComplementary(
                                    item,
                                    1,
                                    FormatTextUtils.convertToStringRepresentation(fileSize.toDouble())
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Each chapter's literalSize is converted to bytes and summed, and chapters with a null size
     * are skipped. For example, chapters converting to 1000 and 2500 bytes give a total of 3500,
     * which is then formatted. A null list, an empty list or all-null sizes give 0, so the result
     * is null.
     */
    private fun getTotalSize(chapterList: List<ChapterDomainModel>?): String? {
        var total = 0.0
        chapterList?.forEach {
            it.literalSize?.let { size ->
                total += FormatTextUtils.convertStringRepresentationToByte(size)
            }
        }
        return if (total > 0) FormatTextUtils.convertToStringRepresentation(total) else null
    }

    private suspend fun startTutorial() {

        // The first row's view holder is looked up only after this wait; if that row is not laid
        // out yet, the info and cover steps are left out and only the edit step remains.
        delay(1100)

        // This skips the tutorial if the fragment is being removed while the delay was running.
        if(!isRemoving){

            EventBus.post(TutorialStateEvent.Started)
            states.clear()

            binding?.audioDownloadsRecyclerView?.findViewHolderForAdapterPosition(0)?.let {
                val item = it as AudiobookDownloadsRecyclerViewAdapter.AudiobookDownloadsRecyclerViewHolder

                states.add(ViewState(TUTORIAL_INFO, item.chapterInfoTextViewContainer))
                states.add(ViewState(TUTORIAL_COVER, item.coverImageViewContainer))
            }

            binding?.audioDownloadsEditImageView?.let {
                states.add(ViewState(TUTORIAL_EDIT, it))
            }

            // The states are added in the order info, cover, edit, which is the order the dismiss
            // handler steps through them.
            tutorial?.addAllStates(states)
            tutorial?.start()

        }

    }

    /**
     * Unauthorized ends the session and a client timeout shows a network message. Full storage
     * clears this audiobook from the in-progress list and resets both download-in-progress flags
     * before showing its message. Any other code shows a generic message, but only while the
     * fragment is visible.
     */
    private fun handleDownloadError(
        errorCode: Int,
        audiobookId: Int,
    ) {
        when (errorCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> showExpiredSession()
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> showNetworkErrorMsg()
            // full storage
            DownloadService.FULL_STORAGE_ERROR_CODE -> {
                preferencesHelper.removeAudiobookDownloadInProgressList(audiobookId)
                preferencesHelper.chapterDownloadAllInProgress = false
                preferencesHelper.chapterDownloadInProgress = false

                showFullStorageErrorMsg()
            }
            else -> if (isVisible) showGenericErrorMsg()
        }
    }

    /**
     * Wipes all stored preferences and stops playback, then navigates to the enter screen, passing
     * true.
     */
    private fun showExpiredSession() {
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(
            AudiobookDownloadsFragmentDirections.navigateFromAudioBookDownloadsToEnter(true)
        )
    }

    /**
     * Both the chapter file and the player's copy of it are removed only while an activity is
     * attached; otherwise nothing happens.
     */
    private fun deleteDownload(chapterDomainModel: ChapterDomainModel) {
        activity?.let {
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
     * Shows the empty image and text and hides the list and the edit icon; toggleEmptyStateGone is
     * the exact inverse.
     */
    private fun toggleEmptyStateVisible() {
        binding?.audioDownloadsEmptyStateImageView?.visibility = View.VISIBLE
        binding?.audioDownloadsEmptyStateTextView?.visibility = View.VISIBLE
        binding?.audioDownloadsRecyclerView?.visibility = View.GONE
        binding?.audioDownloadsEditImageView?.visibility = View.GONE
    }

    private fun toggleEmptyStateGone() {
        binding?.audioDownloadsEmptyStateImageView?.visibility = View.GONE
        binding?.audioDownloadsEmptyStateTextView?.visibility = View.GONE
        binding?.audioDownloadsRecyclerView?.visibility = View.VISIBLE
        binding?.audioDownloadsEditImageView?.visibility = View.VISIBLE
    }

    /**
     * Edit mode is a flag on every row, so the whole list is redrawn to show or hide the per-row
     * controls.
     */
    private fun toggleEditEnable() {
        binding?.audioDownloadsEditImageView?.gone()
        binding?.audioDownloadsEditCompletedTextView?.setVisible()
        binding?.audioDownloadsRemoveAllBtnTextView?.setVisible()

        adapter.list.forEach {
            it.isEditModeEnable = true
        }

        adapter.notifyDataSetChanged()
    }

    private fun toggleEditDisable() {
        binding?.audioDownloadsEditImageView?.setVisible()
        binding?.audioDownloadsEditCompletedTextView?.gone()
        binding?.audioDownloadsRemoveAllBtnTextView?.gone()

        adapter.list.forEach {
            it.isEditModeEnable = false
        }

        adapter.notifyDataSetChanged()
    }


    /**
     * Called after each list result, so one fetch can build the adapter twice. With no activity
     * attached, the adapter is not replaced, but the layout manager and adapter are still set on
     * the list.
     */
    private fun handleSuccess(audiobookDownloadList: MutableList<AudiobookDownloadDomainModel>) {
        activity?.let {
            adapter = AudiobookDownloadsRecyclerViewAdapter(
                it,
                audiobookDownloadList,
                { selectedItem ->
                    //audiobookSelected
                    toggleEditDisable()

                    // Selecting a row leaves edit mode and opens the chapter downloads for the
                    // matching domain model; an id with no match does nothing.
                    audiobookDomainList.firstOrNull { it -> it.id == selectedItem.audiobookId }?.let { audiobook ->
                        navManager.navigate(
                            AudiobookDownloadsFragmentDirections.navigateFromAudioBookDownloadsToChapterDownloads(audiobook)
                        )
                    }


                },
                { selectedItem ->
                    //deleteSelected
                    deletedAudiobookDownloadItem = selectedItem
                    // Recording the item first lets the status observer remove this row after the
                    // chapter status reset succeeds.
                    removeDownloadItem(selectedItem)
                }
            )
        }
        binding?.audioDownloadsRecyclerView?.layoutManager =
            LinearLayoutManagerWrapper(context, RecyclerView.VERTICAL, false)

        binding?.audioDownloadsRecyclerView?.adapter = adapter

        if (preferencesHelper.showDownloadsTutorial) {
            // The flag is turned off before the tutorial is launched, so the second handleSuccess
            // of the same fetch does not start it again.
            preferencesHelper.showDownloadsTutorial = false

            // lifecycleScope is the fragment's scope, not the view's, which is why startTutorial
            // checks isRemoving and goes through binding with safe calls.
            lifecycleScope.launch {
                startTutorial()
            }

        }

    }

    private fun removeDownloadItem(item: AudiobookDownloadDomainModel) {
        // Each chapter file is deleted, the chapters' local status is reset to NONE, and the
        // complementary file and record are deleted before the audiobook leaves the domain list.
        // An id with no match skips all of this but still checks the empty state.
        audiobookDomainList.firstOrNull { it -> it.id == item.audiobookId }?.let { audiobook ->

            audiobook.chapters?.forEach {
                deleteDownload(it)
            }

            updateChapterLocalFileStatusByAudiobookIdViewModel.updateLocalFileStatus(
                audiobook.id,
                ChapterLocalFileStatus.NONE
            )
            FileUtils.deleteAudiobookComplementaryFile(requireContext(), audiobook.id)
            deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(audiobook.id)

            audiobookDomainList.remove(audiobook)
        }

        checkEmptyState()
    }

    /**
     * Only audiobookDomainList is checked, so the empty state appears once the last audiobook is
     * removed from it, whether or not its rows are still in the adapter.
     */
    private fun checkEmptyState() {
        if (audiobookDomainList.isEmpty()) {
            toggleEditDisable()
            toggleEmptyStateVisible()
        }
    }
}
