// Stand-in for the BlurTutorial library (com.cleveroad.blur_tutorial), not the real one.
// Written only from how this app calls it.
package com.cleveroad.blur_tutorial

import android.view.View
import com.cleveroad.blur_tutorial.listener.TutorialListener

/**
 * Collects the settings of a [BlurTutorial]. Only the parent is required; [build] throws
 * IllegalStateException without it. A popup layout of 0 shows no popup, animations of 0 play none.
 */
class TutorialBuilder {
    private var parent: View? = null
    private var listener: TutorialListener? = null
    private var popupLayout: Int = 0
    private var popupCornerRadius: Float = 0f
    private var overlayColor: Int = DEFAULT_OVERLAY_COLOR
    private var popupAppearAnimation: Int = 0
    private var popupDisappearAnimation: Int = 0
    private var popupDismissAction: (() -> Unit)? = null

    /** The view the overlay is drawn over; the highlighted views should lie inside it. */
    fun withParent(parent: View): TutorialBuilder = apply { this.parent = parent }

    fun withListener(listener: TutorialListener): TutorialBuilder = apply { this.listener = listener }

    /** Layout resource inflated as the popup of every state. */
    fun withPopupLayout(popupLayout: Int): TutorialBuilder = apply { this.popupLayout = popupLayout }

    /** Corner radius, in pixels, of the popup and of the highlight cut out of the overlay. */
    fun withPopupCornerRadius(radius: Float): TutorialBuilder = apply { popupCornerRadius = radius }

    /** ARGB colour of the overlay drawn over the parent outside the highlighted view. */
    fun withOverlayColor(color: Int): TutorialBuilder = apply { overlayColor = color }

    /** View animation resource played on the popup when it appears. */
    fun withPopupAppearAnimation(animation: Int): TutorialBuilder =
        apply { popupAppearAnimation = animation }

    /** View animation resource played on the popup when interrupt() dismisses it. */
    fun withPopupDisappearAnimation(animation: Int): TutorialBuilder =
        apply { popupDisappearAnimation = animation }

    /** Called each time the current state's popup is dismissed by interrupt(). */
    fun onPopupLayoutDismiss(action: () -> Unit): TutorialBuilder =
        apply { popupDismissAction = action }

    fun build(): BlurTutorial = BlurTutorial(
        parent = checkNotNull(parent) { "TutorialBuilder: withParent() was not called" },
        listener = listener,
        popupLayout = popupLayout,
        popupCornerRadius = popupCornerRadius,
        overlayColor = overlayColor,
        popupAppearAnimation = popupAppearAnimation,
        popupDisappearAnimation = popupDisappearAnimation,
        popupDismissAction = popupDismissAction
    )

    private companion object {
        const val DEFAULT_OVERLAY_COLOR = 0x80000000.toInt()
    }
}
