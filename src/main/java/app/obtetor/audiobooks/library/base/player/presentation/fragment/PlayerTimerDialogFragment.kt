/*
 * Shows a bottom-anchored sleep-timer dialog whose arguments carry the remaining time of a running
 * timer, the selected interval and an end-of-chapter flag. onViewCreated reads them, then either
 * titles the dialog for end-of-chapter mode or starts a one-second countdown. That countdown
 * writes minutes and seconds into the title and tells the host activity when it reaches zero.
 * Picking a list item passes its interval and end-of-chapter flag to the host and closes the
 * dialog. The countdown is cancelled when the view is destroyed.
 */
package app.obtetor.audiobooks.library.base.player.presentation.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.databinding.DialogPlayerTimerBinding
import app.obtetor.audiobooks.library.base.player.presentation.adapter.PlayerTimerRecyclerViewAdapter
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import java.util.concurrent.TimeUnit

class PlayerTimerDialogFragment : DialogFragment() {

	private var binding: DialogPlayerTimerBinding? = null
	private var mOnPlayerTimerDialogItemClickListener: OnPlayerTimerDialogItemClickListener? = null
	private var extraStartTimer = 0L
	private var extraInterval = 0L
	private var extraEndOfChapter = false
	/**
	 * Only assigned when a countdown is started, so onDestroyView checks isInitialized before
	 * cancelling it.
	 */
	private lateinit var mCountDownTimer: CountDownTimer

	interface OnPlayerTimerDialogItemClickListener {
		fun onPlayerTimerEnded()
		/**
		 * endOfChapterTimer defaults to false for callers that pass only an interval.
		 */
		fun onPlayerTimerItemClicked(intervalSelected: Long, endOfChapterTimer: Boolean = false)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		try {
			// A host activity that does not implement this interface makes attaching fail at once
			// with a descriptive ClassCastException.
			mOnPlayerTimerDialogItemClickListener = activity as OnPlayerTimerDialogItemClickListener
		} catch (e: ClassCastException) {
			throw ClassCastException("$activity must implement OnPlayerTimerDialogItemClickListener")
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		if (savedInstanceState != null) {
			// Clears the entry saved under this key before the superclass reads the bundle, so it
			// is not restored.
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
		binding = DialogPlayerTimerBinding.inflate(inflater, container, false)
		return binding?.root!!
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		dialog?.window?.attributes?.windowAnimations =
			R.style.dialogEbookOptionsAnimation
		// Order matters: both the timer and the adapter depend on the fields that verifyArguments
		// fills.
		verifyArguments()
		setTimerIfExists()
		setRecyclerAdapter()

		binding?.dialogPlayerTimerCancelBtnTextView?.setOnDebouncedClickListener {
			dismissAllowingStateLoss()
		}
	}

	override fun onStart() {
		super.onStart()
		dialog?.apply {
			setCancelable(true)
			setCanceledOnTouchOutside(true)
		}
		dialog?.window?.apply {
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

	override fun onDestroyView() {
		// Stops the countdown so that neither ticks nor the onFinish host callback arrive after
		// the view is gone.
		if (this::mCountDownTimer.isInitialized) {
			mCountDownTimer.cancel()
		}
		binding = null
		super.onDestroyView()
	}

	private fun verifyArguments() {
		// Missing values fall back to 0 and false, and a start time of 0 means no countdown is
		// started.
		arguments?.let { args ->
			extraStartTimer = args.getLong(ARG_START_TIMER, 0L)
			extraInterval = args.getLong(ARG_INTERVAL, 0L)
			extraEndOfChapter = args.getBoolean(ARG_END_OF_CHAPTER, false)
		}
	}

	private fun setTimerIfExists() {
		// End-of-chapter mode takes precedence: when it is set, no countdown starts even if a
		// start time was passed.
		if (extraEndOfChapter) {
			binding?.dialogPlayerTimerTitleTextView?.let { textView ->
				textView.text =
					getString(R.string.player_timer_title_end_of_chapter_state)
			}
		} else if (extraStartTimer > 0L) {
			mCountDownTimer = object : CountDownTimer(extraStartTimer, 1000) {
				override fun onTick(millisUntilFinished: Long) {
					// Both parts are taken modulo 60; for 125000 ms left, 125 seconds gives 5 and
					// 2 minutes gives 2, shown as 2 minutes 5 seconds.
					val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
					val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
					binding?.dialogPlayerTimerTitleTextView?.let { textView ->
						val timeRemaining = String.format(
							getString(
								R.string.player_timer_title_active_state,
								minutes,
								seconds
							)
						)
						textView.text = timeRemaining
					}
				}

				// Only notifies the host; the dialog is not dismissed here.
				override fun onFinish() {
					mOnPlayerTimerDialogItemClickListener?.onPlayerTimerEnded()
				}
			}.start()
		}
	}

	private fun setRecyclerAdapter() {
		binding?.dialogPlayerTimerRecyclerView?.apply {
			layoutManager = LinearLayoutManager(context)
			adapter = PlayerTimerRecyclerViewAdapter(
				context,
				extraInterval,
				extraEndOfChapter,
				object : PlayerTimerRecyclerViewAdapter.OnPlayerTimerRecyclerViewItemListener {
					override fun onItemClick(
						intervalSelected: Long,
						endOfChapter: Boolean,
						position: Int
					) {
						// The host hears about the choice before the dialog closes.
						mOnPlayerTimerDialogItemClickListener?.onPlayerTimerItemClicked(
							intervalSelected,
							endOfChapter
						)
						dismissAllowingStateLoss()
					}
				}
			)
		}
	}

	companion object {

		var TAG = "PlayerTimerDialogFragment"

		// Arguments keys
		private const val ARG_START_TIMER = "ARG_START_TIMER"
		private const val ARG_INTERVAL = "ARG_INTERVAL"
		private const val ARG_END_OF_CHAPTER = "ARG_END_OF_CHAPTER"
		/**
		 * startTimer is the remaining time in milliseconds, since CountDownTimer receives it
		 * unchanged.
		 */
		fun newInstance(
			startTimer: Long,
			interval: Long,
			endOfChapterTimer: Boolean
		) =
			PlayerTimerDialogFragment().apply {
				arguments = Bundle().apply {
					putLong(ARG_START_TIMER, startTimer)
					putLong(ARG_INTERVAL, interval)
					putBoolean(ARG_END_OF_CHAPTER, endOfChapterTimer)
				}
			}
	}
}
