/*
 * Shows the chapters of one audiobook that are stored on the device, along with its complementary
 * file. From here the user can play a chapter, delete chapters one at a time or all at once, and
 * open or delete the complementary file. onViewCreated reads the audiobook argument, wires the
 * click listeners and observers, and then requests the downloaded chapters; that result either
 * fills the list adapter or triggers a lookup of the complementary file. The flags
 * hasDownloadedChapter, hasDownloadedComplementary and isEditModeEnable are shared by observers
 * and click handlers, and verifyDownloadedFiles uses them to choose which buttons show or to leave
 * the screen. Each deletion removes local files right away and then persists the new status
 * through a view model, whose success observer updates the list or navigates back.
 */
package app.obtetor.audiobooks.feature.downloads.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.obtetor.audiobooks.feature.downloads.R
import app.obtetor.audiobooks.feature.downloads.databinding.FragmentChapterDownloadsBinding
import app.obtetor.audiobooks.feature.downloads.presentation.adapter.ChapterDownloadsRecyclerViewAdapter
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterLocalFileStatus
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.DeleteAudiobookComplementaryViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetAudiobookComplementaryByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChaptersDownloadedByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusByAudiobookIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterLocalFileStatusViewModel
import app.obtetor.audiobooks.library.base.download.presentation.viewmodel.DownloadStateViewModel
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.download.DownloadService
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DownloadFileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import java.net.HttpURLConnection
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Expects an AudiobookDomainModel Parcelable in its arguments under EXTRA_AUDIOBOOK_ID and uses
 * the base class for view inflation and the popup container.
 */
class ChapterDownloadsFragment : BaseContainerFragment() {
//region dependencies
    private val navManager: NavManager by inject()

    /**
     * Used to clear the session on a 401 error and to reset the download-in-progress markers when
     * storage is full.
     */
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Requested with viewModel(), so it is scoped to this fragment, unlike the player view model
     * below, which is shared with the activity.
     */
    private val downloadStateViewModel: DownloadStateViewModel by viewModel()

    private val getChaptersDownloadedByAudiobookIdViewModel: GetChaptersDownloadedByAudiobookIdViewModel by viewModel()

    private val getAudiobookComplementaryViewModel:
        GetAudiobookComplementaryByAudiobookIdViewModel by viewModel()

    private val updateChapterLocalFileStatusViewModel:
        UpdateChapterLocalFileStatusViewModel by viewModel()

    private val updateChapterLocalFileStatusByAudiobookIdViewModel:
        UpdateChapterLocalFileStatusByAudiobookIdViewModel by viewModel()

    private val deleteAudiobookComplementaryViewModel:
        DeleteAudiobookComplementaryViewModel by viewModel()

    /**
     * Activity-scoped, so playback requests and file deletions reach the player owned by the
     * hosting activity.
     */
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()

    //endregion

    private lateinit var adapter: ChapterDownloadsRecyclerViewAdapter

    /**
     * Stays null when the argument is missing; fetchListenedList, remove-all and the complementary
     * actions then do nothing.
     */
    private var extraAudiobook: AudiobookDomainModel? = null

    /**
     * Set to true only in handleSuccess, which is also the only place the lateinit adapter is
     * assigned; handleEditMode checks this flag before touching the adapter.
     */
    private var hasDownloadedChapter = false

    /**
     * Set to true by updateComplementaryButton and cleared on a not-found lookup, on remove-all
     * and on deleting the complementary file.
     */
    private var hasDownloadedComplementary = false

    /**
     * Chapter whose deletion is waiting for its status update; the update observer removes it from
     * the list. Starting another delete before success replaces it.
     */
    private var removedListenedItem: ChapterDomainModel? = null

    //Edit mode fields
    private var isEditModeEnable = false

    //ViewBinding
    private var binding: FragmentChapterDownloadsBinding? = null

//region override functions

