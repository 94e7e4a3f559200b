/*
 * Shows audiobooks as cards with a cover, title, authors and an optional plan badge. Cover taps go
 * to an OnHomeSimpleItemClickListener together with the adapter-wide showPlan flag. Each bind
 * first sets the card width from the screen width and fills in the text. It then shows the
 * progress bar while Glide loads the cover, and a RequestListener swaps the spinner for the image
 * on both success and failure. The plan badge is cleared and hidden on every bind, and it is
 * loaded again only when the item has a planName and showPlan is true. Recycling a holder clears
 * its cover request.
 */
package app.obtetor.audiobooks.feature.home.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HomeSimpleRecyclerViewAdapter(
    private val context: Context,
    private val audiobookList: List<AudiobookDomainModel>,
    private val showPlan: Boolean,
    private val mOnHomeSimpleItemClickListener: OnHomeSimpleItemClickListener
) : RecyclerView.Adapter<HomeSimpleRecyclerViewAdapter.HomeRecyclerViewHolder>() {

    /**
     * Views are looked up once per holder. clipToOutline clips the cover to the view's outline.
     * Only the cover takes clicks, not the whole card, and the clicked item is read through
     * adapterPosition at click time.
     */
    inner class HomeRecyclerViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        val containerLayout: ConstraintLayout = itemView.findViewById(R.id.itemHomeSimpleLayout)
        val progress: ProgressBar = itemView.findViewById(R.id.itemHomeSimpleImageProgressBar)
        val imageView: ImageView = itemView.findViewById(R.id.itemHomeSimpleImageView)
        val planImageView: ImageView = itemView.findViewById(R.id.itemHomeSimplePlanTextView)
        val title: TextView = itemView.findViewById(R.id.itemHomeSimpleTitleTextView)
        val author: TextView = itemView.findViewById(R.id.itemHomeSimpleAuthorTextView)

        init {
            imageView.clipToOutline = true
            imageView.setOnDebouncedClickListener {
                // The showPlan flag is passed as isLatestReceive, so every item reports the same
                // value.
                mOnHomeSimpleItemClickListener.onSimpleItemClick(
                    audiobookList[adapterPosition],
                    showPlan
                )
            }
        }
    }

    override fun getItemCount(): Int = audiobookList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_home_simple, parent, false)
        return HomeRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int) {
        // Only the width is changed. The params read from containerLayout get the new width and
        // are then assigned to itemView.
        val params: ViewGroup.LayoutParams = holder.containerLayout.layoutParams

        // Item width is the screen width divided by a factor read from resources
        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val imageWidth = context.getString(BaseR.string.home_simple_image_item_width).toFloat()
        // For example, a 1080 px wide screen with a factor of 2.5 gives a card 432 px wide, since
        // toInt truncates the 432.0 result toward zero.
        val layoutParamsWidth = (screenWidth / imageWidth).toInt()
        params.width = layoutParamsWidth

        holder.itemView.layoutParams = params

        val audiobookSimpleItem = audiobookList[position]

        // A null title or author shows as empty text.
        holder.title.text = audiobookSimpleItem.title ?: ""

        holder.author.text = audiobookSimpleItem.authors?.let {
            FormatTextUtils.formatIdTitle(it)
        } ?: ""

        // The cover is hidden and the spinner shown before any load starts, so a reused card does
        // not show the previous cover. The listener or the no-image branch below reverses this.
        holder.imageView.invisible()
        holder.progress.setVisible()

        // Clearing first cancels any badge request from an earlier bind of this holder, so a late
        // badge cannot appear on an item without a plan.
        Glide.with(holder.planImageView).clear(holder.planImageView)
        holder.planImageView.invisible()

        // The badge path comes from a string resource, with planName filled in as a format
        // argument.
        audiobookSimpleItem.planName?.let { planName ->
            val formattedValue = String.format(
                context.getString(
                    BaseR.string.home_plan_image_handler,
                    "https://static.cdn.example/",
                    planName
                )
            )

            // The badge is loaded only when showPlan is true. It is hidden and cleared on every
            // bind before this point.
            if (showPlan) {
                // This request has no listener and no error drawable, and the badge view is made
                // visible right after the request starts, not when it finishes.
                GlideApp.with(holder.planImageView.context)
                    .asBitmap()
                    .centerInside()
                    .load(formattedValue)
                    .into(holder.planImageView)

                holder.planImageView.setVisible()
            }
        }

        // When the item has no image, no request starts, and the broken-image icon is shown.
        audiobookSimpleItem.image?.let { linkImage ->
            GlideApp.with(holder.imageView.context)
                .asBitmap()
                .centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static.cdn.example/",
                        linkImage,
                        context.resources.displayMetrics
                    )
                )
                .addListener(object : RequestListener<Bitmap> {
                    // Puts the broken-image icon and the cover in place of the spinner. Returning
                    // false lets Glide carry on with its own failure handling, which also applies
                    // the error() drawable set below.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.imageView.setImageDrawable(
                            ContextCompat.getDrawable(
                                context,
                                BaseR.drawable.ic_broken_image
                            )
                        )
                        holder.imageView.setVisible()
                        holder.progress.invisible()
                        return false
                    }

                    // Returning false lets Glide hand the bitmap to the ImageView with the
                    // cross-fade; this method only toggles visibility.
                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        holder.imageView.setVisible()
                        holder.progress.invisible()
                        return false
                    }
                })
                .transition(BitmapTransitionOptions.withCrossFade())
                .transform(
                    MultiTransformation(RoundedCorners(3))
                )
                .error(BaseR.drawable.ic_broken_image)
                .into(holder.imageView)
        } ?: run {
            // Cancels a cover request left from an earlier bind, which could otherwise finish
            // later and replace the broken-image icon.
            Glide.with(holder.imageView).clear(holder.imageView)
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(context, BaseR.drawable.ic_broken_image))
            holder.imageView.setVisible()
            holder.progress.invisible()
        }
    }

    override fun onViewRecycled(holder: HomeRecyclerViewHolder) {
        // Frees the cover request when the holder leaves the screen. Badge requests are not
        // cleared here, only at the start of the next bind.
        Glide.with(holder.imageView).clear(holder.imageView)
    }

    /**
     * Callback for cover taps. The second argument carries the adapter's showPlan value, not
     * anything stored on the item.
     */
    interface OnHomeSimpleItemClickListener {
        fun onSimpleItemClick(simpleItem: AudiobookDomainModel, isLatestReceive: Boolean)
    }
}
