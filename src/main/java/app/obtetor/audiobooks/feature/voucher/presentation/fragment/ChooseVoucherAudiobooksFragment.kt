/*
 * Lets the user choose audiobooks to claim with the voucher number stored in preferences, then
 * submits the choice. On first view creation it reads the voucher, builds three lists (a
 * horizontal genre strip, a three-column cover grid and a horizontal strip of selected covers) and
 * asks GetVoucherDataViewModel for the voucher's audiobooks. A successful response fills the genre
 * and cover adapters and sets how many books may be picked. Cover clicks come back through the
 * adapter listener and keep selectedAudiobookListToSend, the selected-strip adapter and the grid's
 * per-item action flag in step. Confirming opens a dialog whose positive button posts the selected
 * ids through PostVoucherDataViewModel; success clears the voucher and navigates home.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.feature.voucher.databinding.FragmentChooseVoucherAudiobooksBinding
import app.obtetor.audiobooks.feature.voucher.presentation.adapter.ChooseVoucherAudiobooksCoverAdapter
import app.obtetor.audiobooks.feature.voucher.presentation.adapter.ChooseVoucherAudiobooksGenreAdapter
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ContextExtensions.toast
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import app.obtetor.audiobooks.library.base.voucher.domain.model.GetVoucherAudiobooksResponse
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.GetVoucherDataViewModel
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.PostVoucherDataViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the listener for both adapters, so genre taps, cover add/remove taps and detail taps
 * from either cover adapter all arrive at the overrides below.
 */
