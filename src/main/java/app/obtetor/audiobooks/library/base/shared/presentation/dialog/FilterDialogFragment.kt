/*
 * Shows a dialog anchored to the bottom of the screen where the user picks genres, authors, an
 * optional hidden-items option and a sort order, then reports the choice to its target fragment.
 * newInstance packs the available and preselected options into the arguments. onViewCreated reads
 * them back, wires the listeners and builds the chips. The selection is held in genresFilterList,
 * authorsFilterList, mIsHiddenSelected and mCurrentOrderBy, while mFilterCount is adjusted step by
 * step by the chip and order handlers and shown on the clear label. The advance button sends
 * everything to showResults; the close button and cancelling call onCancel and reset the
 * selection.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.databinding.DialogFragmentFiltersBinding
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy.DEFAULT
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy.RATING
import app.obtetor.audiobooks.library.base.shared.presentation.dialog.OrderBy.TITLE
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.google.android.material.chip.Chip

class FilterDialogFragment : DialogFragment(), OnTouchListener {
    private var binding: DialogFragmentFiltersBinding? = null
    private var filterDialogFragmentClickListener: FilterDialogFragmentClickListener? = null
    /**
     * Full option lists from the arguments; they are lateinit, so they are only usable after
     * verifyArguments has run in onViewCreated.
     */
    private lateinit var mGenresList: ArrayList<IdTitleDomainModel>
    private lateinit var mAuthorsList: ArrayList<IdTitleDomainModel>
    /**
     * Order restored by clearAllFilters, while mCurrentOrderBy is the order currently on screen;
     * the clear button resets the restore order to DEFAULT.
     */
    private var mInitialOrderBy: OrderBy = DEFAULT
    private var mCurrentOrderBy: OrderBy = DEFAULT
    private var mShowHiddenOption: Boolean = false
    private var mIsHiddenSelected: Boolean = false
    /**
     * Touch-down point (x, y) and latest pointer position (x1, y1) for the swipe-to-dismiss
     * gesture in onTouch.
     */
    private var x = 0f
    private var x1 = 0f
    private var y = 0f
    private var y1 = 0f
    /**
     * Current selections; verifyArguments replaces these with the preselected lists passed in the
     * arguments.
     */
    private var genresFilterList: MutableList<IdTitleDomainModel> = mutableListOf()
    private var authorsFilterList: MutableList<IdTitleDomainModel> = mutableListOf()
    /**
     * Number of active filters shown on the clear label: one per selected genre or author, one for
     * the hidden option and one for any non-default order.
     */
    private var mFilterCount: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener must be the target fragment; without a target, attaching throws instead of
        // running with no callback.
        val target = targetFragment
            ?: throw NullPointerException("null cannot be cast to non-null type app.obtetor.audiobooks.library.base.shared.presentation.dialog.FilterDialogFragment.FilterDialogFragmentClickListener")
        try {
            filterDialogFragmentClickListener = target as FilterDialogFragmentClickListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement FilterDialogFragmentClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.MyCustomTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied in onViewCreated, after the dialog and its window exist.
        dialog?.window?.attributes?.windowAnimations = R.style.dialogAnimation_Window

        // Order matters: the arguments must be read before the chips are built from them, and the
        // listeners are wired before the initial state is applied.
        verifyArguments()
        setOnClickListeners()
        setInitialStateData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DialogFragmentFiltersBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val dialog: Dialog? = dialog
        if (dialog != null) {
            // The dialog takes 95% of the screen height, e.g. a 2000 px tall display gives a 1900
            // px window, full width and anchored to the bottom.
            val heightPx = (requireContext().resources.displayMetrics.heightPixels * 0.95).toInt()
            val window = dialog.window
            window?.apply {
                this.attributes.flags =
                    this.attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                this.setDimAmount(0.7f)
                this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                this.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    heightPx
                )
                this.setGravity(Gravity.BOTTOM)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the views once they are destroyed; every other use goes
        // through binding?. so late callbacks do nothing.
        this.binding = null
        super.onDestroyView()
    }

    override fun onCancel(dialog: DialogInterface) {
        // The listener is notified before the selection is reset, matching the close button's
        // order.
        filterDialogFragmentClickListener?.onCancel()
        clearAllFilters()
        super.onCancel(dialog)
    }

    private fun verifyArguments() {
        arguments?.let {
            // newInstance always writes every key, so arguments built there satisfy these non-null
            // assertions; a missing list would throw here.
            mGenresList = it.getParcelableArrayList(ARG_GENRES_LIST)!!
            mAuthorsList = it.getParcelableArrayList(ARG_AUTHORS_LIST)!!
            // The order is stored as a Serializable, so it is cast back to the enum.
            mInitialOrderBy = it.getSerializable(ARG_ORDER_BY) as OrderBy
            mShowHiddenOption = it.getBoolean(ARG_SHOW_HIDDEN, false)
            mIsHiddenSelected = it.getBoolean(ARG_IS_HIDDEN_SELECTED, false)

            genresFilterList = it.getParcelableArrayList(ARG_GENRES_FILTERS_SELECTED_LIST)!!
            authorsFilterList = it.getParcelableArrayList(ARG_AUTHORS_FILTERS_SELECTED_LIST)!!
        }
    }

    private fun setOnClickListeners() {
        //Header
        binding?.filtersDialogFragmentHeaderCloseImageView?.setOnDebouncedClickListener {
            filterDialogFragmentClickListener?.onCancel()
            // Clearing resets the counter and chips so nothing partial stays in this instance once
            // it is closed.
            clearAllFilters()
            dismiss()
        }

        binding?.filtersDialogFragmentHeaderClearTextView?.setOnDebouncedClickListener {
            // Setting the restore order to DEFAULT first makes clearAllFilters reset the sort
            // order as well as the chips.
            mInitialOrderBy = DEFAULT
            clearAllFilters()
        }

        //Order By
        binding?.filtersDialogFragmentOrderByDefaultImageView?.setOnDebouncedClickListener {
            updateOrderByStates(DEFAULT)
        }

        binding?.filtersDialogFragmentOrderByTitleImageView?.setOnDebouncedClickListener {
            updateOrderByStates(TITLE)
        }

        binding?.filtersDialogFragmentOrderByRatingImageView?.setOnDebouncedClickListener {
            updateOrderByStates(RATING)
        }


        //Advance Button
        binding?.fragmentCheckStatusAdvanceBtnTextView?.setOnDebouncedClickListener {
            // Sends the live selection lists, the on-screen order and the current count, then
            // closes the dialog.
            filterDialogFragmentClickListener?.showResults(
                genresFilterList as ArrayList<IdTitleDomainModel>,
                authorsFilterList as ArrayList<IdTitleDomainModel>,
                mCurrentOrderBy,
                mIsHiddenSelected,
                mFilterCount
            )
            dismiss()
        }

        //Swipe Action
        binding?.filtersDialogFragmentContainerLayout?.setOnTouchListener(this)
    }

    // Dismisses the dialog when the finger was last moved below the touch-down point
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                x = event.x
                y = event.y
                // Setting x1/y1 on touch-down too means a tap with no movement leaves y1 equal to
                // y, so lifting the finger does not dismiss.
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                x1 = event.x
                y1 = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Only the last position matters: touching at y=100 and lifting after moving to
                // y=300 dismisses, even if the finger went up in between.
                if (y1 > y) {
                    dismiss()
                }
            }
        }
        // Returning true consumes ACTION_DOWN, which the view needs in order to keep receiving the
        // MOVE and UP events of the same gesture.
        return true
    }

    private fun setInitialStateData() {
        setGenresChips()
        setAuthorsChips()
        setHiddenOption()
        // The order is applied last. mCurrentOrderBy is still DEFAULT, so a non-default starting
        // order adds one to the count already built up by the preselected chips.
        updateOrderByStates(mInitialOrderBy)
    }

    private fun updateFilterLabelByCount() {
        // The filled label gets the count as its format argument, e.g. two filters gives the
        // filled string with "2".
        if (mFilterCount > 0) {
            binding?.filtersDialogFragmentHeaderClearTextView?.text = getString(
                R.string.filter_dialog_fragment_clear_filled_title, mFilterCount.toString()
            )
        } else {
            binding?.filtersDialogFragmentHeaderClearTextView?.text =
                getString(R.string.filter_dialog_fragment_clear_empty_title)
        }
    }

    /**
     * The order adds at most one to the count. Moving from DEFAULT to TITLE adds one, moving from
     * TITLE to RATING keeps it, and returning to DEFAULT removes it; the decrement is skipped at
     * zero.
     */
    private fun updateFilterCountByOrderBy(newOrderBy: OrderBy = DEFAULT) {
        when (newOrderBy) {
            DEFAULT -> if (mCurrentOrderBy != DEFAULT && mFilterCount > 0) mFilterCount--
            RATING -> if (mCurrentOrderBy == DEFAULT) mFilterCount++
            TITLE -> if (mCurrentOrderBy == DEFAULT) mFilterCount++
        }
        mCurrentOrderBy = newOrderBy
        updateFilterLabelByCount()
    }

    fun updateFilterCountByFilter(isAdd: Boolean) {
        // When no genre, author or hidden filter remains, the count is set to what the order alone
        // gives (one for a non-default order, else zero) rather than changed by one.
        if (genresFilterList.size <= 0 && authorsFilterList.size <= 0 && !mIsHiddenSelected) {
            mFilterCount = if (mCurrentOrderBy != DEFAULT) 1 else 0
        } else {
            // Otherwise the count moves by one. For example, with two genres and a TITLE order the
            // count is 3; unchecking one genre gives 2, and unchecking the last one resets it to
            // 1.
            if (isAdd){
                mFilterCount++
            } else {
                mFilterCount--
            }
        }
        updateFilterLabelByCount()
    }

    private fun setGenresChips() {
        if (mGenresList.isEmpty()) {
            binding?.filtersDialogFragmentGenresSectionLabel?.gone()
            binding?.filtersDialogFragmentGenreChipGroup?.gone()
            return
        }

        // Chips are created in title order, so the on-screen order does not depend on the argument
        // order.
        mGenresList.sortedBy { it.title }.forEach { thisGenre ->
            val chip = layoutInflater.inflate(
                R.layout.item_custom_chip_filter, binding?.filtersDialogFragmentGenreChipGroup, false
            ) as Chip
            // The model id becomes the chip id, which clearGenreChips later looks up through
            // checkedChipIds; without a model id, the inflated id is kept.
            chip.id = thisGenre.id ?: chip.id
            chip.text = thisGenre.title
            chip.isChecked = false
            chip.setOnCheckedChangeListener { _, _ ->
                chip.isChecked = chip.isChecked
                if (chip.isChecked) {
                    // The contains checks ensure that a repeated check or uncheck event changes
                    // neither the list nor the count twice.
                    if (!genresFilterList.contains(thisGenre)) {
                        genresFilterList.add(thisGenre)
                        updateFilterCountByFilter(isAdd = true)
                    }
                } else {
                    if (genresFilterList.contains(thisGenre)) {
                        genresFilterList.remove(thisGenre)
                        updateFilterCountByFilter(isAdd = false)
                    }
                }
            }
            // A preselected genre is already in genresFilterList, so the change listener adds
            // nothing for it; the count is raised here instead.
            if (genresFilterList.isNotEmpty() && genresFilterList.contains(thisGenre)){
                chip.isChecked = true
                updateFilterCountByFilter(isAdd = true)
            }
            // Once every chip is added, the section is shown, undoing any earlier gone() on that
            // view.
            binding?.filtersDialogFragmentGenreChipGroup?.addView(chip)
        }
        binding?.filtersDialogFragmentGenresSectionLabel?.setVisible()
        binding?.filtersDialogFragmentGenreChipGroup?.setVisible()
    }

    private fun clearGenreChips() {
        binding?.filtersDialogFragmentGenreChipGroup?.let {
            // Unchecking fires each chip's listener. clearAllFilters has already emptied the
            // selection lists, so the listeners find nothing to remove and leave the count alone.
            it.checkedChipIds.forEach { id ->
                val chip = it.findViewById<Chip>(id)
                chip.isChecked = false
            }
        }
    }

    private fun clearAuthorsChips() {
        binding?.filtersDialogFragmentAuthorChipGroup?.let {
            it.checkedChipIds.forEach { id ->
                val chip = it.findViewById<Chip>(id)
                chip.isChecked = false
            }
        }
    }

    private fun clearHiddenOptionChip() {
        binding?.filtersDialogFragmentOthersChipGroup?.let {
            // Unchecking the hidden chip runs its listener, which clears mIsHiddenSelected and
            // resets the count to what the order alone gives.
            it.checkedChipIds.forEach { id ->
                val chip = it.findViewById<Chip>(id)
                chip.isChecked = false
            }
        }
    }

    /**
     * Builds the author chips the same way as setGenresChips, but they go into the author chip
     * group and update authorsFilterList.
     */
    private fun setAuthorsChips() {
        if (mAuthorsList.isEmpty()) {
            binding?.filtersDialogFragmentAuthorsSectionLabel?.gone()
            binding?.filtersDialogFragmentAuthorChipGroup?.gone()
            return
        }

        mAuthorsList.sortedBy { it.title }.forEach { thisAuthor ->
            val chip = layoutInflater.inflate(
                R.layout.item_custom_chip_filter,
                binding?.filtersDialogFragmentGenreChipGroup,
                false
            ) as Chip
            chip.id = thisAuthor.id ?: chip.id
            chip.text = thisAuthor.title
            chip.isChecked = false
            chip.setOnCheckedChangeListener { _, _ ->
                chip.isChecked = chip.isChecked
                if (chip.isChecked) {
                    if (!authorsFilterList.contains(thisAuthor)) {
                        authorsFilterList.add(thisAuthor)
                        updateFilterCountByFilter(isAdd = true)
                    }
                } else {
                    if (authorsFilterList.contains(thisAuthor)) {
                        authorsFilterList.remove(thisAuthor)
                        updateFilterCountByFilter(isAdd = false)
                    }
                }
            }
            // As with genres, the listener skips an author that is already selected, so the
            // preselected one is counted here.
            if (authorsFilterList.isNotEmpty() && authorsFilterList.contains(thisAuthor)){
                chip.isChecked = true
                updateFilterCountByFilter(isAdd = true)
            }
            binding?.filtersDialogFragmentAuthorChipGroup?.addView(chip)
        }
        binding?.filtersDialogFragmentAuthorsSectionLabel?.setVisible()
        binding?.filtersDialogFragmentAuthorChipGroup?.setVisible()
    }

    private fun setHiddenOption() {
        // Only the section label is hidden here; the chip group is made visible only when the
        // option is shown.
        if (!mShowHiddenOption) {
            binding?.filtersDialogFragmentOthersSectionLabel?.gone()
            return
        }

        val chip = layoutInflater.inflate(
            R.layout.item_custom_chip_filter,
            binding?.filtersDialogFragmentOthersChipGroup,
            false
        ) as Chip
        chip.text = getString(R.string.filter_dialog_fragment_hidden_chip_label)
        chip.isChecked = false
        // This listener keeps mIsHiddenSelected in step with the chip and moves the count by one
        // in either direction.
        chip.setOnCheckedChangeListener { _, _ ->
            chip.isChecked = chip.isChecked
            mIsHiddenSelected = chip.isChecked
            if (mIsHiddenSelected) {
                updateFilterCountByFilter(isAdd = true)
            } else {
                updateFilterCountByFilter(isAdd = false)
            }
        }
        // Checking the chip runs the listener above, so the preselected hidden option is counted
        // there rather than here.
        if(mIsHiddenSelected){
            chip.isChecked = true
        }
        binding?.filtersDialogFragmentOthersChipGroup?.addView(chip)

        binding?.filtersDialogFragmentOthersSectionLabel?.setVisible()
        binding?.filtersDialogFragmentOthersChipGroup?.setVisible()
    }

    /**
     * Exactly one of the three order buttons is marked selected, and then the count is adjusted
     * against the previous order.
     */
    private fun updateOrderByStates(newOrderBy: OrderBy = DEFAULT) {
        when (newOrderBy) {
            DEFAULT -> {
                binding?.filtersDialogFragmentOrderByDefaultImageView?.isSelected = true
                binding?.filtersDialogFragmentOrderByTitleImageView?.isSelected = false
                binding?.filtersDialogFragmentOrderByRatingImageView?.isSelected = false
            }
            TITLE -> {
                binding?.filtersDialogFragmentOrderByDefaultImageView?.isSelected = false
                binding?.filtersDialogFragmentOrderByTitleImageView?.isSelected = true
                binding?.filtersDialogFragmentOrderByRatingImageView?.isSelected = false
            }
            RATING -> {
                binding?.filtersDialogFragmentOrderByDefaultImageView?.isSelected = false
                binding?.filtersDialogFragmentOrderByTitleImageView?.isSelected = false
                binding?.filtersDialogFragmentOrderByRatingImageView?.isSelected = true
            }
        }
        updateFilterCountByOrderBy(newOrderBy)
    }

    private fun clearAllFilters() {
        // The lists and the hidden flag are cleared before the count is recalculated.
        // updateFilterCountByFilter(false) then sets the count to 1 if the current order is
        // non-default, else 0, and restoring the order adjusts it again.
        genresFilterList.clear()
        authorsFilterList.clear()
        mIsHiddenSelected = false
        mFilterCount = 0
        updateFilterCountByFilter(false)
        updateOrderByStates(mInitialOrderBy)
        // The chips are unchecked last, after the lists are empty, so their listeners cannot
        // change the count a second time.
        clearGenreChips()
        clearAuthorsChips()
        clearHiddenOptionChip()
    }

    /**
     * The target fragment must implement this interface. onCancel reports that the dialog was
     * dismissed without applying; showResults delivers the chosen filters, the order and the
     * filter count.
     */
    interface FilterDialogFragmentClickListener {
        fun onCancel()

        fun showResults(
            genresSelectedFilters: ArrayList<IdTitleDomainModel>,
            authorsSelectedFilters: ArrayList<IdTitleDomainModel>,
            orderBy: OrderBy,
            isHiddenOptionSelected: Boolean,
            filterCount: Int
        )
    }

    companion object {
        private const val ARG_GENRES_LIST = "ARG_GENRES_LIST"
        private const val ARG_AUTHORS_LIST = "ARG_AUTHORS_LIST"
        private const val ARG_ORDER_BY = "ARG_ORDER_BY"
        private const val ARG_SHOW_HIDDEN = "ARG_SHOW_HIDDEN"
        private const val ARG_IS_HIDDEN_SELECTED = "ARG_IS_HIDDEN_SELECTED"
        private const val ARG_GENRES_FILTERS_SELECTED_LIST = "ARG_GENRES_FILTERS_SELECTED_LIST"
        private const val ARG_AUTHORS_FILTERS_SELECTED_LIST = "ARG_AUTHORS_FILTERS_SELECTED_LIST"

        /**
         * Tag under which callers can show or find this dialog.
         */
        var TAG: String = "FilterDialogFragment"

        /**
         * Every argument defaults to an empty list, DEFAULT or false, so verifyArguments always
         * finds all seven keys.
         */
        fun newInstance(
            genresList: ArrayList<IdTitleDomainModel> = arrayListOf(),
            authorsList: ArrayList<IdTitleDomainModel> = arrayListOf(),
            orderBy: OrderBy = OrderBy.DEFAULT,
            showHiddenOption: Boolean = false,
            isHiddenSelected: Boolean = false,
            genresSelectedFilterList: ArrayList<IdTitleDomainModel> = arrayListOf(),
            authorsSelectedFilterList: ArrayList<IdTitleDomainModel> = arrayListOf()
        ) = FilterDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_GENRES_LIST, genresList)
                putParcelableArrayList(ARG_AUTHORS_LIST, authorsList)
                putSerializable(ARG_ORDER_BY, orderBy)
                putBoolean(ARG_SHOW_HIDDEN, showHiddenOption)
                putBoolean(ARG_IS_HIDDEN_SELECTED, isHiddenSelected)
                putParcelableArrayList(
                    ARG_GENRES_FILTERS_SELECTED_LIST, genresSelectedFilterList
                )
                putParcelableArrayList(
                    ARG_AUTHORS_FILTERS_SELECTED_LIST, authorsSelectedFilterList
                )
            }
        }
    }
}
