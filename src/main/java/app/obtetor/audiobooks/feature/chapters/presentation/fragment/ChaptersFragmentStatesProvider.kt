/*
 * Supplies the tutorial states; each call returns a new, empty ArrayList.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

import java.util.ArrayList

internal object ChaptersFragmentStatesProvider :
    () -> List<@JvmSuppressWildcards TutorialState> {
    override fun invoke(): List<TutorialState> =
        ArrayList<TutorialState>()
}
