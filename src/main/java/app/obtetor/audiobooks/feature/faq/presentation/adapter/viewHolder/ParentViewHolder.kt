package app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base type for question rows: a tap on the row toggles its expansion. The new state is set with
 * setExpanded, then onExpansionToggled runs, then the adapter shows or hides the children.
 */
open class ParentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Set by the adapter on bind; told the adapter position and the new state on each toggle.
     */
    var expansionListener: ((position: Int, expanded: Boolean) -> Unit)? = null

    private var mExpanded = false

    init {
        itemView.setOnClickListener {
            val expanded = !mExpanded
            setExpanded(expanded)
            onExpansionToggled(expanded)
            expansionListener?.invoke(bindingAdapterPosition, expanded)
        }
    }

    /**
     * Records the state; subclasses also give the row its look for it.
     */
    open fun setExpanded(expanded: Boolean) {
        mExpanded = expanded
    }

    /**
     * Called after a tap changed the state to [expanded]; subclasses animate the change.
     */
    open fun onExpansionToggled(expanded: Boolean) {
    }
}
