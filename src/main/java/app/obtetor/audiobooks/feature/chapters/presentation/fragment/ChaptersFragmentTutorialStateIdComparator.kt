/*
 * Comparator that orders tutorial states ascending by their numeric id.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import com.cleveroad.blur_tutorial.state.tutorial.TutorialState

internal val tutorialStateIdComparator = compareBy<TutorialState> { it.id }