    override fun getContainerViewForPopupWindow(): View? {
        // Null once the view is destroyed, because binding is cleared then.
        return binding?.chapterDownloadsContainer
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not hold views past the view lifecycle; every later access
        // goes through ?. because of this.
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
            R.layout.fragment_chapter_downloads
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to whatever view the base class returned from onCreateView.
        binding = FragmentChapterDownloadsBinding.bind(view)

        // Must run before fetchListenedList, which reads extraAudiobook; observers are registered
        // before the first request is issued.
        verifyExtras()
        setOnClickListeners()
        setViewModelObservers()
        fetchListenedList()
    }

//endregion

    //region verify arguments

    private fun verifyExtras() {
        // If the audiobook carries a complementary entry, the complementary lookup starts
        // immediately, alongside the chapter fetch.
        arguments?.getParcelable<AudiobookDomainModel>(EXTRA_AUDIOBOOK_ID)?.let { model ->
            extraAudiobook = model
            if (model.complementary != null) {
                verifyComplementary(model.id)
            }
        }
    }

    //endregion

    //region listeners and observers

    private fun setOnClickListeners() {
        binding?.chapterDownloadsRemoveAllBtnTextView?.setOnDebouncedClickListener {
            // Deletes every listed chapter's file and player entry, then resets status for the
            // whole audiobook; the observer on that update navigates back once it succeeds. The
            // adapter is initialized by now, because this button is made visible only when
            // hasDownloadedChapter is true.
            showProgressDialog()
            adapter.list.forEach { model ->
                removeDownloadItem(model)
            }
            extraAudiobook?.id?.also { audiobookId ->
                FileUtils.deleteAudiobookComplementaryFile(
                    requireContext(),
                    audiobookId
                )
                updateChapterLocalFileStatusByAudiobookIdViewModel.updateLocalFileStatus(
                    audiobookId,
                    ChapterLocalFileStatus.NONE
                )
                deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(
                    audiobookId
                )
            }
            // Flags are cleared at once, without waiting for the view model results.
            hasDownloadedChapter = false
            hasDownloadedComplementary = false
        }
        binding?.chapterDownloadsEditImageView?.setOnDebouncedClickListener {
            toggleEditEnable()
        }
        binding?.chapterDownloadsEditCompletedTextView?.setOnDebouncedClickListener {
            toggleEditDisable()
        }
        binding?.chapterDownloadsToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        binding?.chapterDownloadsComplementaryImageView?.setOnDebouncedClickListener {
            handleDeleteComplementaryClick()
        }
    }

    private fun setViewModelObservers() {
        // When a download completes, the chapter list is reloaded for that state's audiobook id.
        // An error code is handled only while the fragment has a context.
        observe(viewLifecycleOwner, downloadStateViewModel.state) { downloadState ->
            if (downloadState.isCompleted) {
                getChaptersDownloadedByAudiobookIdViewModel
                    .getDownloadedByAudiobookId(downloadState.audiobookId)
            }
            downloadState.errorCode?.let {
                context?.apply {
                    handleDownloadError(errorCode = it)
                }
            }
        }
        // For a success with a non-null list, the list is shown through handleSuccess; a success
        // with a null response shows the empty state. For not found, the complementary file is
        // checked if the audiobook has one, otherwise the empty state is shown.
        observe(viewLifecycleOwner, getChaptersDownloadedByAudiobookIdViewModel.stateLiveData) {
            if (it.isSuccess) {
                toggleEmptyStateGone()
                it.response?.toMutableList()?.also { listenedList ->
                    toggleEmptyStateGone()
                    handleSuccess(listenedList)
                } ?: run {
                    hideCustomDialog()
                    toggleEmptyStateVisible()
                }
            } else if (it.notFound) {
                extraAudiobook?.complementary?.also {
                    // extraAudiobook is non-null here, because complementary was just read through
                    // it.
                    verifyComplementary(extraAudiobook!!.id)
                } ?: run {
                    hideCustomDialog()
                    toggleEmptyStateVisible()
                }
            }
        }
        // Runs after a single chapter's status is saved as NONE. The pending item is dropped from
        // the list first, and the next step depends on what remains.
        observe(viewLifecycleOwner, updateChapterLocalFileStatusViewModel.stateLiveData) {
            if (it.isSuccess) {
                hideCustomDialog()
                removedListenedItem?.also { removedItem ->
                    adapter.removeItem(removedItem)
                    // Example: if the last chapter is removed and there is no complementary file,
                    // the size is 0 and the screen closes. If a complementary file exists,
                    // remove-all is hidden and the complementary lookup runs again, which leads to
                    // verifyDownloadedFiles through updateComplementaryButton.
                    if (!hasDownloadedComplementary && adapter.list.size <= 0) {
                        requireActivity().onBackPressed()
                    } else {
                        if (adapter.list.size == 0) {
                            binding?.chapterDownloadsRemoveAllBtnTextView?.gone()
                            hasDownloadedChapter = false
                        }
                        verifyComplementary(removedItem.audiobookId)
                    }
                }
            }
        }
        observe(viewLifecycleOwner, updateChapterLocalFileStatusByAudiobookIdViewModel.stateLiveData) {
            if (it.isSuccess) {
                requireActivity().onBackPressed()
            }
        }
        // On success the flag is set and the button is styled for the current mode. On not found
        // the empty state shows only if there are no chapters either, and verifyDownloadedFiles is
        // not called on this path.
        observe(viewLifecycleOwner, getAudiobookComplementaryViewModel.stateLiveData) {
            if (it.isSuccess) {
                updateComplementaryButton()
            } else if (it.isNotFound) {
                hasDownloadedComplementary = false
                hideCustomDialog()
                if (!hasDownloadedChapter) {
                    toggleEmptyStateVisible()
                }
            }
        }
    }

