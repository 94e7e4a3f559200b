/*
 * Shows a dialog that asks the user to confirm cancelling a chapter download, filled from the
 * arguments that newInstance builds. The target fragment must implement the nested listener
 * interface, and onAttach casts it to that type. Once the view exists, the title and chapter are
 * copied from the arguments into the two text views. Confirm passes the chapter to the listener
 * and then dismisses the dialog, while cancel only dismisses it.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.chapters.databinding.DialogCancelDownloadBinding
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

class CancelDownloadDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the other uses are safe calls, so they
     * do nothing while no view exists.
     */
    private var binding: DialogCancelDownloadBinding? = null

    /**
     * Assigned only by verifyArguments, and only when the chapter argument is present.
     */
    private lateinit var chapter: ChapterDomainModel

    private var listener: CancelDownloadDialogClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DialogCancelDownloadBinding.inflate(inflater, container, false)

        // Binding was assigned just above, so the !! cannot throw here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The listener is taken from the target fragment, not the host activity; any other
            // type is rethrown as a ClassCastException with a message.
            listener = targetFragment as CancelDownloadDialogClickListener
        } catch (ex: ClassCastException) {
            throw ClassCastException(
                "$activity must implement CancelDownloadDialogClickListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Discards saved child fragment state so it is not restored
        savedInstanceState?.putParcelable("android:support:fragments", null)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        verifyArguments()
        setOnClickListeners()
    }

    /**
     * Runs on every view creation, so a recreated dialog refills its text from the same arguments
     * bundle; a missing key leaves that view at its layout value.
     */
    private fun verifyArguments() {
        arguments?.let { args ->
            args.getString(ARG_AUDIOBOOK_TITLE)?.let { savedAudiobookTitle ->
                binding?.dialogCancelDownloadHeaderTextView?.text = savedAudiobookTitle
            }

            args.getParcelable<ChapterDomainModel?>(ARG_CHAPTER)?.let { savedChapter ->
                chapter = savedChapter
                binding?.dialogCancelDownloadContentTextView?.text = savedChapter.title
            }
        }
    }

    private fun setOnClickListeners() {
        binding?.dialogCancelDownloadConfirmBtnTextView?.setOnDebouncedClickListener {
            listener?.apply {
                // chapter is set only when the chapter argument is present; without it the
                // callback is skipped.
                if (this@CancelDownloadDialogFragment::chapter.isInitialized) {
                    onConfirmCancelDownloadButtonClick(chapter)
                }
            }
            // Dismisses even when there is no listener or no chapter.
            dismiss()
        }

        binding?.dialogCancelDownloadCancelBtnTextView?.setOnDebouncedClickListener {
            dismiss()
        }
    }

    interface CancelDownloadDialogClickListener {
        fun onConfirmCancelDownloadButtonClick(chapter: ChapterDomainModel)
    }

    companion object {
        const val TAG: String = "CancelDownloadDialogFragment"

        private const val ARG_AUDIOBOOK_TITLE = "audiobookTitleArg"
        private const val ARG_CHAPTER = "chapterArg"

        /**
         * Either value may be null; with a null chapter, confirm only dismisses the dialog.
         */
        fun newInstance(
            audiobookTitle: String?,
            chapter: ChapterDomainModel?
        ): CancelDownloadDialogFragment {
            val arguments = Bundle()
            arguments.putString(ARG_AUDIOBOOK_TITLE, audiobookTitle)
            arguments.putParcelable(ARG_CHAPTER, chapter)

            return CancelDownloadDialogFragment().apply {
                setArguments(arguments)
            }
        }
    }
}
