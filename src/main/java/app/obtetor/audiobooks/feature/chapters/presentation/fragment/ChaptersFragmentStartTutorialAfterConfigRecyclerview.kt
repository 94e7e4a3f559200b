/*
 * Suspending extension that only delegates to the fragment's startTutorial.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

internal suspend fun ChaptersFragment.startTutorialAfterConfigRecyclerview() {
        startTutorial()
    }