    //endregion

    //region private functions

    private fun fetchListenedList() {
        extraAudiobook?.also { audiobook ->
            getChaptersDownloadedByAudiobookIdViewModel.getDownloadedByAudiobookId(audiobook.id)
            // The title is shown only when the audiobook has one; the fetch does not depend on it.
            audiobook.title?.also {
                binding?.chapterDownloadsTitleTextView?.setText(it)
            }
        }
    }

    private fun verifyComplementary(audiobookId: Int) {
        getAudiobookComplementaryViewModel.getById(audiobookId)
    }

    /**
     * Builds a new adapter each time a list arrives, for example after every completed download,
     * replacing the previous adapter and its items.
     */
    private fun handleSuccess(listenedList: MutableList<ChapterDomainModel>) {
        hasDownloadedChapter = true
        adapter = ChapterDownloadsRecyclerViewAdapter(
            requireContext(),
            listenedList,
            onPlayItemClick = { callAudioPlayer(it) },
            onDeleteItemClick = {
                removedListenedItem = it
                updateChapterLocalFileStatusViewModel.updateLocalFileStatus(
                    it.audiobookId,
                    it.id,
                    ChapterLocalFileStatus.NONE
                )
                removeDownloadItem(it)
            }
        )
        binding?.chapterDownloadsRecyclerView?.adapter = adapter
    }

    private fun callAudioPlayer(chapterDomainModel: ChapterDomainModel) {
        // Null listened position and progress are passed as 0 to getListenedOrProgress. The
        // audiobook fields are null when no argument was supplied, and the download URL is built
        // from the ISBN plus the chapter's remote file name.
        val chapterFile = PlayerFile(
            audiobookId = chapterDomainModel.audiobookId,
            chapterId = chapterDomainModel.id,
            chapterTitle = chapterDomainModel.title,
            listenedPosition = getListenedOrProgress(
                chapterDomainModel.listenedPosition ?: 0L,
                chapterDomainModel.progress ?: 0L
            ),
            duration = chapterDomainModel.durationInMs,
            isFinished = chapterDomainModel.isFinished,
            title = extraAudiobook?.title,
            author =
            FormatTextUtils.formatIdTitle(
                extraAudiobook?.authors
            ),
            imageUrl = extraAudiobook?.image,
            remoteFileName =
            DownloadFileUtils.getDownloadUrl(
                extraAudiobook?.isbn,
                chapterDomainModel.remoteFileName
            )
        )
        // Playback is handed to the activity-scoped player view model; this fragment does not
        // navigate.
        activityPlayerStateViewModel.renderPlayerData(chapterFile)
    }

