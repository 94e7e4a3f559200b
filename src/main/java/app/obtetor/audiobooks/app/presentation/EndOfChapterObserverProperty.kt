/*
 * Returns a bound reference to the activity's endOfChapterObserver property, not its current
 * value.
 */
package app.obtetor.audiobooks.app.presentation

internal fun NavHostActivity.endOfChapterObserverProperty() = this::endOfChapterObserver
