/*
 * Sets the default dispatcher for event callbacks to the main dispatcher.
 */
@file:JvmName("EventBusKt")

package app.obtetor.audiobooks.library.base.event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

val UI: CoroutineDispatcher = Dispatchers.Main
