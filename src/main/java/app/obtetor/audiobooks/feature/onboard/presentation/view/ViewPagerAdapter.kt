/*
 * Supplies the onboarding pager with three identical pages inflated from a single layout and binds
 * nothing to them; the fragment draws each page's title, message and background outside the pager.
 */
package app.obtetor.audiobooks.feature.onboard.presentation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.obtetor.audiobooks.feature.onboard.R

class ViewPagerAdapter(private val context: Context) : RecyclerView.Adapter<ViewPagerAdapter.ViewPagerViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewPagerViewHolder =
        ViewPagerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_view_pager, parent, false))

    /**
     * Fixed at three, which must match the fragment's three background bitmaps and the entries it
     * reads from its title and message arrays.
     */
    override fun getItemCount(): Int = 3

    override fun onBindViewHolder(holder: ViewPagerViewHolder, position: Int) {
        // Pages are static; texts and backgrounds are set by the fragment
    }

    inner class ViewPagerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
