/*
 * Shows one audiobook's detail content as a single RecyclerView row. onCreateViewHolder inflates
 * view_detail_content and passes the holder the constructor context, shared progress drawable and
 * listener, then onBindViewHolder binds the same audiobook model.
 */
package app.obtetor.audiobooks.feature.detail.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.detail.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable

class DetailContentAdapter constructor(
        private val context: Context,
        private val audiobookDomainModel: AudiobookDomainModel,
        private val circularProgressDrawable: CircleProgressGlideDrawable,
        private val detailContentViewHolderListener: DetailContentViewHolder.DetailContentViewHolderListener) : RecyclerView.Adapter<DetailContentViewHolder>() {

    /**
     * Inflates with the parent's context, but the holder receives the constructor context;
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailContentViewHolder =
            DetailContentViewHolder(context,
                    LayoutInflater.from(parent.context).inflate(R.layout.view_detail_content, parent, false),
                    circularProgressDrawable,
                    detailContentViewHolderListener)

    override fun onBindViewHolder(holder: DetailContentViewHolder, position: Int) {
        // Position is ignored, since every bind uses the one model held by the adapter.
        holder.bind(audiobookDomainModel)
    }

    // The adapter always shows a single detail item
    override fun getItemCount(): Int =
            1

}