class ChooseVoucherAudiobooksFragment :
    BaseContainerFragment(),
    ChooseVoucherAudiobooksGenreAdapter.OnChooseVoucherAudiobooksGenreListener,
    ChooseVoucherAudiobooksCoverAdapter.OnChooseVoucherAudiobooksCoverListener {

    companion object {
        private const val TAG = "ChooseVoucherAudiobooksFragment"
        /**
         * Only picks the plural form of the toolbar title shown before the response arrives; it
         * plays no part in the selection checks.
         */
        private const val MIN_SELECTION_LIMIT = 1
    }

    private lateinit var genreAdapter: ChooseVoucherAudiobooksGenreAdapter
    /**
     * Assigned in setUpRecyclerView only when the grid RecyclerView exists in the binding, which
     * is why onGenreClick checks isInitialized before using it.
     */
    internal lateinit var responseCoverAdapter: ChooseVoucherAudiobooksCoverAdapter
    private lateinit var selectedItemsCoverAdapter: ChooseVoucherAudiobooksCoverAdapter

    private val getVoucherDataViewModel: GetVoucherDataViewModel by viewModel()
    private val postVoucherDataViewModel: PostVoucherDataViewModel by viewModel()
    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()

    private var binding: FragmentChooseVoucherAudiobooksBinding? = null
    private var voucher: String? = null
    /**
     * Full list from the last successful response; it feeds the genre list and the grid, and its
     * size decides whether the confirm button may appear below the limit.
     */
    private var audiobookListResponse = mutableListOf<AudiobookDomainModel>()
    /**
     * Selection in the order the user picked; membership uses AudiobookDomainModel equality, and
     * only the ids are posted.
     */
    private var selectedAudiobookListToSend = mutableListOf<AudiobookDomainModel>()
    /**
     * Stays 1 until a response with a non-null audiobookCount replaces it.
     */
    private var selectAudiobooksLimit: Int = 1

    /**
     * Popup messages from the base class are attached to the content layout; this returns null
     * while no view is bound.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentChooseVoucherAudiobooksContentLayout
    }

    /**
     * Works together with the hasInitializedRootView check in onViewCreated, so setup and the
     * first fetch run once per fragment instance while the binding is rebuilt on each view
     * creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = getPersistentView(
        inflater,
        container,
        savedInstanceState,
        R.layout.fragment_choose_voucher_audiobooks
    )

    /**
     * Dropping the binding here turns every later binding?. call into a no-op instead of touching
     * a destroyed view.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebound every time because onDestroyView nulls the binding.
        binding = FragmentChooseVoucherAudiobooksBinding.bind(view)

        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            // A null preference leaves voucher null, and fetchGetVoucherData then sends no
            // request.
            preferencesHelper.voucherNumber?.let {
                voucher = it
            }

            setToolbarConfig()
            setOnClickListener()
            // Adapters must exist before observers are attached and the fetch starts, because a
            // delivered success state calls handleSuccess, which uses the lateinit adapters.
            setUpRecyclerView()
            setViewObservers()

            fetchGetVoucherData()
        }
    }

    /**
     * Filtering is left to the cover adapter; the selection list is not touched, so selected books
     * stay selected under any genre.
     */
    override fun onGenreClick(genre: String) {
        if (::responseCoverAdapter.isInitialized) {
            responseCoverAdapter.updateFilteredList(genre)
        }
    }

    /**
     * Adding a book already in the selection works as a toggle and removes it. Trace with limit 2
     * and selection [A, B]: adding C makes the size 3, which is above 2, so the warning is shown
     * and C is removed again, leaving [A, B]. A remove action for a book not in the selection
     * changes nothing.
     */
    override fun onCoverImageClickListener(isAddAction: Boolean, audiobook: AudiobookDomainModel) {

        if (isAddAction) {
            if (!selectedAudiobookListToSend.contains(audiobook)) {
                selectedAudiobookListToSend.add(audiobook)
                selectedItemsCoverAdapter.addToList(audiobook)
                selectedItemsCoverAdapter.updateAudiobookAction(audiobook, true)
                responseCoverAdapter.updateAudiobookAction(audiobook, true)
            } else {
                removeFromSelectedListAndUpdate(audiobook)
            }

            // An add may overshoot the limit by exactly one; it is undone straight away, so the
            // selection never stays above selectAudiobooksLimit.
            if (selectedAudiobookListToSend.size > selectAudiobooksLimit) {
                showVoucherLimitReached()
                removeFromSelectedListAndUpdate(audiobook)
            }
        } else {
            if (selectedAudiobookListToSend.contains(audiobook)) {
                removeFromSelectedListAndUpdate(audiobook)
            }
        }

        if (selectedAudiobookListToSend.isNotEmpty()) {
            // The selected label's plural follows the current selection size, and the label and
            // strip show only while something is selected.
            binding?.fragmentChooseVoucherAudiobooksSelectedLabelTextView?.text =
                resources.getQuantityString(
                    R.plurals.voucher_selected_audiobooks_section_title,
                    selectedAudiobookListToSend.size
                )
            binding?.fragmentChooseVoucherAudiobooksSelectedLabelTextView?.setVisible()
            binding?.fragmentChooseVoucherAudiobooksSelectedRecyclerView?.setVisible()
            // Confirm appears at exactly the limit, or at any non-empty count when the limit is
            // larger than what was offered. Example: limit 5 with 3 offered books shows confirm
            // after one pick; limit 2 with 10 offered needs exactly 2.
            if (selectedAudiobookListToSend.size == selectAudiobooksLimit || selectAudiobooksLimit > audiobookListResponse.size) {
                binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.setVisible()
            } else {
                binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.gone()
            }
        } else {
            binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.gone()
            binding?.fragmentChooseVoucherAudiobooksSelectedLabelTextView?.gone()
            binding?.fragmentChooseVoucherAudiobooksSelectedRecyclerView?.gone()
        }
    }

    /**
     * Opens the detail screen with the tapped audiobook as the navigation argument.
     */
    override fun onGoToDetailsClickListener(audiobook: AudiobookDomainModel) {
        navManager.navigate(
            ChooseVoucherAudiobooksFragmentDirections.navigateFromChooseVoucherToDetail(audiobook)
        )
    }

//region Private Methods

    private fun setToolbarConfig() {
        // Temporary title; handleEbooksCount replaces it with the plural for the real limit once
        // data arrives.
        binding?.fragmentChooseVoucherAudiobooksTitleTextView?.text =
            resources.getQuantityString(
                R.plurals.choose_voucher_audiobooks_toolbar_title,
                MIN_SELECTION_LIMIT
            )
    }

    private fun setOnClickListener() {
        binding?.fragmentChooseVoucherAudiobooksBackArrowImageView?.setOnDebouncedClickListener {
            activity?.onBackPressed()
        }

        // The confirm button never posts directly; posting happens only from the dialog's positive
        // button.
        binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.setOnDebouncedClickListener {
            showConfirmationDialog()
        }
    }

    private fun setUpRecyclerView() {
        binding?.fragmentChooseVoucherAudiobooksGenreRecyclerView?.let {
            // The genre adapter is created with stable ids and laid out as a single horizontal
            // row.
            genreAdapter = ChooseVoucherAudiobooksGenreAdapter(this)
            it.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            genreAdapter.setHasStableIds(true)
            it.setHasFixedSize(true)
            it.adapter = genreAdapter
        }

        binding?.fragmentChooseVoucherAudiobooksToSelectRecyclerView?.let {
            responseCoverAdapter =
                ChooseVoucherAudiobooksCoverAdapter(requireContext(), true, this)
            // Covers are shown three per row.
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.isNestedScrollingEnabled = false
            it.itemAnimator = DefaultItemAnimator()
            it.setHasFixedSize(false)
            it.adapter = responseCoverAdapter
        }

        binding?.fragmentChooseVoucherAudiobooksSelectedRecyclerView?.let {
            selectedItemsCoverAdapter =
                ChooseVoucherAudiobooksCoverAdapter(requireContext(), false, this)
            it.layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            it.isNestedScrollingEnabled = false
            it.itemAnimator = DefaultItemAnimator()
            it.setHasFixedSize(false)
            it.adapter = selectedItemsCoverAdapter
        }
    }

    private fun setViewObservers() {
        // Both observers are tied to the fragment itself and registered once, because this runs
        // only inside the first-initialisation branch.
        observe(this, getVoucherDataViewModel.stateLiveData, getVoucherDataStateObserver)
        observe(this, postVoucherDataViewModel.stateLiveData, postVoucherDataStateObserver)
    }

    private fun clearLocalVoucher() {
        // Clearing the stored number means a later visit makes no voucher request until a new
        // number is saved.
        preferencesHelper.voucherNumber = null
    }

    private fun callHomeFragment(showMsg: Boolean) {
        // Sets the sync flag before leaving; showMsg is true only on the path after a successful
        // post.
        preferencesHelper.shouldSyncData = true
        navManager.navigate(
            ChooseVoucherAudiobooksFragmentDirections.navigateFromChooseVoucherToHome(
                showMsg
            )
        )
    }

    private fun handleSuccess(getVoucherAudiobooksResponse: GetVoucherAudiobooksResponse?) {
        // A null response skips all setup, but the content layout is still made visible below.
        getVoucherAudiobooksResponse?.run {
            // With an empty audiobook list, the previous list, limit, genres and grid are all
            // kept.
            if (audiobooksList?.isNotEmpty()!!) {
                audiobooksList?.let { audiobookListResponse = it.toMutableList() }
                // A null count keeps the current limit, which starts at 1.
                audiobookCount?.let { selectAudiobooksLimit = it }
                handleEbooksCount()
                setGenreData()
                setCoverImageData()
            }
        }

        binding?.fragmentChooseVoucherAudiobooksContentLayout?.setVisible()
    }

    private fun handleEbooksCount() {
        binding?.fragmentChooseVoucherAudiobooksToSelectLabelTextView?.text = resources.getQuantityString(
            R.plurals.voucher_choose_audiobooks_to_select_section_title,
            selectAudiobooksLimit
        )
        binding?.fragmentChooseVoucherAudiobooksTitleTextView?.text = resources.getQuantityString(
            R.plurals.choose_voucher_audiobooks_toolbar_title,
            selectAudiobooksLimit
        )
    }

    /**
     * Builds the genre chips with a local "all" entry (id 0) first, followed by each distinct
     * genre by id in order of first appearance. Example: books with genres [1, 2] and [2, 3] give
     * [0, 1, 2, 3]. A genre whose id is 0 is never added, because the "all" entry already holds
     * that id.
     */
    private fun setGenreData() {
        val genreList = mutableListOf<IdTitleDomainModel>()

        genreList.add(
            IdTitleDomainModel(
                id = 0,
                title = getString(R.string.choose_voucher_audiobooks_all_genre_btn_label)
            )
        )

        // map is used only to iterate; its result is discarded.
        audiobookListResponse.map {
            it.genres?.forEach { genre ->
                if (genreList.none { it.id == genre.id }) {
                    genreList.add(genre)
                }
            }
        }

        genreAdapter.setList(genreList)
    }

    private fun setCoverImageData() {
        responseCoverAdapter.setList(audiobookListResponse)
    }

    private fun handlePostVoucherSuccess() {
        callHomeFragment(true)
    }

    /**
     * Without a voucher number, no request is made and the observer receives no state from this
     * call.
     */
    private fun fetchGetVoucherData() {
        voucher?.let {
            getVoucherDataViewModel.getVoucherData(it)
        }
    }

    /**
     * Only the ids of the selected books are sent, in selection order; a null voucher or an empty
     * selection sends nothing.
     */
    private fun fetchPostVoucherEbooks() {
        voucher?.run {
            if (selectedAudiobookListToSend.isNotEmpty()) {
                postVoucherDataViewModel.postSelectedAudiobooks(this, selectedAudiobookListToSend.map { it.id })
            }
        }
    }

    /**
     * Shown as a warning popup after an add that pushed the selection past the limit.
     */
    private fun showVoucherLimitReached() {
        val title =
            getString(R.string.choose_voucher_audiobooks_selected_ebooks_limit_reached_title)
        val message =
            getString(R.string.choose_voucher_audiobooks_selected_ebooks_limit_reached_msg)

        showCustomMsg(title, message, PopupWindowStatus.WARNING)
    }

    /**
     * Builds a custom-layout dialog whose header and body use plurals based on the current
     * selection size.
     */
    private fun showConfirmationDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_choose_voucher_audiobooks_confirmation, null, false)

        val headerTextView = dialogView.findViewById<TextView>(R.id.dialogChooseVoucherAudiobooksConfirmationHeaderTextView)
        val contentTextView = dialogView.findViewById<TextView>(R.id.dialogChooseVoucherAudiobooksConfirmationContentTextView)
        val negativeBtnTextView = dialogView.findViewById<AppCompatTextView>(R.id.dialogChooseVoucherAudiobooksConfirmationNegativeBtnTextView)
        val positiveBtnTextView = dialogView.findViewById<AppCompatTextView>(R.id.dialogChooseVoucherAudiobooksConfirmationPositiveBtnTextView)

        headerTextView.text = resources.getQuantityString(
            R.plurals.voucher_choose_audiobooks_confirmation_dialog_title,
            selectedAudiobookListToSend.size
        )

        contentTextView.text = resources.getQuantityString(
            R.plurals.voucher_choose_audiobooks_confirmation_dialog_message,
            selectedAudiobookListToSend.size
        )

        builder.setView(dialogView)
        val dialog = builder.create()

        negativeBtnTextView.setOnDebouncedClickListener {
            dialog.dismiss()
        }
        // The dialog is dismissed before posting so it does not cover the progress and result
        // handling in postVoucherDataStateObserver.
        positiveBtnTextView.setOnDebouncedClickListener {
            dialog.dismiss()
            fetchPostVoucherEbooks()
        }

        // Skips showing the dialog while the fragment is being removed.
        if (!isRemoving) {
            dialog.show()
        }
    }

    /**
     * Keeps all three views of the selection consistent: the list, the selected-strip adapter and
     * the grid item's action flag.
     */
    private fun removeFromSelectedListAndUpdate(audiobook: AudiobookDomainModel) {
        selectedAudiobookListToSend.remove(audiobook)
        selectedItemsCoverAdapter.removeFromList(audiobook)
        responseCoverAdapter.updateAudiobookAction(audiobook, false)
    }
