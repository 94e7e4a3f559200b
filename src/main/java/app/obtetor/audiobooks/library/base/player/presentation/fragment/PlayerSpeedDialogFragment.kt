/*
 * Shows a bottom-anchored dialog listing playback speeds and reports the picked one to its host
 * activity. The current speed comes in through newInstance's arguments, is read back in
 * onViewCreated and is handed to the list adapter. Tapping an item calls the activity's
 * onPlaybackSpeedChanged and then closes the dialog, while the cancel text only closes it.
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
import androidx.recyclerview.widget.LinearLayoutManager
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.databinding.DialogPlayerSpeedBinding
import app.obtetor.audiobooks.library.base.player.presentation.adapter.PlayerSpeedRecyclerViewAdapter
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

class PlayerSpeedDialogFragment : DialogFragment() {

	private var binding: DialogPlayerSpeedBinding? = null
	private var mPlaySpeedDialogItemClickListener: OnPlaySpeedDialogItemClickListener? = null
	private var extraPlaybackSpeed = 1F

	interface OnPlaySpeedDialogItemClickListener {
		fun onPlaybackSpeedChanged(playbackSpeed: Float)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// The host activity must implement the callback interface, otherwise attaching fails
			// at once with a message naming the activity.
			mPlaySpeedDialogItemClickListener = activity as OnPlaySpeedDialogItemClickListener
		} catch (e: ClassCastException) {
			throw ClassCastException("$activity must implement PlaySpeedDialogItemClickListener")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Overwrites the entry saved under this key with null before the superclass reads the
			// bundle, so that entry is not restored.
			savedInstanceState.putParcelable("android:support:fragments", null);
		}
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		binding = DialogPlayerSpeedBinding.inflate(inflater, container, false)
		return binding?.root!!
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog?.window?.attributes?.windowAnimations =
			R.style.dialogEbookOptionsAnimation
		// Must run before the adapter is built, because the adapter receives extraPlaybackSpeed
		// and would otherwise get the default 1F.
		verifyArguments()
		setRecyclerAdapter()

		binding?.dialogPlayerSpeedCancelBtnTextView?.setOnDebouncedClickListener {
			dismissAllowingStateLoss()
		}
	}

	override fun onDestroyView() {
		binding = null
		super.onDestroyView()
	}

	override fun onStart() {
		super.onStart()
		dialog?.apply {
			setCancelable(true)
			setCanceledOnTouchOutside(true)
		}
		dialog?.window?.apply {
			// Each start dims the area behind to 75%, clears the window background so only the
			// layout draws, and makes the dialog full width, content high and bottom aligned;
			// reassigning attributes applies the edited params.
			val params = attributes
			params.dimAmount = 0.75F
			params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
			attributes = params
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			setLayout(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			)
			setGravity(Gravity.BOTTOM)
		}
	}

	private fun verifyArguments() {
		// With no arguments or no stored value the speed stays 1F.
		arguments?.let { args ->
			extraPlaybackSpeed = args.getFloat(ARG_PLAYBACK_SPEED, 1F)
		}
	}

	private fun setRecyclerAdapter() {
		binding?.dialogPlayerSpeedRecyclerView?.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = PlayerSpeedRecyclerViewAdapter(
				context,
				extraPlaybackSpeed,
				object : PlayerSpeedRecyclerViewAdapter.OnPlayerSpeedRecyclerViewItemListener {
					override fun onItemClick(playbackSpeed: Float) {
						// The host is notified first and then the dialog closes;
						// dismissAllowingStateLoss also works after state has been saved.
						mPlaySpeedDialogItemClickListener?.onPlaybackSpeedChanged(playbackSpeed)
						dismissAllowingStateLoss()
					}
				}
			)
		}
	}

	companion object {
		var TAG = "PlayerSpeedDialogFragment"

		// Arguments keys
		private const val ARG_PLAYBACK_SPEED = "ARG_PLAYBACK_SPEED"
		/**
		 * The speed travels in the arguments Bundle, which the framework keeps when it recreates
		 * the fragment.
		 */
		fun newInstance(currentPlaybackSpeed: Float) =
			PlayerSpeedDialogFragment().apply {
				arguments = Bundle().apply {
					putFloat(ARG_PLAYBACK_SPEED, currentPlaybackSpeed)
				}
			}
	}
}
