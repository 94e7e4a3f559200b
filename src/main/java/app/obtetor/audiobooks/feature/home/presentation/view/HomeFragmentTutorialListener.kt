/*
 * Sets up each popup of the home screen's blur tutorial as the library inflates it. It picks the
 * description text from the popup state's id and attaches click handlers to the popup's cancel
 * text and container. A container click reads the tutorial's current state from the fragment and,
 * for some ids, scrolls the fragment's nested scroll view to a section before interrupting the
 * tutorial. The listener stores nothing but the fragment, through which it reaches both the
 * binding and the tutorial.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.feature.home.R as HomeR
import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

class HomeFragmentTutorialListener(internal val fragment: HomeFragment) : SimpleTutorialListener() {
    override fun onPopupViewInflated(state: TutorialState, popupView: View) {
        val descTextView = popupView.findViewById<TextView>(R.id.tutorialDescriptionTextView)
        // The cancel text and container are used through safe calls, so a popup layout lacking
        // either view just gets no listener for it.
        val container = popupView.findViewById<ConstraintLayout>(R.id.tutorialContainer)

        val cancelTextView = popupView.findViewById<TextView>(R.id.tutorialCancelTextView)
        // The cancel handler receives this listener and the state of the popup being inflated.
        cancelTextView?.setOnClickListener(HomeFragmentPopupClickListener(this, state))

        // Scroll the home screen to the section tied to the current step, then interrupt the tutorial
        container?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                fragment.tutorial?.currentState?.let {
                    // This branches on the tutorial's current state at click time, not on the
                    // state captured at inflation. Ids 1, 4 and 5 scroll, 0 resets the
                    // description, and any other id only interrupts.
                    when (it.id) {
                        1 -> {
                            fragment.binding?.homeFragmentLastReceiveLayout?.let {
                                // The scroll target is the section's top plus its grandparent's
                                // top. For example, a layout at top 40 whose grandparent sits at
                                // 300 scrolls to y 340.
                                val top = it.top +
                                        (fragment.binding?.homeFragmentLastReceiveLayout?.parent?.parent as View).top
                                fragment.binding?.homeFragmentNestedScrollView?.scrollTo(
                                    0,
                                    top
                                )
                            }
                        }
                        4 -> {
                            fragment.binding?.homeFragmentBestSellersLayout?.let {
                                val top = it.top +
                                        (fragment.binding?.homeFragmentBestSellersLayout?.parent?.parent as View).top
                                fragment.binding?.homeFragmentNestedScrollView?.scrollTo(
                                    0,
                                    top
                                )
                            }
                        }
                        5 -> {
                            fragment.binding?.homeFragmentRecommendedLayout?.let {
                                val top = it.top +
                                        (fragment.binding?.homeFragmentRecommendedLayout?.parent?.parent as View).top
                                fragment.binding?.homeFragmentNestedScrollView?.scrollTo(
                                    0,
                                    top
                                )
                            }
                        }
                        0 -> {
                            // Only the text changes for id 0, and the interrupt below then runs
                            // right after it.
                            descTextView.setText(HomeR.string.tutorial_profile)
                        }
                        else -> {}
                    }
                }

                // This runs on every container click, even when no state is current or no scroll
                // happened.
                fragment.tutorial?.interrupt()
            }
        })

        // Ids 0 to 6 each choose one description string. Any other id leaves the text as the
        // layout inflated it.
        when (state.id) {
            1 -> {
                descTextView.setText(HomeR.string.tutorial_for_you)
            }
            2 -> {
                descTextView.setText(HomeR.string.tutorial_latest_received)
            }
            3 -> {
                descTextView.setText(HomeR.string.tutorial_latest_received_plan)
            }
            4 -> {
                descTextView.setText(HomeR.string.tutorial_latest_received_bookshelf)
            }
            5 -> {
                descTextView.setText(HomeR.string.tutorial_bestsellers)
            }
            6 -> {
                descTextView.setText(HomeR.string.tutorial_recommended)
            }
            0 -> {
                descTextView.setText(HomeR.string.tutorial_profile)
            }
            else -> {
                // Do nothing.
            }
        }
    }
}