//endregion

//region Observers

    private val getVoucherDataStateObserver: Observer<GetVoucherDataViewModel.ViewState> =
        object : Observer<GetVoucherDataViewModel.ViewState> {
            // Any earlier progress or popup is hidden on each state first. The when picks the
            // first true flag in this order, so isLoading wins over the others if several are set.
            override fun onChanged(state: GetVoucherDataViewModel.ViewState) {
                hideCustomDialog()
                when {
                    state.isLoading -> {
                        showProgressDialog()
                        binding?.fragmentChooseVoucherAudiobooksContentLayout?.gone()
                    }
                    // Invalid, empty and already-claimed states all clear the stored voucher and
                    // go home with showMsg false. The empty and already-claimed cases share one
                    // message.
                    state.isInvalid -> {
                        context?.toast(getString(R.string.choose_voucher_audiobooks_invalid_number))
                        clearLocalVoucher()
                        callHomeFragment(false)
                    }
                    state.isEmpty -> {
                        context?.toast(getString(R.string.choose_voucher_audiobooks_already_taken_all_ebooks))
                        clearLocalVoucher()
                        callHomeFragment(false)
                    }
                    state.isAlreadyHas -> {
                        context?.toast(getString(R.string.choose_voucher_audiobooks_already_taken_all_ebooks))
                        clearLocalVoucher()
                        callHomeFragment(false)
                    }
                    // Network and timeout errors keep the stored voucher and leave the user on
                    // this screen.
                    state.isNetworkError -> {
                        showNetworkErrorMsg()
                    }
                    state.isTimeoutError -> {
                        showTimeoutErrorMsg()
                    }
                    state.isError -> {
                        // The throwable is logged only when present; the generic message is shown
                        // either way.
                        state.throwable?.let { CrashlyticsUtils.logException(TAG, throwable = it) }
                        showGenericErrorMsg()
                    }
                    state.isSuccess -> {
                        handleSuccess(state.response)
                    }
                }
            }
        }

    private val postVoucherDataStateObserver: Observer<PostVoucherDataViewModel.ViewState> =
        object : Observer<PostVoucherDataViewModel.ViewState> {
            // Confirm is disabled while the post is loading and re-enabled on every failure, so
            // the user can retry. Success clears the voucher before navigating home with a
            // message.
            override fun onChanged(state: PostVoucherDataViewModel.ViewState) {
                hideCustomDialog()
                when {
                    state.isLoading -> {
                        showProgressDialog()
                        binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.isEnabled = false
                    }
                    state.isNetworkError -> {
                        showNetworkErrorMsg()
                        binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.isEnabled = true
                    }
                    state.isTimeoutError -> {
                        showTimeoutErrorMsg()
                        binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.isEnabled = true
                    }
                    state.isError -> {
                        state.throwable?.let { CrashlyticsUtils.logException(TAG, throwable = it) }
                        binding?.fragmentChooseVoucherAudiobooksConfirmBtnTextView?.isEnabled = true
                        showGenericErrorMsg()
                    }
                    state.isSuccess -> {
                        clearLocalVoucher()
                        handlePostVoucherSuccess()
                    }
                }
            }
        }
//endregion
}
