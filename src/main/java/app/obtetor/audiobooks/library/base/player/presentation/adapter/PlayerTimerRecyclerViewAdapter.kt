/*
 * Lists the sleep-timer choices from a string array resource and marks the row for the current
 * interval or for the end-of-chapter choice. A tap reports the interval in milliseconds, the
 * end-of-chapter flag and the row position through the listener. Rows 1 to 6 map to 5, 10, 15, 30,
 * 45 and 60 minutes in both directions, row 0 maps to an interval of 0, and row 7 is the
 * end-of-chapter choice, so the order of the resource array must match these fixed positions.
 */
package app.obtetor.audiobooks.library.base.player.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener

import java.util.concurrent.TimeUnit

class PlayerTimerRecyclerViewAdapter(
    private val context: Context,
    private val selectedInterval: Long,
    private val endOfChapter: Boolean,
    private val mOnPlayerTimerRecyclerViewItemListener: OnPlayerTimerRecyclerViewItemListener
) :
    RecyclerView.Adapter<PlayerTimerRecyclerViewAdapter.PlayerSpeedRecyclerViewHolder>() {

    private val timerList = context.resources.getStringArray(R.array.playback_timer_options)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerSpeedRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_timer, parent, false)
        return PlayerSpeedRecyclerViewHolder(view)
    }

    override fun getItemCount() = timerList.size

    override fun onBindViewHolder(holder: PlayerSpeedRecyclerViewHolder, position: Int) {
        holder.title.text = timerList[position]

        // Position 7 is the "end of chapter" option
        if (endOfChapter) {
            if (position == 7) holder.title.isSelected = true
        } else {
            // An interval that matches no timer row maps to 99, which no row position equals
            // unless the array holds at least 100 entries, so no row is marked.
            if (position == verifyPositionSelectedByInterval(selectedInterval)) holder.title.isSelected = true
        }

        holder.containerLayout.setOnDebouncedClickListener {
            mOnPlayerTimerRecyclerViewItemListener.onItemClick(
                intervalSelected = getIntervalByPosition(position),
                endOfChapter = (position == 7),
                position = position
            )
        }

        if (position == timerList.size - 1) {
            holder.title.background = context.getDrawable(R.drawable.bg_rounded_courner_bottom)
        }
    }

    private fun verifyPositionSelectedByInterval(interval: Long): Int {
        // Compares exact milliseconds: for example, 1,800,000 (30 minutes) gives row 4, and any
        // other value, 0 included, gives 99.
        return when (interval) {
            TimeUnit.MINUTES.toMillis(60) -> 6
            TimeUnit.MINUTES.toMillis(45) -> 5
            TimeUnit.MINUTES.toMillis(30) -> 4
            TimeUnit.MINUTES.toMillis(15) -> 3
            TimeUnit.MINUTES.toMillis(10) -> 2
            TimeUnit.MINUTES.toMillis(5) -> 1
            else -> 99
        }
    }

    /**
     * Reverses verifyPositionSelectedByInterval for rows 1 to 6; row 7 and any later row return
     * -2.
     */
    private fun getIntervalByPosition(position: Int) = when (position) {
        0 -> 0L
        1 -> TimeUnit.MINUTES.toMillis(5)
        2 -> TimeUnit.MINUTES.toMillis(10)
        3 -> TimeUnit.MINUTES.toMillis(15)
        4 -> TimeUnit.MINUTES.toMillis(30)
        5 -> TimeUnit.MINUTES.toMillis(45)
        6 -> TimeUnit.MINUTES.toMillis(60)
        else -> -2L
    }

    interface OnPlayerTimerRecyclerViewItemListener {
        fun onItemClick(intervalSelected: Long, endOfChapter: Boolean, position: Int)
    }

    inner class PlayerSpeedRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerLayout: LinearLayout = view.findViewById(R.id.itemPlayerTimerContainerLayout)
        val title: TextView = view.findViewById(R.id.itemPlayerTimerTitleTextView)
    }
}
