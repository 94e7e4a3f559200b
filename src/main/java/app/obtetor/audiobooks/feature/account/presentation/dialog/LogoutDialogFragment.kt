/*
 * Runs a confirm-or-cancel dialog for logout whose result goes back through a callback interface.
 * The target fragment must be set before the dialog attaches, because onAttach casts it then.
 * Afterwards onCreateView inflates the binding, onViewCreated wires both buttons, and
 * onDestroyView drops the binding. TAG and newInstance give callers a tag and an instance for
 * showing it.
 */
package app.obtetor.audiobooks.feature.account.presentation.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.obtetor.audiobooks.feature.account.databinding.DialogLogoutBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

/**
 * Asks the user to confirm the logout. The confirmation goes to the target fragment, which must
 * implement LogoutDialogClickListener; cancel only closes the dialog.
 */
class LogoutDialogFragment : DialogFragment() {

    /**
     * Set only while the view exists, from onCreateView to onDestroyView.
     */
    private var binding: DialogLogoutBinding? = null

    private var listener: LogoutDialogClickListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DialogLogoutBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        // Clearing the binding here lets the fragment outlive its view without keeping the views
        // alive.
        binding = null
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A target fragment that does not implement the callback fails at attach time, before
            // any button can be pressed.
            listener = targetFragment as LogoutDialogClickListener
        } catch (ex: ClassCastException) {
            throw ClassCastException(
                "$activity must implement LogoutDialogClickListener"
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
    }

    private fun setOnClickListeners() {
        binding?.dialogLogoutConfirmBtnTextView?.setOnDebouncedClickListener {
            // The target is told first and the dialog closed after. A null listener still lets the
            // dialog close.
            listener?.onConfirmLogoutButtonClick()
            dismiss()
        }

        binding?.dialogLogoutCancelBtnTextView?.setOnDebouncedClickListener {
            dismiss()
        }
    }

    interface LogoutDialogClickListener {
        fun onConfirmLogoutButtonClick()
    }

    companion object {
        const val TAG: String = "LogoutDialogFragment"

        fun newInstance(): LogoutDialogFragment = LogoutDialogFragment()
    }
}
