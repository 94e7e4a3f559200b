/*
 * Creates the blur tutorial callback that fills in each inflated popup. It wires the cancel text
 * to clear the activity tutorial's states and the container to the activity's clearTutorial. It
 * then picks the description text from the state id.
 */
package app.obtetor.audiobooks.app.presentation

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.obtetor.audiobooks.R

import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal class TutorialListenerFactory(
    private val activity: NavHostActivity
) : () -> SimpleTutorialListener {

    override fun invoke(): SimpleTutorialListener {
        return object : SimpleTutorialListener() {
            override fun onPopupViewInflated(state: TutorialState, popupView: View) {
                val tutorialTextView = popupView.findViewById<TextView>(R.id.tutorialDescriptionTextView)
                val tutorialLayout = popupView.findViewById<ConstraintLayout>(R.id.tutorialContainer)
                // Both click targets are looked up with safe calls, so a popup layout lacking
                // either one simply gets no handler for it.
                popupView.findViewById<TextView>(R.id.tutorialCancelTextView)?.setOnClickListener {
                    activity.tutorial?.clearStates()
                }
                tutorialLayout?.setOnClickListener {
                    activity.clearTutorial()
                }
                // Ids 0 to 3 map to the speed, timer, change-player and options texts. Any other
                // id leaves the text as inflated.
                when (state.id) {
                    0 -> tutorialTextView.setText(R.string.player_tutorial_speed)
                    1 -> tutorialTextView.setText(R.string.player_tutorial_timer)
                    2 -> tutorialTextView.setText(R.string.player_tutorial_change_player)
                    3 -> tutorialTextView.setText(R.string.player_tutorial_options)
                }
            }
        }
    }

}
