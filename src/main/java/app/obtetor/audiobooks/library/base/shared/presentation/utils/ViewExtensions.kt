package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.view.View

/**
 * Each helper only sets visibility, so call them on the main thread like any other View update.
 */
object ViewExtensions {
    /**
     * It allows the view to fill the space between near components
     */
    fun View.gone() {
        this.visibility = View.GONE
    }
    /**
     * Allows the view to be seen
     */
    fun View.setVisible() {
        this.visibility = View.VISIBLE
    }
    /**
     * In this view, no elements are displayed in the UI.
     * However, the view still occupies the space in the layout.
     */
    fun View.invisible() {
        this.visibility = View.INVISIBLE
    }

    // The same helpers for callers that pass the view as an argument (ViewExtensions.gone(view)).
    @JvmName("goneView")
    fun gone(view: View) = view.gone()

    @JvmName("setVisibleView")
    fun setVisible(view: View) = view.setVisible()

    @JvmName("invisibleView")
    fun invisible(view: View) = view.invisible()
}
