// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial.state.tutorial

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A tutorial step that highlights the item at [position] of [recyclerView]. The item view is
 * looked up each time it is needed, so it follows recycling and scrolling; while the item has no
 * view (not laid out yet) the whole list is highlighted instead.
 */
class RecyclerItemState(
    id: Int,
    private val recyclerView: RecyclerView,
    private val position: Int
) : TutorialState(id) {

    override val viewInsideState: View
        get() = findItemView() ?: recyclerView

    /** The item's view, or null while it is not laid out. */
    internal fun findItemView(): View? =
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView
            ?: recyclerView.layoutManager?.findViewByPosition(position)

    /** Scrolls the list so that the item gets a view; a no-op for an out-of-range position. */
    internal fun bringIntoView() {
        val count = recyclerView.adapter?.itemCount ?: 0
        if (position in 0 until count) {
            recyclerView.scrollToPosition(position)
        }
    }
}