    private fun handleDownloadError(errorCode: Int) {
        // 401 ends the session, 408 shows a network message, and the full-storage code is handled
        // separately; any other code shows a generic message only while the fragment is visible.
        when (errorCode) {
            HttpURLConnection.HTTP_UNAUTHORIZED -> showExpiredSession()
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> showNetworkErrorMsg()
            // storage full
            DownloadService.FULL_STORAGE_ERROR_CODE -> {
                // Clears this audiobook's in-progress entry and both global flags, so preferences
                // stop reporting an active download.
                extraAudiobook?.also { preferencesHelper.removeAudiobookDownloadInProgressList(it.id) }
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
        // Clears all stored preferences and stops playback, then navigates to the entry screen
        // with the argument true.
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()

        navManager.navigate(
            ChapterDownloadsFragmentDirections.navigateFromChapterDownloadsToEnter(true)
        )
    }

    private fun removeDownloadItem(model: ChapterDomainModel) {
        // Uses the activity as the Context; if the fragment is detached, neither the file nor the
        // player entry is removed.
        activity?.also {
            FileUtils.deleteAudiobookFile(it, model.audiobookId, model.id)
            activityPlayerStateViewModel.deleteAudiobook(model.audiobookId, model.id)
        }
    }

    //endregion

    //region state management functions

    private fun toggleEmptyStateVisible() {
        // Hides the list and the edit icon, so edit mode cannot be entered from the empty state.
        binding?.chapterDownloadsEmptyStateGroup?.visibility = View.VISIBLE
        binding?.chapterDownloadsRecyclerView?.visibility = View.GONE
        binding?.chapterDownloadsEditImageView?.visibility = View.GONE
    }

    private fun toggleEmptyStateGone() {
        binding?.chapterDownloadsEmptyStateGroup?.visibility = View.GONE
        binding?.chapterDownloadsRecyclerView?.visibility = View.VISIBLE
        binding?.chapterDownloadsEditImageView?.visibility = View.VISIBLE
    }

    //endregion

    //region edit mode functions

    private fun toggleEditEnable() {
        isEditModeEnable = true
        handleEditMode()
    }

    private fun toggleEditDisable() {
        isEditModeEnable = false
        handleEditMode()
    }

    private fun handleEditMode() {
        // Swaps the edit icon for the done label, or back again.
        if (isEditModeEnable) {
            binding?.chapterDownloadsEditImageView?.gone()
            binding?.chapterDownloadsEditCompletedTextView?.setVisible()
        } else {
            binding?.chapterDownloadsEditCompletedTextView?.gone()
            binding?.chapterDownloadsEditImageView?.setVisible()
        }
        // Every chapter item gets the mode flag and the whole list is redrawn; this is skipped
        // when no adapter has been created yet.
        if (hasDownloadedChapter) {
            adapter.list.forEach {
                it.editModeIsEnable = isEditModeEnable
            }
            adapter.notifyDataSetChanged()
        }
        // Re-styles the complementary button for the new mode; when there is no complementary
        // file, verifyDownloadedFiles sets the button visibility directly.
        if (hasDownloadedComplementary) {
            updateComplementaryButton()
        } else {
            verifyDownloadedFiles()
        }
    }

    /**
     * Sets hasDownloadedComplementary to true as a side effect, so calling it marks the file as
     * present.
     */
    private fun updateComplementaryButton() {
        hasDownloadedComplementary = true
        binding?.chapterDownloadsComplementaryBtnTextView?.setVisible()
        binding?.chapterDownloadsComplementaryDividerView?.setVisible()
        // In edit mode the label reads as a delete action in red with a red delete icon, and both
        // the label and the icon delete the file.
        if (isEditModeEnable) {
            binding?.chapterDownloadsComplementaryImageView?.setVisible()
            FormatTextUtils.setUnderlineToTextView(
                text = getString(app.obtetor.audiobooks.library.base.R.string.chapters_delete_complementary_btn_label),
                textView = binding?.chapterDownloadsComplementaryBtnTextView
            )
            binding?.chapterDownloadsComplementaryBtnTextView?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    app.obtetor.audiobooks.library.base.R.color.red_F5194B,
                    null
                )
            )
            binding?.chapterDownloadsComplementaryImageView?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    app.obtetor.audiobooks.library.base.R.drawable.ic_delete_red,
                    null
                )
            )
            binding?.chapterDownloadsComplementaryBtnTextView?.setOnDebouncedClickListener {
                handleDeleteComplementaryClick()
            }
            binding?.chapterDownloadsComplementaryImageView?.setOnDebouncedClickListener {
                handleDeleteComplementaryClick()
            }
        } else {
            FormatTextUtils.setUnderlineToTextView(
                text = getString(app.obtetor.audiobooks.library.base.R.string.chapters_open_complementary_btn_label),
                textView = binding?.chapterDownloadsComplementaryBtnTextView
            )
            binding?.chapterDownloadsComplementaryBtnTextView?.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    app.obtetor.audiobooks.library.base.R.color.green_00C38C,
                    null
                )
            )
            // Outside edit mode the icon is made invisible, so it keeps its layout space, and
            // tapping the label opens the PDF viewer with the audiobook id and title.
            binding?.chapterDownloadsComplementaryImageView?.invisible()
            binding?.chapterDownloadsComplementaryBtnTextView?.setOnDebouncedClickListener {
                extraAudiobook?.also { model ->
                    navManager.navigate(
                        ChapterDownloadsFragmentDirections.navigateFromAudioBookDownloadsToPdfViewer(
                            model.id,
                            model.title
                        )
                    )
                }
            }
        }

        // Refreshes the edit, done and remove-all buttons for the current flags.
        verifyDownloadedFiles()
    }

    private fun handleDeleteComplementaryClick() {
        // Does nothing without an audiobook argument. The file and its record are deleted without
        // waiting for a result, because no observer is registered for this view model.
        extraAudiobook?.also { model ->
            hasDownloadedComplementary = false
            binding?.chapterDownloadsComplementaryBtnTextView?.gone()
            binding?.chapterDownloadsComplementaryImageView?.gone()
            binding?.chapterDownloadsComplementaryDividerView?.gone()
            FileUtils.deleteAudiobookComplementaryFile(
                requireContext(),
                model.id
            )
            deleteAudiobookComplementaryViewModel.deleteAudiobookComplementary(model.id)
            // If there are no chapters left, this leaves the screen.
            verifyDownloadedFiles()
        }
    }

    /**
     * The screen leaves when both flags are false. Example: chapters present and edit mode on
     * shows remove-all and done. With only a complementary file in edit mode, done shows but
     * remove-all stays hidden, because there is no list to clear.
     */
    private fun verifyDownloadedFiles() {
        if (!hasDownloadedChapter && !hasDownloadedComplementary) {
            requireActivity().onBackPressed()
        } else if (hasDownloadedChapter) {
            if (isEditModeEnable) {
                binding?.chapterDownloadsRemoveAllBtnTextView?.setVisible()
                binding?.chapterDownloadsEditCompletedTextView?.setVisible()
                binding?.chapterDownloadsEditImageView?.gone()
            } else {
                binding?.chapterDownloadsRemoveAllBtnTextView?.gone()
                binding?.chapterDownloadsEditCompletedTextView?.gone()
                binding?.chapterDownloadsEditImageView?.setVisible()
                // isEditModeEnable is already false in this branch; this assignment keeps it
                // false.
                isEditModeEnable = false
            }
        } else if (hasDownloadedComplementary) {
            if (isEditModeEnable) {
                binding?.chapterDownloadsEditCompletedTextView?.setVisible()
                binding?.chapterDownloadsRemoveAllBtnTextView?.gone()
                binding?.chapterDownloadsEditImageView?.gone()
            } else {
                binding?.chapterDownloadsRemoveAllBtnTextView?.gone()
                binding?.chapterDownloadsEditCompletedTextView?.gone()
                binding?.chapterDownloadsEditImageView?.setVisible()
                isEditModeEnable = false
            }
        }
    }

    //endregion

    companion object {

        private const val TAG = "ChapterDownloadsFragment"

        /**
         * Callers must store the audiobook Parcelable under this key; verifyExtras reads it.
         */
        const val EXTRA_AUDIOBOOK_ID = "EXTRA_AUDIOBOOK"
    }
}
