/*
 * Shows the playback speed choices from a string array resource as a list, marks the row that
 * matches the current speed, and reports a tapped row's value as a Float through the listener. The
 * array is read once when the adapter is built and is shown in reversed order. The last row gets a
 * rounded-bottom background.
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

class PlayerSpeedRecyclerViewAdapter(
    private val context: Context,
    private val selectedSpeed: Float,
    private val mOnPlayerSpeedRecyclerViewItemListener: OnPlayerSpeedRecyclerViewItemListener
) :
    RecyclerView.Adapter<PlayerSpeedRecyclerViewAdapter.PlayerSpeedRecyclerViewHolder>() {

    /**
     * Reversed, so the last entry of the array becomes row 0.
     */
    private val speedList = context.resources.getStringArray(R.array.playback_speed_options).reversedArray()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerSpeedRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_speed, parent, false)
        return PlayerSpeedRecyclerViewHolder(view)
    }

    override fun getItemCount() = speedList.size

    override fun onBindViewHolder(holder: PlayerSpeedRecyclerViewHolder, position: Int) {
        val label = speedList[position]
        holder.title.text = label
        // Compares the label text with Float.toString, so 1.5f matches only a label written
        // exactly as "1.5"; a label such as "1.50" stays unmarked.
        holder.title.isSelected = label == selectedSpeed.toString()

        holder.containerLayout.setOnDebouncedClickListener {
            // Each label must parse as a Float, or toFloat throws when that row is tapped.
            mOnPlayerSpeedRecyclerViewItemListener.onItemClick(label.toFloat())
        }

        if (position == speedList.size - 1) {
            holder.title.background = context.getDrawable(R.drawable.bg_rounded_courner_bottom)
        }
    }

    interface OnPlayerSpeedRecyclerViewItemListener {
        fun onItemClick(playbackSpeed: Float)
    }

    inner class PlayerSpeedRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerLayout: LinearLayout = view.findViewById(R.id.itemPlayerSpeedContainerLayout)
        val title: TextView = view.findViewById(R.id.itemPlayerSpeedTitleTextView)
    }
}
