/*
 * A bottom-anchored dialog that shows one audiobook's metadata, one row per field. newInstance
 * packs the model into the fragment arguments. onCreateView inflates the binding, and
 * onViewCreated reads the model back through verifyArguments to fill the rows. onStart then styles
 * the dialog window. The binding exists only between onCreateView and onDestroyView, and every
 * later access goes through ?. so that calls made outside that span do nothing.
 */
package app.obtetor.audiobooks.feature.detail.presentation.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.detail.databinding.DialogFragmentDetailBinding
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible

class DetailDialogFragment : DialogFragment() {

    companion object {
        var TAG: String = "DetailDialogFragment"
        private const val ARG_AUDIOBOOK = "ARG_AUDIOBOOK"

        /**
         * The model is kept in the arguments Bundle rather than a field, so the framework can
         * restore it when it recreates the fragment; putParcelable compiling here means
         * AudiobookDomainModel is Parcelable.
         */
        fun newInstance(audiobook: AudiobookDomainModel): DetailDialogFragment {
            val args = Bundle()
            args.putParcelable(ARG_AUDIOBOOK, audiobook)
            val fragment = DetailDialogFragment()
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Variables
     */
    private var binding: DialogFragmentDetailBinding? = null
    private var extraAudio: AudiobookDomainModel? = null

    /**
     * Methods
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the DialogFragment attaches the returned view to the
        // dialog itself.
        binding = DialogFragmentDetailBinding.inflate(inflater, container, false)
        // binding was assigned on the previous line, so the !! here cannot throw.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Releasing the binding before super keeps no view references alive after the view is torn
        // down.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same animation style is applied again in onStart, together with the other window
        // attributes.
        dialog?.window?.attributes?.windowAnimations = R.style.dialogAnimation_Window
        // Set up the initial state
        verifyArguments()
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when the fragment is not shown as a dialog, and then none of the window
        // setup runs.
        dialog?.also { dialog ->
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            dialog.window?.also { window ->
                window.attributes.also { attributes ->
                    attributes.windowAnimations = R.style.dialogAnimation_Window
                    // OR-ing keeps the flags that are already set and only adds the dim flag.
                    attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    attributes.gravity = Gravity.BOTTOM
                    // The attributes object is assigned back so the window applies the changed
                    // values.
                    window.attributes = attributes
                }
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                window.setDimAmount(0.5f)
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog spans the full width and is only as tall as its content, sitting at
                // the bottom because of the BOTTOM gravity set above.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private fun verifyArguments() {
        // If there are no arguments or the key is missing, no row is filled and the layout keeps
        // its inflated state.
        arguments?.also { bundle ->
            bundle.getParcelable<AudiobookDomainModel>(ARG_AUDIOBOOK)?.let { audiobook ->
                extraAudio = audiobook
                setInitialStateData(audiobook = audiobook)
            }
        }
    }

    /**
     * Each row follows one rule: a null or empty value calls gone() on the whole row layout,
     * otherwise the value is written into its text view. For example, authors = emptyList()
     * removes the author row, while a non-empty list is passed to formatIdTitle.
     */
    private fun setInitialStateData(audiobook: AudiobookDomainModel) {
        if (audiobook.authors.isNullOrEmpty()) {
            binding?.detailDialogFragmentAuthorLayout?.gone()
        } else {
            binding?.detailDialogFragmentAuthorValueTextView?.text = FormatTextUtils.formatIdTitle(audiobook.authors)
        }
        if (audiobook.narrators.isNullOrEmpty()) {
            binding?.detailDialogFragmentNarratorLayout?.gone()
        } else {
            binding?.detailDialogFragmentNarratorValueTextView?.text = FormatTextUtils.formatIdTitle(audiobook.narrators)
        }
        if (audiobook.translators.isNullOrEmpty()) {
            binding?.detailDialogFragmentTranslatorLayout?.gone()
        } else {
            binding?.detailDialogFragmentTranslatorValueTextView?.text = FormatTextUtils.formatIdTitle(audiobook.translators)
        }
        if (audiobook.genres.isNullOrEmpty()) {
            binding?.detailDialogFragmentGenreLayout?.gone()
        } else {
            binding?.detailDialogFragmentGenreValueTextView?.text = FormatTextUtils.formatIdTitle(audiobook.genres)
        }
        // Only the publisher's title is shown. The let block ends in an assignment and so yields
        // Unit, which means the ?: run branch fires only when the field itself is null.
        audiobook.publisher?.let { publisher ->
            binding?.detailDialogFragmentEditorValueTextView?.text = publisher.title
        } ?: run {
            binding?.detailDialogFragmentEditorLayout?.gone()
        }
        audiobook.year?.let { year ->
            binding?.detailDialogFragmentYearValueTextView?.text = year
        } ?: run {
            binding?.detailDialogFragmentYearLayout?.gone()
        }
        audiobook.edition?.let { edition ->
            binding?.detailDialogFragmentEditionValueTextView?.text = edition
        } ?: run {
            binding?.detailDialogFragmentEditionLayout?.gone()
        }
        audiobook.language?.let { language ->
            binding?.detailDialogFragmentLanguageValueTextView?.text = language
        } ?: run {
            binding?.detailDialogFragmentLanguageLayout?.gone()
        }
        audiobook.isbn?.let { isbn ->
            binding?.detailDialogFragmentIsbnValueTextView?.text = isbn
        } ?: run {
            binding?.detailDialogFragmentIsbnLayout?.gone()
        }
        audiobook.size?.let { size ->
            binding?.detailDialogFragmentFileSizeValueTextView?.text = size
            // Unlike the rows above, the size and duration rows are made visible explicitly when a
            // value exists, instead of relying on the layout's initial visibility.
            binding?.detailDialogFragmentFileSizeLayout?.setVisible()
        } ?: run {
            binding?.detailDialogFragmentFileSizeLayout?.gone()
        }
        audiobook.duration?.let { duration ->
            binding?.detailDialogFragmentDurationValueTextView?.text = duration
            binding?.detailDialogFragmentDurationLayout?.setVisible()
        } ?: run {
            binding?.detailDialogFragmentDurationLayout?.gone()
        }
    }

}
