/*
 * Shows a bottom-anchored options dialog for the player with three actions: cancel, go to the
 * beginning, and toggle the finished status. The hosting activity must implement
 * OnPlayerOptionsItemClickListener, and the current finished flag arrives through the arguments
 * that newInstance sets. After the view is inflated, onViewCreated reads that flag, wires the
 * buttons and picks the toggle label. Each action that reaches the activity calls it first and
 * then dismisses the dialog.
 */
package app.obtetor.audiobooks.library.base.player.presentation.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.databinding.DialogPlayerOptionsBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

class PlayerOptionsDialogFragment : DialogFragment() {

    private var binding: DialogPlayerOptionsBinding? = null

    private var mOnPlayerOptionsItemClickListener: OnPlayerOptionsItemClickListener? = null

    private var extraIsFinished = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time with a message that names the activity, so a host that does not
        // implement the listener never reaches the click handlers.
        mOnPlayerOptionsItemClickListener = try {
            activity as OnPlayerOptionsItemClickListener
        } catch (e: ClassCastException) {
            throw ClassCastException(
                "${activity.toString()} must implement OnPlayerOptionsItemClickListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Puts null under this key before super.onCreate reads the bundle, so saved child fragment
        // state stored there is not handed back when the fragment is recreated.
        savedInstanceState?.putParcelable("android:support:fragments", null)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null-safe calls skip the animation style when the fragment has no dialog or window.
        dialog?.window?.attributes?.windowAnimations = R.style.dialogEbookOptionsAnimation

        // The arguments must be read before the label below is chosen, because extraIsFinished
        // stays false until then.
        verifyArguments()
        setOnClickListeners()

        if (extraIsFinished) {
            binding?.dialogPlayerOptionsChangeFinishedStatusTextViewBtn?.text =
                getString(R.string.player_options_mark_as_not_finished_btn_label)
        } else {
            binding?.dialogPlayerOptionsChangeFinishedStatusTextViewBtn?.text =
                getString(R.string.player_options_mark_as_finished_btn_label)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DialogPlayerOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }

        dialog?.window?.let { window ->
            val params = window.attributes
            // Dims the content behind the dialog to 75%. Together with the transparent background
            // and the full-width bottom gravity, this makes the dialog sit like a sheet at the
            // bottom of the screen.
            params.dimAmount = 0.75f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onDestroyView() {
        // Released so the fragment does not hold on to the destroyed views; every later access to
        // binding uses safe calls.
        binding = null
        super.onDestroyView()
    }

    private fun verifyArguments() {
        arguments?.let {
            extraIsFinished = it.getBoolean(ARG_IS_FINISHED, false)
        }
    }

    private fun setOnClickListeners() {
        binding?.dialogPlayerOptionsCancelBtnTextView?.setOnDebouncedClickListener {
            // dismissAllowingStateLoss lets a tap close the dialog even after the host state has
            // been saved.
            dismissAllowingStateLoss()
        }

        binding?.dialogPlayerOptionsGoToBeginningTextViewBtn?.setOnDebouncedClickListener {
            mOnPlayerOptionsItemClickListener?.onGoToBeginningItemClick()

            dismissAllowingStateLoss()
        }

        binding?.dialogPlayerOptionsChangeFinishedStatusTextViewBtn?.setOnDebouncedClickListener {
            // Sends the opposite of the current flag: for example, false when the dialog was
            // opened with isFinished = true.
            mOnPlayerOptionsItemClickListener?.onChangeFinishedStatusItemClick(!extraIsFinished)

            dismissAllowingStateLoss()
        }
    }

    /**
     * Interface to be implemented by the caller to receive callback actions
     */
    interface OnPlayerOptionsItemClickListener {
        fun onGoToBeginningItemClick()

        fun onChangeFinishedStatusItemClick(isFinished: Boolean)
    }

    companion object {
        private const val ARG_IS_FINISHED = "ARG_IS_FINISHED"

        var TAG: String = "PlayerOptionsDialogFragment"

        fun newInstance(isFinished: Boolean): PlayerOptionsDialogFragment {
            val playerOptionsDialogFragment = PlayerOptionsDialogFragment()

            val arguments = Bundle().apply {
                putBoolean(ARG_IS_FINISHED, isFinished)
            }
            playerOptionsDialogFragment.arguments = arguments

            return playerOptionsDialogFragment
        }
    }
}
