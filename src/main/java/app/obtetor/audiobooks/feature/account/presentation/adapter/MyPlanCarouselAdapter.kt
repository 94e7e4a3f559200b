/*
 * Binds a fixed list of subscription plans into carousel cards, each showing a name, an image, a
 * monthly price, a renewal date and a colored status label. onCreateViewHolder inflates each card
 * and stores its largest measured side in itemDimension, and onBindViewHolder uses that value as
 * the square size for every image request. Binding passes the status to handlePlanStatus to set
 * the label text and color. For plans whose slug marks the Google Play membership, the status also
 * goes through verifyGoogleSlug, which shows a cancel button, a reactivate button or no button.
 * Button clicks go to the supplied OnMyPlanActionBtnClickListeners with the plan and the holder's
 * current adapter position.
 */
package app.obtetor.audiobooks.feature.account.presentation.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.account.domain.model.PlanDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.presentation.extension.localStyleForeignFormat
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatDateUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.Locale

/**
 * The adapter never modifies planList, and each position indexes it directly, so getItemCount and
 * onBindViewHolder agree only while the list keeps its contents.
 */
class MyPlanCarouselAdapter(
    private val context: Context,
    private val planList: List<PlanDomainModel>,
    private val onMyPlanActionBtnClickListeners: OnMyPlanActionBtnClickListeners,
) : RecyclerView.Adapter<MyPlanCarouselAdapter.MyPlanCarouselViewHolder>() {

    /**
     * Status values are compared ignoring case, but the slug is compared exactly.
     */
    companion object {
        private const val TAG = "MyPlanCarouselAdapter"

        // status possibili del plan model
        private const val PLAN_STATUS_FREETIME = "freetime"
        private const val PLAN_STATUS_ACTIVE = "active"
        private const val PLAN_STATUS_PENDING = "pending"
        private const val PLAN_STATUS_CANCELLED = "cancelled"
        private const val SLUG_GOOGLE = "google-play"

        /**
         * These dashes are written when a date or a usable price is missing, so a recycled card
         * never keeps the previous plan's values.
         */
        private const val EMPTY_RENEW_DATE = "--/--/----"
        private const val EMPTY_PRICE = "------"
        /**
         * This suffix is appended to the plan name to build the image file path.
         */
        private const val PNG_IMAGE_SUFFIX = ".png"
    }

    /**
     * All holders share this value, and each onCreateViewHolder overwrites it, so every card uses
     * the size of the most recently created view; it stays 0 until the first view is created.
     */
    private var itemDimension = 0

    /**
     * The host implements these callbacks to run the actual cancel or reactivate flow; the adapter
     * only reports which plan was tapped.
     */
    interface OnMyPlanActionBtnClickListeners {
        fun onCancelGooglePlayClick(position: Int, plan: PlanDomainModel)
        fun onReactivateGooglePlayClick(position: Int, plan: PlanDomainModel)
    }

    /**
     * The card's views are looked up once at creation, so rebinding does not search the hierarchy
     * again.
     */
    inner class MyPlanCarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {


        val planNameTextView: TextView = view.findViewById(R.id.itemViewPlanTitleTextView)
        val planImageView: ImageView = view.findViewById(R.id.itemViewPlanImageView)
        val planPriceTextView: TextView = view.findViewById(R.id.itemViewPlanPriceTextView)
        val planRenewDateTextView: TextView = view.findViewById(R.id.itemViewPlanRenewDateValueTextView)
        val planStatusTextView: TextView = view.findViewById(R.id.itemViewPlanStatusValueTextView)
        val planStatusDividerView : View = view.findViewById(R.id.itemViewPlanStatusActionDividerView)
        val planStatusActionBtn : TextView = view.findViewById(R.id.itemViewPlanStatusActionBtnTextView)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyPlanCarouselViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_view_plan, parent, false)
        // Measuring with UNSPECIFIED gives the layout's natural size, whatever the bounds of the
        // RecyclerView.
        view.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED)
        val itemCalculatedWidth = view.measuredWidth
        val itemCalculatedHeight = view.measuredHeight
        // The larger side is kept so the square image request covers the whole card; for example,
        // a card measuring 300 by 420 pixels gives 420.
        itemDimension = if(itemCalculatedWidth <= itemCalculatedHeight) itemCalculatedHeight else itemCalculatedWidth
        return MyPlanCarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyPlanCarouselViewHolder, position: Int) {
        val currentPlanModel = planList[position]

        //status
        currentPlanModel.status?.let {
            // The label and the action button are updated only when status is non-null, and the
            // button logic receives the same status string.
            handlePlanStatus(it, holder.planStatusTextView)


            //acaoes para planos menbership google
            currentPlanModel.slug?.let { googlePlanSlug ->
                verifyGoogleSlug(googlePlanSlug, it, currentPlanModel, holder)
            }
        }


        //name
        if (currentPlanModel.displayName != null) {
            holder.planNameTextView.text = currentPlanModel.displayName
            holder.planNameTextView.setVisible()
        } else {
            // invisible rather than gone keeps the title's space, so the card layout does not
            // shift.
            holder.planNameTextView.invisible()
        }

        //image
        currentPlanModel.name?.let { imageUrlPath ->

            val imageFileUrl = "$imageUrlPath$PNG_IMAGE_SUFFIX"
            // Each bind creates a fresh spinner as the placeholder while the image loads; the
            // stroke width and radius are in pixels.
            val accountCircularProgressDrawable =
                CircularProgressDrawable(context)
            accountCircularProgressDrawable.strokeWidth = 5f
            accountCircularProgressDrawable.centerRadius = 15f
            accountCircularProgressDrawable.setColorSchemeColors(
                ContextCompat.getColor(
                    context,
                    app.obtetor.audiobooks.library.base.R.color.colorAccent
                )
            )
            accountCircularProgressDrawable.start()

            // The bitmap is requested at itemDimension square, both in the URL built by
            // ImageHandlerUtils and through override, then fitted inside the view and cross-faded
            // in.
            GlideApp.with(context)
                .asBitmap()
                .centerInside()
                .load(
                    ImageHandlerUtils.concatImageHandlerURL(
                        "https://images.example/",
                        imageFileUrl,
                        context.resources.displayMetrics,
                        itemDimension,
                        itemDimension
                    )
                )
                .addListener(object : RequestListener<Bitmap?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        accountCircularProgressDrawable.stop()
                        // Returning false lets Glide go on to show the error drawable; this
                        // listener only stops the spinner animation.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap?>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        accountCircularProgressDrawable.stop()
                        // Returning false lets Glide put the bitmap into the view itself.
                        return false
                    }
                })
                .override(itemDimension, itemDimension)
                .placeholder(accountCircularProgressDrawable)
                .transition(BitmapTransitionOptions.withCrossFade())
                .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
                .into(holder.planImageView)
        } ?: run {
            // Clearing cancels any load still pending from the card's previous plan, which could
            // otherwise land on this reused view.
            GlideApp.with(context).clear(holder.planImageView)
            holder.planImageView.setImageDrawable(null)
        }

        currentPlanModel.price?.let {
            handlePrice(it, holder)
        } ?: run {
            // A null price shows the same dashes as a non-positive one.
            holder.planPriceTextView.text = EMPTY_PRICE
        }


        currentPlanModel.nextDelivery?.let {
            // The next delivery date is shown as the renewal date, in day/month/year form.
            holder.planRenewDateTextView.text =
                FormatDateUtils.getFormattedDate(it, "dd/MM/yyyy", TAG)
        } ?: run {
            holder.planRenewDateTextView.text = EMPTY_RENEW_DATE
        }
    }

    override fun getItemCount(): Int {
        return planList.size
    }

    private fun handlePrice(price: Double, holder: MyPlanCarouselViewHolder) {
        // Zero or negative prices show dashes. A positive value such as 19.9 is formatted with the
        // Brazilian Portuguese locale and inserted into the per-month string.
        if (price > 0) {
            holder.planPriceTextView.text =
                context.getString(
                    R.string.my_plan_price_per_month,
                    Locale("pt", "BR").localStyleForeignFormat().format(price)
                )
        } else {
            holder.planPriceTextView.text = EMPTY_PRICE
        }
    }

    /**
     * Muda status e cor baseada no nome do status
     * @param planState Estado atual do Plano
     * @param planStatusTextView TextView responsavel pelo estado
     */
    private fun handlePlanStatus(
        planState: String,
        planStatusTextView: TextView,
    ) {

        // Every branch of the when below overwrites these defaults.
        var actState = ""
        var actTextColor = true

        // Lowercasing with a fixed locale keeps matching stable whatever the device language, so
        // "ACTIVE" matches PLAN_STATUS_ACTIVE. Unknown or blank values fall through to else and
        // are shown as active, with the active color.
        when (planState.lowercase(Locale("pt", "BR"))) {
            PLAN_STATUS_FREETIME -> {
                actTextColor = false
                actState = context.getString(R.string.my_plan_status_freetime)
            }
            PLAN_STATUS_ACTIVE -> {
                actTextColor = true
                actState = context.getString(R.string.my_plan_status_active)
            }
            PLAN_STATUS_PENDING -> {
                actTextColor = false
                actState = context.getString(R.string.my_plan_status_pending)
            }
            PLAN_STATUS_CANCELLED -> {
                actTextColor = false
                actState = context.getString(R.string.my_plan_status_cancelled)
            }
            else -> {
                actTextColor = true
                actState = context.getString(R.string.my_plan_status_active)
            }
        }

        // Only active and unrecognised states get the active color; freetime, pending and
        // cancelled get the inactive one.
        if (actTextColor) {
            planStatusTextView.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.item_my_plan_active,
                    null
                )
            )
        } else {
            planStatusTextView.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.item_my_plan_inactive,
                    null
                )
            )
        }

        planStatusTextView.text = actState

    }

    /**
     * Veridica o slug do plano, caso seja um menebership google sera exibio botoes
     * negativos (cancelamento) ou positivos (reativar)
     */
    private fun verifyGoogleSlug(
        slug: String,
        state: String,
        plan: PlanDomainModel,
        holder: MyPlanCarouselViewHolder
    ) {
        // Only the exact slug google-play gets an action button. Any other slug hides both the
        // button and its divider, which matters because views are recycled.
        when (slug) {
            SLUG_GOOGLE -> {
                when {
                    // Pending and freetime defer to the plan's reactivate flag, cancelled always
                    // offers reactivation, and active always offers cancellation.
                    state.equals(PLAN_STATUS_PENDING, true) -> {
                        handleFreeTimeAndPending(plan, holder)
                    }
                    state.equals(PLAN_STATUS_FREETIME, true) -> {
                        handleFreeTimeAndPending(plan, holder)
                    }
                    state.equals(PLAN_STATUS_CANCELLED, true) -> {
                        setActionBtn(true, plan, holder)
                    }
                    state.equals(PLAN_STATUS_ACTIVE, true) -> {
                        setActionBtn(false, plan, holder)
                    }
                    else -> {
                        holder.planStatusDividerView.gone()
                        holder.planStatusActionBtn.gone()
                    }
                }
            }
            else -> {
                holder.planStatusDividerView.gone()
                holder.planStatusActionBtn.gone()
            }
        }
    }

    /**
     * A reactivate value of true shows the reactivate button, false shows the cancel button, and
     * null hides both the button and the divider.
     */
    private fun handleFreeTimeAndPending(plan: PlanDomainModel, holder: MyPlanCarouselViewHolder) {
        plan.reactivate?.let {
            setActionBtn(it, plan, holder)
        } ?: run {
            holder.planStatusActionBtn.gone()
            holder.planStatusDividerView.gone()
        }
    }

    private fun setActionBtn(
        isReactivate: Boolean,
        plan: PlanDomainModel,
        holder: MyPlanCarouselViewHolder
    ) {

        // Each branch sets the label, the text color and the click handler, so both modes
        // configure the same three properties.
        if (isReactivate) {
            holder.planStatusActionBtn.text =
                context.getString(R.string.my_plan_reactivate_btn_label)
            holder.planStatusActionBtn.setTextColor(
                ContextCompat.getColor(context, R.color.item_my_plan_active)
            )
            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // later moves in the list.
            holder.planStatusActionBtn.setOnDebouncedClickListener {
                onMyPlanActionBtnClickListeners.onReactivateGooglePlayClick(
                    holder.adapterPosition,
                    plan
                )
            }
        } else {
            holder.planStatusActionBtn.text = context.getString(R.string.my_plan_cancel_btn_label)
            holder.planStatusActionBtn.setTextColor(
                ContextCompat.getColor(context, app.obtetor.audiobooks.library.base.R.color.red_F5194B)
            )
            holder.planStatusActionBtn.setOnDebouncedClickListener {
                onMyPlanActionBtnClickListeners.onCancelGooglePlayClick(holder.adapterPosition, plan)
            }
        }

        // Both views are made visible here because verifyGoogleSlug or handleFreeTimeAndPending
        // may have hidden them during an earlier bind of this holder.
        holder.planStatusDividerView.setVisible()
        holder.planStatusActionBtn.setVisible()
    }

}
