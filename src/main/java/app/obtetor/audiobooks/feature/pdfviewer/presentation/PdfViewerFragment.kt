/*
 * Shows the PDF attached to an audiobook under a toolbar with a back arrow and the book's title.
 * The view binding is created in onCreateView and cleared in onDestroyView, so the helpers reach
 * views only through nullable calls. onViewCreated wires the back arrow and then reads the
 * arguments: the title goes to the toolbar, and the id is resolved to a file through FileUtils. If
 * no file comes back, the screen pops itself.
 */
package app.obtetor.audiobooks.feature.pdfviewer.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.pdfviewer.databinding.FragmentPdfViewerBinding
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment

class PdfViewerFragment : BaseContainerFragment() {

    companion object {
        private const val TAG = "PdfViewerFragment"
        const val EXTRA_AUDIOBOOK_TITLE = "EXTRA_AUDIOBOOK_TITLE"
        const val EXTRA_AUDIOBOOK_ID = "EXTRA_AUDIOBOOK_ID"
    }

    private var binding: FragmentPdfViewerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.binding = FragmentPdfViewerBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment holds no view references once the
        // view is gone; later nullable calls then do nothing.
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding?.pdfViewerToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // This runs after the binding exists, because the title and PDF are written straight into
        // bound views.
        this.verifyExtras()
    }

    private fun verifyExtras() {
        // With no arguments at all, neither the title nor the PDF is set and the screen stays open
        // and empty.
        this.arguments?.let {
            it.getString(EXTRA_AUDIOBOOK_TITLE)?.let { audiobookTitle ->
                this.setToolbarTitle(audiobookTitle)
            }
            // Bundle.getInt returns 0 when the key is absent, so a missing id is looked up as
            // audiobook 0.
            this.setPdfData(it.getInt(EXTRA_AUDIOBOOK_ID))
        }
    }

    private fun setToolbarTitle(audiobookTitle: String) {
        this.binding?.pdfViewerToolbarTextView?.text = audiobookTitle
    }

    private fun setPdfData(audiobookId: Int) {
        // The back press runs when no complementary file is found. It also runs whenever the let
        // block yields null, for example when the binding is already null.
        FileUtils.getComplementaryFile(requireContext(), audiobookId)?.let { pdfFile ->
            this.binding?.pdfViewerPdfView?.fromFile(pdfFile)?.load()
        } ?: requireActivity().onBackPressed()
    }

    override fun getContainerViewForPopupWindow(): View? = null
}
