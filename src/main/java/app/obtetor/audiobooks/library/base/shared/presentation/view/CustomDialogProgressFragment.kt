package app.obtetor.audiobooks.library.base.shared.presentation.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.library.base.databinding.DialogFragmentCustomProgressBinding

/**
 * Full-screen loading animation shown by BaseContainerFragment.showProgressDialog while a request
 * runs; the user cannot dismiss it, only hideCustomDialog does.
 */
class CustomDialogProgressFragment : DialogFragment() {

    private var binding: DialogFragmentCustomProgressBinding? = null

    fun newInstance(): CustomDialogProgressFragment = CustomDialogProgressFragment().apply {
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DialogFragmentCustomProgressBinding.inflate(inflater, container, false)
        // Only the animation shows; the dialog window itself stays transparent.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        const val TAG = "CustomDialogProgressFragment"
    }
}
