/*
 * Fills one RecyclerView item with an audiobook's details: its cover, title, authors, rating, HTML
 * description, lock badge, and the listen-sample and rating buttons. The holder talks back to its
 * host only through DetailContentViewHolderListener. When bind runs, it asks the host to show a
 * progress dialog and hides the content. The content comes back into view, and the host is asked
 * to hide its dialog, only when the description page finishes loading in the WebView. After its
 * own async work, such as a partner lookup or a sample download, the host calls back into
 * setLockedPartnerState, handleNextStep, hideProgressFromBtn or setRatingVisibilityLogged.
 */
package app.obtetor.audiobooks.feature.detail.presentation.adapter

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import app.obtetor.audiobooks.feature.detail.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.transition.MaterialFade
import com.willy.ratingbar.ScaleRatingBar

/**
 * The context is used for Glide requests and display metrics, and circularProgressDrawable
 * supplies the spinner shown while the cover loads.
 */
class DetailContentViewHolder(
    private val context: Context,
    view: View,
    private val circularProgressDrawable: CircleProgressGlideDrawable,
    private val detailContentViewHolderListener: DetailContentViewHolderListener
) : RecyclerView.ViewHolder(view) {
    /**
     * All views are looked up once, at construction, and reused on every bind of this holder.
     */
    private val detailFragmentDescriptionTextWebView =
        view.findViewById<WebView>(R.id.detailFragmentDescriptionTextWebView)
    private val detailFragmentContentLayout =
        view.findViewById<ConstraintLayout>(R.id.detailFragmentContentLayout)
    private val detailFragmentRatingValueTextView =
        view.findViewById<TextView>(R.id.detailFragmentRatingValueTextView)
    private val detailFragmentRatingBar = view.findViewById<ScaleRatingBar>(R.id.detailFragmentRatingBar)
    private val detailFragmentRatingAnimationView =
        view.findViewById<LottieAnimationView>(R.id.detailFragmentRatingAnimationView)
    private val detailFragmentPartnerLockedImageView =
        view.findViewById<ImageView>(R.id.detailFragmentPartnerLockedImageView)
    private val detailFragmentCoverImageView = view.findViewById<ImageView>(R.id.detailFragmentCoverImageView)
    private val detailFragmentTitleTextView = view.findViewById<TextView>(R.id.detailFragmentTitleTextView)
    private val detailFragmentAuthorTextView = view.findViewById<TextView>(R.id.detailFragmentAuthorTextView)
    private val detailFragmentComplementaryLayout =
        view.findViewById<LinearLayout>(R.id.detailFragmentComplementaryLayout)
    private val detailFragmentListenSampleBtnTextView =
        view.findViewById<TextView>(R.id.detailFragmentListenSampleBtnTextView)
    private val detailFragmentRatingBtnTextView =
        view.findViewById<TextView>(R.id.detailFragmentRatingBtnTextView)

    /**
     * The dialog is shown and the content hidden before anything is filled in, so a half-built
     * screen is never seen. A null field leaves its view as it was, so a reused holder can keep
     * values from an earlier bind.
     */
    fun bind(audiobookDomainModel: AudiobookDomainModel) {
        detailContentViewHolderListener.showProgressDialog()
        detailFragmentContentLayout?.invisible()
        setOnClickListeners()

        audiobookDomainModel.image?.let { setImage(it) }

        // A null isLocked changes nothing. True asks the host to fetch the partner, whose result
        // comes back through setLockedPartnerState. False hides the lock badge.
        audiobookDomainModel.isLocked?.let { isLocked ->
            if (isLocked) detailContentViewHolderListener.getPartnerByPlanId()
            else detailFragmentPartnerLockedImageView.gone()
        }

        audiobookDomainModel.title?.let { detailFragmentTitleTextView.text = it }

        audiobookDomainModel.authors?.let {
            detailFragmentAuthorTextView.text = FormatTextUtils.formatIdTitle(it)
        }

        // The rating is shown only when non-null. A page always loads, empty when the description
        // is null, so the content is revealed and the dialog hidden.
        audiobookDomainModel.rating?.let { handleRating(it) }
        setWebView(audiobookDomainModel.description.orEmpty())

        // The complementary layout is only ever made visible here, never hidden, so it also shows
        // for an empty list only if an earlier bind revealed it.
        if (!audiobookDomainModel.complementary.isNullOrEmpty())
            detailFragmentComplementaryLayout.setVisible()
    }

    /**
     * The host decides this from its login state. When not logged in, the rating button is gone
     * and takes no space.
     */
    fun setRatingVisibilityLogged(isLogged: Boolean) {
        if (isLogged) detailFragmentRatingBtnTextView.setVisible()
        else detailFragmentRatingBtnTextView.gone()
    }

    /**
     * Once the host has moved past the locked state, this only hides the lock badge. The badge's
     * click listener stays attached.
     */
    fun handleNextStep() {
        detailFragmentPartnerLockedImageView.gone()
    }

    /**
     * Each call shows the badge and sets a click handler that opens the partner dialog for exactly
     * this response.
     */
    fun setLockedPartnerState(responsePartner: PartnerResponseDomainModel) {
        detailFragmentPartnerLockedImageView.setVisible()
        detailFragmentPartnerLockedImageView.setOnDebouncedClickListener {
            detailContentViewHolderListener.showPartnerDialog(responsePartner = responsePartner)
        }
    }

    /**
     * Ends the spinner started by the sample click and puts the button's label back from the
     * string resource.
     */
    fun hideProgressFromBtn() {
        detailFragmentListenSampleBtnTextView?.hideProgress(R.string.detail_listen_sample_btn_label)
    }

    private fun setOnClickListeners() {
        // The text-change animator is attached before showProgress so the switch from label to
        // spinner is animated. The button itself goes to the host, and its spinner stays until
        // hideProgressFromBtn is called.
        detailFragmentListenSampleBtnTextView.setOnDebouncedClickListener {
            detailFragmentListenSampleBtnTextView.apply {
                attachTextChangeAnimator()
                showProgress { progressColor = Color.WHITE; gravity = 2 }
                detailContentViewHolderListener.startDownloadProcess(detailFragmentListenSampleBtnTextView)
            }
        }

        detailFragmentRatingBtnTextView.setOnDebouncedClickListener {
            detailContentViewHolderListener.navigateToRating()
        }
    }

    /**
     * ImageHandlerUtils builds the final URL from a base, the image path and the screen's display
     * metrics. The bitmap is centered inside the view and cross-faded in, with the circular
     * spinner as placeholder and the broken-image drawable on failure.
     */
    private fun setImage(imageUrl: String) {
        GlideApp.with(context)
            .asBitmap()
            .centerInside()
            .load(
                ImageHandlerUtils.concatImageHandlerURL(
                    "https://images.example/",
                    imageUrl,
                    context.resources.displayMetrics
                )
            )
            .transition(BitmapTransitionOptions.withCrossFade())
            .placeholder(circularProgressDrawable.circularProgressDrawable)
            .error(app.obtetor.audiobooks.library.base.R.drawable.ic_broken_image)
            .into(detailFragmentCoverImageView)
    }

    /**
     * The settings are applied again on every bind. LOAD_NO_CACHE makes each load fetch fresh
     * rather than reuse cached responses.
     */
    private fun setWebView(description: String) {
        detailFragmentDescriptionTextWebView.isVerticalScrollBarEnabled = false
        detailFragmentDescriptionTextWebView.settings.javaScriptEnabled = true

        detailFragmentDescriptionTextWebView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        detailFragmentDescriptionTextWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        detailFragmentDescriptionTextWebView.webViewClient = object : WebViewClient() {
            // requestLayout runs before the reveal so the content layout can be measured again
            // with the WebView's new content height. The WebView itself is made visible too, since
            // following a link may have set it to gone.
            override fun onPageFinished(view: WebView, url: String) {
                detailContentViewHolderListener.onPageFinished()
                detailFragmentContentLayout?.requestLayout()
                detailContentViewHolderListener.hideCustomDialog()
                detailFragmentContentLayout?.setVisible()
                view.setVisible()
                super.onPageFinished(view, url)
            }

            // Following a link hides the WebView. Returning false lets the WebView load the URL
            // itself instead of handing it to another app.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.gone()
                return false
            }
        }

        // The description is placed raw inside the body, so any HTML markup in it is rendered. It
        // is styled with a font loaded from the app's assets, at 15px.
        val text = "<html><style type='text/css'>" +
                "@font-face { font-family: avenirBook; src: url('file:///android_asset/font/avenir_book.ttf');" +
                " } body {font-family: avenirBook; font-size: 15px;}</style><body >$description</body></html>"

        // The HTML is loaded from a string with no base URL, and the font is reached through its
        // absolute android_asset path.
        detailFragmentDescriptionTextWebView.loadDataWithBaseURL(
            null,
            text,
            "text/html",
            "UTF-8",
            null
        )
    }

    @SuppressLint("SetTextI18n")
    private fun handleRating(rating: Float) {
        // For example, a rating of 5.0 plays the animation and shows "5.0" only when it ends, with
        // a 200 ms fade. A rating of 4.5 sets the bar to 4.5 and shows "4.5" at once.
        if (rating >= 5.0f) {
            detailFragmentRatingBar.gone()
            detailFragmentRatingAnimationView.setVisible()
            // Old listeners are cleared first so that rebinding this holder does not stack
            // listeners that would each run when the animation ends.
            detailFragmentRatingAnimationView.removeAllAnimatorListeners()
            detailFragmentRatingAnimationView.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                @SuppressLint("SetTextI18n")
                override fun onAnimationEnd(animation: Animator) {
                    MaterialFade().also {
                        it.duration = 200L
                        TransitionManager.beginDelayedTransition(detailFragmentContentLayout, it)
                    }
                    detailFragmentRatingValueTextView.text = rating.toString()
                    detailFragmentRatingValueTextView.setVisible()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            detailFragmentRatingAnimationView.playAnimation()
        } else {
            detailFragmentRatingAnimationView.gone()
            detailFragmentRatingBar.setVisible()
            detailFragmentRatingBar.rating = rating
            detailFragmentRatingValueTextView.text = rating.toString()
            detailFragmentRatingValueTextView.setVisible()
        }
    }

    /**
     * These are the callbacks the host implements. bind and the WebView client call
     * showProgressDialog, getPartnerByPlanId, onPageFinished and hideCustomDialog, while button
     * clicks call the rest.
     */
    interface DetailContentViewHolderListener {
        fun showPartnerDialog(responsePartner: PartnerResponseDomainModel)
        fun startDownloadProcess(button: TextView)
        fun showProgressDialog()
        fun getPartnerByPlanId()
        fun hideCustomDialog()
        fun navigateToRating()
        fun onPageFinished()
    }
}
