// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it. It dims the parent with a plain translucent overlay
// (no blur) that leaves the current state's view uncovered, and shows the popup layout next to it.
package com.cleveroad.blur_tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.cleveroad.blur_tutorial.listener.TutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.RecyclerItemState
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

/**
 * Steps through its states in the order they were added.
 *
 * - [start] shows the first state: [TutorialListener.onStartedTutorial], then for each state
 *   [TutorialListener.onStateChanged], the overlay cut-out around its view, and its popup
 *   ([TutorialListener.onPopupViewInflated] before the popup is shown).
 * - [next] replaces the current state by the following one; past the last state the tutorial
 *   finishes: [TutorialListener.onTutorialFinished], then, once the overlay has faded out,
 *   [TutorialListener.onTutorialFinishedAnimation].
 * - [interrupt] dismisses the current popup (playing the disappear animation) and then calls the
 *   builder's onPopupLayoutDismiss action, which decides whether to go on; the state stays
 *   highlighted until then. A no-op when no popup is up.
 * - [clearStates] drops every state, the current one included: when running, the popup is removed
 *   without the dismiss action and the tutorial finishes as above.
 * - [onDestroy] removes everything at once, calls nothing, and makes every later call a no-op.
 *
 * Every listener callback may call back into this object (next, interrupt, clearStates,
 * onDestroy). Must be used on the main thread.
 */
