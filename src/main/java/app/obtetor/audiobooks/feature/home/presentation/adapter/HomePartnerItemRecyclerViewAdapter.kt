/*
 * Shows partner banners in a RecyclerView, loads each banner image with Glide and reports taps
 * back through the onHomePartnerItemClick callback. On each bind, the requested image size comes
 * from the screen's pixel size scaled by two resource values.
 * ImageHandlerUtils.concatImageHandlerURL uses that size to build the image address, and the image
 * is loaded into the holder's ImageView with rounded corners and a cross-fade. The partner list is
 * fixed when the adapter is built, and a click looks it up by adapter position. Recycling a holder
 * clears its Glide request.
 */
package app.obtetor.audiobooks.feature.home.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class HomePartnerItemRecyclerViewAdapter(
    private val context: Context,
    private val partnerList: List<PartnerResponseDomainModel>,
    private val onHomePartnerItemClick: (partnerItem: PartnerResponseDomainModel) -> Unit
) : RecyclerView.Adapter<HomePartnerItemRecyclerViewAdapter.HomeRecyclerViewHolder>() {

    /**
     * An inner class, so the click listener can reach the adapter's partnerList and callback. The
     * listener is set once per holder and reads adapterPosition only at click time, so a reused
     * holder reports the partner it shows now.
     */
    inner class HomeRecyclerViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {

        private val containerLayout: ConstraintLayout =
            itemView.findViewById(R.id.itemViewPartnerLayout)
        val imageView: ImageView = itemView.findViewById(R.id.itemViewPartnerImageView)

        init {
            containerLayout.setOnDebouncedClickListener {
                onHomePartnerItemClick(partnerList[adapterPosition])
            }
        }

    }

    override fun getItemCount(): Int = partnerList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeRecyclerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_home_partner, parent, false)
        return HomeRecyclerViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeRecyclerViewHolder, position: Int) {

        // Read on every bind, so the values follow the current orientation.
        val screenHeight = context.resources.displayMetrics.heightPixels
        val screenWidth = context.resources.displayMetrics.widthPixels

        // Banner size is a fraction of the screen size, read from resources
        val scaleHeight = context.getString(BaseR.string.home_partner_image_height).toFloat()
        // Both strings must parse as floats, or toFloat throws. For example, a 1080 px wide screen
        // times a scale of 0.9 gives 972.0, which toInt later truncates to 972.
        val scaleWidth = context.getString(BaseR.string.home_partner_image_width).toFloat()

        val imageHeight = screenHeight * scaleHeight
        val imageWidth = screenWidth * scaleWidth

        // When a partner has no bannerImage, no request starts and no error drawable is set, so
        // the ImageView keeps whatever it last held.
        partnerList[position].bannerImage?.let { bannerImage ->
            GlideApp.with(holder.imageView.context)
                .asBitmap()
                .centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://static.cdn.example/",
                        bannerImage,
                        context.resources.displayMetrics,
                        imageWidth.toInt(),
                        imageHeight.toInt()
                    )
                )
                .error(BaseR.drawable.ic_broken_image)
                .transform(MultiTransformation(RoundedCorners(3)))
                .transition(BitmapTransitionOptions.withCrossFade())
                .into(holder.imageView)
        }
    }

    override fun onViewRecycled(holder: HomeRecyclerViewHolder) {
        // Cancels any pending load and releases the bitmap, so a late response cannot land in a
        // holder that is about to show another partner.
        Glide.with(holder.imageView).clear(holder.imageView)
    }

}
