/*
 * Builds and shows a top-anchored popup banner whose icon and colors come from a
 * PopupWindowStatus. createCustomPopupWindow must run first: it dismisses any visible popup from
 * this handler and fills a new PopupWindow, which showPopup later displays. One window is kept per
 * handler, so isShowing and dismissPopup act on the most recent one. An optional listener makes
 * the leading text of the message a tappable link.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.popupWindow

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible

class PopupWindowHandler(private var mContext: Context) {

    private var autoDismiss: Boolean = true
    /**
     * Replaced on every createCustomPopupWindow call and uninitialized until the first one, which
     * isShowing checks before reading it.
     */
    private lateinit var popupWindow: PopupWindow

    fun createCustomPopupWindow(
        titleText: String? = null, msgText: String,
        popupWindowStatus: PopupWindowStatus,
        clickableText: String? = null,
        popupWindowClickListener: PopupWindowClickListener? = null
    ) {
        val inflater = LayoutInflater.from(mContext)
        val popupView = inflater.inflate(R.layout.popup_window_from_top, null, false)
        // Dismisses the previous window before the field is overwritten, since afterwards this
        // handler holds no reference to close it.
        dismissPopup()
        popupWindow =
            PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        popupWindow.animationStyle = R.style.PopupAnimation
        popupWindow.isOutsideTouchable = true

        // A missing or empty title is hidden with gone, while an empty message below is hidden
        // with invisible.
        if (titleText.isNullOrEmpty()) {
            popupView.findViewById<View>(R.id.popupWindowTitleTextView).gone()
        } else {
            val popupWindowTitleTextView = popupView.findViewById<TextView>(R.id.popupWindowTitleTextView)
            popupWindowTitleTextView.text = titleText
            popupWindowTitleTextView.setTextColor(ContextCompat.getColor(popupWindowTitleTextView.context, popupWindowStatus.titleResId))
        }
        msgText.let {
            if (it.isNotEmpty()) {
                popupView.findViewById<TextView>(R.id.popupWindowMessageTextView).text = it
                // With no title, the message takes the status color instead, so the status still
                // shows in color.
                if (titleText.isNullOrEmpty()) {
                    val popupWindowMsgTextView = popupView.findViewById<TextView>(R.id.popupWindowMessageTextView)
                    popupWindowMsgTextView.setTextColor(
                        ContextCompat.getColor(
                            popupWindowMsgTextView.context,
                            popupWindowStatus.titleResId
                        )
                    )
                }
            } else {
                popupView.findViewById<View>(R.id.popupWindowMessageTextView).invisible()
            }
        }

        // Passing a listener requires clickableText to be non-null, or the !! throws
        // NullPointerException; the message text set above is replaced by the spanned version.
        if (popupWindowClickListener != null) {
            autoDismiss = false
            formatMsgAndSetClickableText(
                popupView.findViewById<TextView>(R.id.popupWindowMessageTextView),
                msgText,
                clickableText!!,
                popupWindowClickListener
            )
        }

        popupView.findViewById<ImageView>(R.id.popupWindowCloseImageView).setOnClickListener {
            popupWindow.dismiss()
        }

        val popupWindowStatusImageView = popupView.findViewById<ImageView>(R.id.popupWindowStatusImageView)
        popupWindowStatusImageView.setImageDrawable(
            ContextCompat.getDrawable(
                popupWindowStatusImageView.context,
                popupWindowStatus.iconRes
            )
        )

        val popupWindowBottomDividerView = popupView.findViewById<View>(R.id.popupWindowBottomDividerView)
        popupWindowBottomDividerView.setBackgroundColor(
            ContextCompat.getColor(
                popupWindowBottomDividerView.context,
                popupWindowStatus.bottomLineResId
            )
        )
    }

    /**
     * Marks the first clickableText.length characters of fullText, so the clickable part must be a
     * prefix of the message: for fullText "Retry to reload" and clickableText "Retry", indices 0
     * to 5 become the link. A clickableText longer than fullText makes setSpan throw.
     */
    private fun formatMsgAndSetClickableText(
        textView: TextView,
        fullText: String,
        clickableText: String,
        popupWindowClickListener: PopupWindowClickListener?
    ) {
        val spannableStringBuilder = SpannableStringBuilder(fullText)
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                popupWindowClickListener?.onActionBtnClick()
            }

            // Overriding without calling super drops the default link color and underline, which
            // is why a separate UnderlineSpan is added below.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ResourcesCompat.getColor(mContext.resources, R.color.black_5D5D5D, null)
            }
        }
        spannableStringBuilder.setSpan(clickableSpan, 0, clickableText.length, 0)
        val underlineSpan: UnderlineSpan = object : UnderlineSpan() {}
        spannableStringBuilder.setSpan(underlineSpan, 0, clickableText.length, 0)
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
    }

    private fun isPopupWindowsInitialized() = ::popupWindow.isInitialized

    fun dismissPopup() {
        // Any exception from dismissing is swallowed, so callers never see a failure here.
        try {
            if (isShowing()) {
                popupWindow.dismiss()
            }
        } catch (ex: Exception) {

        }
    }

    fun isShowing(): Boolean {
        if (isPopupWindowsInitialized() && popupWindow.isShowing)
            return true
        return false
    }

    fun showPopup(view: View?) {
        // Visibility is checked at call time, but the window is read from the field only when the
        // delayed block runs, 100 ms after the view's post; showing before any
        // createCustomPopupWindow call throws inside the try and is ignored.
        if (!isShowing() && view != null) {
            view.post {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    try {
                        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0)
                    } catch (e: Exception) {
                    }
                }, 100)
            }
        }
    }

    interface PopupWindowClickListener {
        fun onActionBtnClick()
    }
}
