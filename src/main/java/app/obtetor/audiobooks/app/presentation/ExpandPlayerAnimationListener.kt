/*
 * Finishes expanding the player when the animation ends. It marks the player as no longer
 * collapsed and shows the player container. Start and repeat events are ignored.
 */
package app.obtetor.audiobooks.app.presentation

import android.view.animation.Animation

import androidx.lifecycle.lifecycleScope

import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

import kotlinx.coroutines.launch

internal class ExpandPlayerAnimationListener(
    private val activity: NavHostActivity
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
        activity.viewPlayerCollapsed = false
        with(ViewExtensions) {
            activity.binding.navHostIncludePlayer.playerContainerLayout.setVisible()
        }

        // The tutorial runs only for a user who has a token and still has the player tutorial flag
        // set.
        if (activity.preferencesHelper.userToken != null && activity.preferencesHelper.showPlayerTutorial) {
            // Launched in lifecycleScope, so the tutorial coroutine is cancelled if the activity
            // is destroyed.
            activity.lifecycleScope.launch {
                activity.startTutorial()
            }
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Do nothing
    }

    override fun onAnimationStart(animation: Animation) {
        // Do nothing
    }
}
