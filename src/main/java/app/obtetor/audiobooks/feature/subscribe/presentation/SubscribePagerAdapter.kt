/*
 * Supplies a two-page pager whose pages are each inflated from one layout, with one of two inner
 * sections shown per page. instantiateItem builds and attaches a page and returns the view itself
 * as the page key. isViewFromObject therefore matches by equality, and destroyItem detaches that
 * same view.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import app.obtetor.audiobooks.feature.subscribe.R
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

class SubscribePagerAdapter(private val context: Context) : PagerAdapter() {

    /**
     * Fixed at two, so positions are only 0 and 1; raising it would make each extra page repeat
     * the second section.
     */
    override fun getCount(): Int = 2

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container by hand below, while
        // passing the container still gives it matching layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.custom_view_subscribe, container, false)

        // The first page shows the first layout, every other page the second one
        with(ViewExtensions) {
            if (position == 0) {
                view.findViewById<View>(R.id.customViewSubscribeFirstLayout).setVisible()
                view.findViewById<View>(R.id.customViewSubscribeSecondLayout).gone()
            } else {
                view.findViewById<View>(R.id.customViewSubscribeFirstLayout).gone()
                view.findViewById<View>(R.id.customViewSubscribeSecondLayout).setVisible()
            }
        }

        // The pager does not attach pages itself, so the adapter must add the view before
        // returning it.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        // The object here is the view returned by instantiateItem, so the cast holds.
        container.removeView(view as View?)
    }
}