class BlurTutorial internal constructor(
    private val parent: View,
    private val listener: TutorialListener?,
    private val popupLayout: Int,
    private val popupCornerRadius: Float,
    private val overlayColor: Int,
    private val popupAppearAnimation: Int,
    private val popupDisappearAnimation: Int,
    private val popupDismissAction: (() -> Unit)?
) {
    private val pending = ArrayList<TutorialState>()
    private val handler = Handler(Looper.getMainLooper())

    /** The state shown now, or null before start, after the end, and after onDestroy. */
    var currentState: TutorialState? = null
        private set

    private var running = false
    private var destroyed = false

    /** The state whose popup is up (shown, or waiting for the parent to be attached). */
    private var popupState: TutorialState? = null
    private var popupView: View? = null
    private var popupWindow: PopupWindow? = null
    private var popupX = 0
    private var popupY = 0
    /** A popup playing its disappear animation. */
    private var leavingWindow: PopupWindow? = null
    private var attachWait: View.OnAttachStateChangeListener? = null

    private val overlay = OverlayDrawable()
    private var overlayAttached = false
    private var fadeAnimator: ValueAnimator? = null
    private var observer: ViewTreeObserver? = null
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        onParentPreDraw()
        true
    }

    /** Queues [states] after those already queued; they are shown in this order. */
    fun addAllStates(states: List<TutorialState>) {
        if (destroyed) return
        pending.addAll(states)
    }

    /** True while a state is queued after the current one. */
    fun hasNext(): Boolean = !destroyed && pending.isNotEmpty()

    /** Shows the first queued state. A no-op when already running, destroyed, or with no state. */
    fun start() {
        if (destroyed || running || pending.isEmpty()) return
        running = true
        cancelFade()
        attachOverlay()
        listener?.onStartedTutorial()
        if (running && !destroyed && currentState == null) showNextState()
    }

    /** Moves to the next state, or finishes after the last one. Starts when not started yet. */
    fun next() {
        if (destroyed) return
        if (!running) {
            start()
            return
        }
        showNextState()
    }

    /** Dismisses the current popup, then calls the onPopupLayoutDismiss action. */
    fun interrupt() {
        if (destroyed) return
        val state = popupState ?: return
        popupState = null
        cancelAttachWait()
        val window = popupWindow
        val view = popupView
        popupWindow = null
        popupView = null
        val done = Runnable {
            if (leavingWindow === window) leavingWindow = null
            window?.dismissQuietly()
            if (!destroyed && currentState === state) popupDismissAction?.invoke()
        }
        if (window != null && view != null && window.isShowing && popupDisappearAnimation != 0) {
            leavingWindow?.dismissQuietly()
            leavingWindow = window
            val animation = AnimationUtils.loadAnimation(parent.context, popupDisappearAnimation)
            animation.fillAfter = true
            view.startAnimation(animation)
            handler.postDelayed(done, animation.computeDurationHint())
        } else {
            done.run()
        }
    }

    /** Drops all states; a running tutorial ends (see the class comment). */
    fun clearStates() {
        pending.clear()
        if (running && !destroyed) finish()
    }

    /** Removes the overlay and popup at once, without callbacks; the object is unusable after. */
    fun onDestroy() {
        if (destroyed) return
        destroyed = true
        running = false
        pending.clear()
        currentState = null
        removePopup()
        handler.removeCallbacksAndMessages(null)
        cancelFade()
        detachOverlay()
    }

    private fun showNextState() {
        removePopup()
        if (pending.isEmpty()) {
            finish()
            return
        }
        val state = pending.removeAt(0)
        currentState = state
        listener?.onStateChanged(state)
        if (destroyed || currentState !== state) return
        if (state is RecyclerItemState && state.findItemView() == null) state.bringIntoView()
        updateHighlight()
        showPopup(state)
    }

    private fun finish() {
        if (!running) return
        running = false
        removePopup()
        currentState = null
        stopTracking()
        listener?.onTutorialFinished()
        // The callback may have destroyed or restarted the tutorial.
        if (destroyed || running) return
        fadeOutOverlay()
    }

    // region popup

    private fun showPopup(state: TutorialState) {
        popupState = state
        if (popupLayout == 0) return
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(popupLayout, FrameLayout(context), false)
        popupView = view
        listener?.onPopupViewInflated(state, view)
        if (destroyed || popupState !== state) return
        if (popupCornerRadius > 0f) {
            view.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(v: View, outline: Outline) {
                    outline.setRoundRect(0, 0, v.width, v.height, popupCornerRadius)
                }
            }
            view.clipToOutline = true
        }
        if (parent.isAttachedToWindow) {
            openWindow(state, view)
        } else {
            waitForAttach(state, view)
        }
    }

    private fun openWindow(state: TutorialState, view: View) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
        val marginH = (lp?.leftMargin ?: 0) + (lp?.rightMargin ?: 0)
        val marginV = (lp?.topMargin ?: 0) + (lp?.bottomMargin ?: 0)
        val maxWidth = (windowWidth() - marginH).coerceAtLeast(0)
        val maxHeight = (windowHeight() - marginV).coerceAtLeast(0)
        view.measure(measureSpec(lp?.width, maxWidth), measureSpec(lp?.height, maxHeight))
        val window = PopupWindow(view, view.measuredWidth, view.measuredHeight, false).apply {
            isTouchable = true
            isOutsideTouchable = false
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        computePopupPosition(state.viewInsideState, view.measuredWidth, view.measuredHeight)
        try {
            window.showAtLocation(parent, Gravity.TOP or Gravity.START, popupX, popupY)
        } catch (e: RuntimeException) {
            // No usable window token (the screen is going away): the state stays without popup.
            return
        }
        popupWindow = window
        if (popupAppearAnimation != 0) {
            view.startAnimation(AnimationUtils.loadAnimation(parent.context, popupAppearAnimation))
        }
    }

    private fun waitForAttach(state: TutorialState, view: View) {
        cancelAttachWait()
        val wait = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                cancelAttachWait()
                handler.post {
                    if (!destroyed && popupState === state && popupWindow == null &&
                        parent.isAttachedToWindow
                    ) {
                        openWindow(state, view)
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        }
        attachWait = wait
        parent.addOnAttachStateChangeListener(wait)
    }

    private fun cancelAttachWait() {
        attachWait?.let { parent.removeOnAttachStateChangeListener(it) }
        attachWait = null
    }

    /** Removes the current popup (and one still animating out) without the dismiss action. */
    private fun removePopup() {
        popupState = null
        cancelAttachWait()
        popupView?.clearAnimation()
        popupWindow?.dismissQuietly()
        popupWindow = null
        popupView = null
        leavingWindow?.dismissQuietly()
        leavingWindow = null
    }

    /** Below the target when it fits, else above it; centred on it, kept inside the window. */
    private fun computePopupPosition(target: View, width: Int, height: Int) {
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val maxX = (windowWidth() - width).coerceAtLeast(0)
        val maxY = (windowHeight() - height).coerceAtLeast(0)
        popupX = (location[0] + target.width / 2 - width / 2).coerceIn(0, maxX)
        val below = location[1] + target.height
        val above = location[1] - height
        popupY = (if (below + height <= windowHeight() || above < 0) below else above)
            .coerceIn(0, maxY)
    }

    private fun windowWidth(): Int =
        parent.rootView.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels

    private fun windowHeight(): Int =
        parent.rootView.height.takeIf { it > 0 } ?: parent.resources.displayMetrics.heightPixels

    private fun measureSpec(layoutSize: Int?, max: Int): Int = when {
        layoutSize == ViewGroup.LayoutParams.MATCH_PARENT ->
            View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY)
        layoutSize != null && layoutSize >= 0 ->
            View.MeasureSpec.makeMeasureSpec(minOf(layoutSize, max), View.MeasureSpec.EXACTLY)
        else -> View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.AT_MOST)
    }

    private fun PopupWindow.dismissQuietly() {
        if (!isShowing) return
        try {
            dismiss()
        } catch (e: RuntimeException) {
            // The host window is already gone.
        }
    }

    // endregion

    // region overlay

    private fun attachOverlay() {
        overlay.alpha = 255
        if (!overlayAttached) {
            parent.overlay.add(overlay)
            overlayAttached = true
        }
        startTracking()
        updateHighlight()
    }

    private fun detachOverlay() {
        stopTracking()
        if (overlayAttached) {
            parent.overlay.remove(overlay)
            overlayAttached = false
        }
    }

    private fun fadeOutOverlay() {
        cancelFade()
        val animator = ValueAnimator.ofInt(255, 0).setDuration(FADE_OUT_MS)
        animator.addUpdateListener { overlay.alpha = it.animatedValue as Int }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (fadeAnimator !== animation) return
                fadeAnimator = null
                detachOverlay()
                if (!destroyed) listener?.onTutorialFinishedAnimation()
            }
        })
        fadeAnimator = animator
        animator.start()
    }

    private fun cancelFade() {
        val animator = fadeAnimator ?: return
        fadeAnimator = null
        animator.cancel()
    }

    private fun startTracking() {
        if (observer != null) return
        observer = parent.viewTreeObserver.also { it.addOnPreDrawListener(preDrawListener) }
    }

    private fun stopTracking() {
        val old = observer ?: return
        observer = null
        if (old.isAlive) old.removeOnPreDrawListener(preDrawListener)
        parent.viewTreeObserver.let { if (it.isAlive) it.removeOnPreDrawListener(preDrawListener) }
    }

    /** Keeps the cut-out and the popup on the target while it moves (scrolling, layout). */
    private fun onParentPreDraw() {
        val state = currentState ?: return
        updateHighlight()
        val window = popupWindow ?: return
        val view = popupView ?: return
        val oldX = popupX
        val oldY = popupY
        computePopupPosition(state.viewInsideState, view.measuredWidth, view.measuredHeight)
        if ((oldX != popupX || oldY != popupY) && window.isShowing) {
            window.update(popupX, popupY, -1, -1)
        }
    }

    private fun updateHighlight() {
        if (!overlayAttached) return
        val width = parent.width
        val height = parent.height
        val bounds = overlay.bounds
        if (bounds.right != width || bounds.bottom != height || bounds.left != 0 || bounds.top != 0) {
            overlay.setBounds(0, 0, width, height)
        }
        val target = currentState?.viewInsideState ?: return
        val hole = if (target.isAttachedToWindow && target.isShown) {
            val parentLocation = IntArray(2)
            val targetLocation = IntArray(2)
            parent.getLocationInWindow(parentLocation)
            target.getLocationInWindow(targetLocation)
            val pad = HOLE_PADDING_DP * parent.resources.displayMetrics.density
            val left = (targetLocation[0] - parentLocation[0]).toFloat()
            val top = (targetLocation[1] - parentLocation[1]).toFloat()
            RectF(left - pad, top - pad, left + target.width + pad, top + target.height + pad)
                .takeIf { it.intersect(0f, 0f, width.toFloat(), height.toFloat()) }
        } else {
            null
        }
        if (hole != overlay.hole) {
            overlay.hole = hole
            overlay.invalidateSelf()
        }
    }

    /** Fills its bounds with the overlay colour except for [hole], a rounded rectangle. */
    private inner class OverlayDrawable : Drawable() {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val path = Path()
        private var alphaValue = 255
        var hole: RectF? = null

        override fun draw(canvas: Canvas) {
            val b = bounds
            if (b.isEmpty) return
            paint.color = overlayColor
            paint.alpha = Color.alpha(overlayColor) * alphaValue / 255
            path.reset()
            path.fillType = Path.FillType.EVEN_ODD
            path.addRect(
                b.left.toFloat(), b.top.toFloat(), b.right.toFloat(), b.bottom.toFloat(),
                Path.Direction.CW
            )
            hole?.let { path.addRoundRect(it, popupCornerRadius, popupCornerRadius, Path.Direction.CW) }
            canvas.drawPath(path, paint)
        }

        override fun setAlpha(alpha: Int) {
            alphaValue = alpha
            invalidateSelf()
        }

        override fun getAlpha(): Int = alphaValue

        override fun setColorFilter(colorFilter: ColorFilter?) {
            paint.colorFilter = colorFilter
            invalidateSelf()
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }

    // endregion

    private companion object {
        const val FADE_OUT_MS = 250L
        const val HOLE_PADDING_DP = 4f
    }
}
