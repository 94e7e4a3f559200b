/*
 * Sealed set of tutorial signals, with exactly two singleton states: Started and Finished.
 */
package app.obtetor.audiobooks.library.base.event

sealed class TutorialStateEvent {

    object Started : TutorialStateEvent()
    object Finished : TutorialStateEvent()

}
