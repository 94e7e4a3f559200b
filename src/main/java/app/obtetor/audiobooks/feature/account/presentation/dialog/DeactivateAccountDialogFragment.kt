/*
 * Runs a confirm-or-cancel dialog for deactivation whose result goes back through a callback
 * interface instead of a return value. The caller must set the target fragment before the dialog
 * attaches, because onAttach casts it at that point. After that, onCreateView inflates the
 * binding, onViewCreated wires both buttons, and onDestroyView drops the binding. TAG and
 * newInstance are the names callers use to create and show it.
 */
package app.obtetor.audiobooks.feature.account.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.account.databinding.DialogDeactivateAccountBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

/**
 * Asks the user to confirm the account deactivation. The confirmation goes to the target
 * fragment, which must implement DeactivateSubscriberDialogFragmentClickListener; cancel only
 * closes the dialog.
 */
class DeactivateAccountDialogFragment : DialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogDeactivateAccountBinding? = null

    private var listener: DeactivateSubscriberDialogFragmentClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DialogDeactivateAccountBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is cleared to release the view
        // references.
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Any target fragment that does not implement the callback fails here, at attach time,
            // with a ClassCastException.
            listener = targetFragment as DeactivateSubscriberDialogFragmentClickListener
        } catch (ex: ClassCastException) {
            throw ClassCastException(
                "$activity must implement DeactivateSubscriberDialogFragmentClickListener"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding?.dialogDeactivateConfirmBtnTextView?.setOnDebouncedClickListener {
            // The callback runs before dismiss. If listener is null, the dialog still closes
            // without notifying anyone.
            listener?.onConfirmDeactivateSubscriberBtnClick()
            dismiss()
        }

        binding?.dialogDeactivateCancelBtnTextView?.setOnDebouncedClickListener {
            dismiss()
        }
    }

    interface DeactivateSubscriberDialogFragmentClickListener {
        fun onConfirmDeactivateSubscriberBtnClick()
    }

    companion object {
        const val TAG: String = "DeactivateAccountDialogFragment"

        fun newInstance(): DeactivateAccountDialogFragment = DeactivateAccountDialogFragment()
    }
}
