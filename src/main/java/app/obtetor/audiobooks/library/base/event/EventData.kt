/*
 * Represents one registration. Its channel feeds a consumer coroutine, which runs `onEvent` on
 * `eventDispatcher` and passes failures to `exception` when it is set. `postEvent` sends from a
 * new coroutine, so posters never suspend. `cancel` closes the channel.
 */
package app.obtetor.audiobooks.library.base.event

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

data class EventData<T>(
    val coroutineScope: CoroutineScope,
    val eventDispatcher: CoroutineDispatcher,
    val onEvent: (T) -> Unit,
    val exception: ((Throwable) -> Unit)? = null
) {
    /**
     * The default channel has no buffer, so each send waits until the consumer takes the event.
     */
    private val channel = Channel<T>()

    init {
        coroutineScope.launch {
            channel.consumeEach { event ->
                launch(eventDispatcher) {
                    if (exception != null) {
                        try {
                            onEvent(event)
                        } catch (e: Exception) {
                            exception.invoke(e)
                        }
                    } else
                        onEvent(event)
                }
            }
        }
    }

    fun postEvent(event: Any) {
        if (!channel.isClosedForSend) {
            coroutineScope.launch {
                @Suppress("UNCHECKED_CAST")
                channel.send(event as T)
            }
        } else
            println("Channel is closed for send")
    }

    fun cancel() {
        channel.cancel()
    }
}
