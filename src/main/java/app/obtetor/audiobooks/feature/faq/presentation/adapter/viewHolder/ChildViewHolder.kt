/*
 * A common base type for child rows that adds nothing to RecyclerView.ViewHolder.
 */
package app.obtetor.audiobooks.feature.faq.presentation.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class ChildViewHolder(view: View) : RecyclerView.ViewHolder(view)
