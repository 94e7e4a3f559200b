/*
 * Provides a process-wide publish/subscribe bus. Callers register one callback per event class
 * under a context name. `post` hands each event to at most one matching registration in every
 * context. Registrations live in `contextMap` as `EventData` objects, and each one owns a channel
 * and a consumer coroutine running in this object's scope. Writes to an inner map happen while its
 * lock is held. Registering the same class twice in a context cancels the older registration. The
 * unregister methods cancel the affected channels and remove their entries.
 */
package app.obtetor.audiobooks.library.base.event

import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

object EventBus : CoroutineScope {
    /**
     * A supervisor job lets one failing consumer or delayed post fail without cancelling the bus
     * or its other children.
     */
    private val job: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Default + job

    /**
     * Inner maps are insertion-ordered, so registration order decides which key `postEvent` picks
     * when both a class and its superclass are registered.
     */
    private val contextMap = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>()

    @JvmStatic
    fun <T : Any> register(
        contextName: String,
        eventDispatcher: CoroutineDispatcher = UI,
        eventClass: Class<T>,
        eventCallback: (T) -> Unit
    ) {
        // `getOrPut` on a concurrent map uses put-if-absent, so concurrent callers end up sharing
        // the same inner map.
        val eventMap = contextMap.getOrPut(contextName) {
            LinkedHashMap<Class<*>, EventData<*>>()
        }
        // `put` returns the previous registration for this class, if there is one; cancelling it
        // closes that channel and ends its consumer.
        synchronized(eventMap) {
            eventMap.put(eventClass, EventData(this, eventDispatcher, eventCallback))
        }?.cancel()
    }

    @JvmStatic
    fun <T : Any> register(
        contextName: String,
        eventDispatcher: CoroutineDispatcher = UI,
        eventClass: Class<T>,
        eventCallback: (T) -> Unit,
        eventFail: (Throwable) -> Unit
    ) {
        val eventMap = contextMap.getOrPut(contextName) {
            LinkedHashMap<Class<*>, EventData<*>>()
        }
        synchronized(eventMap) {
            // Same as the overload above, except that exceptions thrown by the callback go to
            // `eventFail`.
            eventMap.put(eventClass, EventData(this, eventDispatcher, eventCallback, eventFail))
        }?.cancel()
    }

    @JvmStatic
    fun post(event: Any, delayTime: Long = 0L) {
        // A positive delay schedules delivery in the bus scope, and `unregisterAllEvents` can
        // still cancel it; zero or a negative delay delivers at once.
        if (delayTime > 0L)
            launch {
                delay(delayTime)
                postEvent(event)
            }
        else
            postEvent(event)
    }

    @JvmStatic
    fun unregisterAllEvents() {
        Timber.i("unregisterAllEvents()")
        // This stops consumers and pending delayed posts before the maps are emptied.
        coroutineContext.cancelChildren()
        contextMap.forEach { (_, eventMap) ->
            synchronized(eventMap) {
                eventMap.forEach { (_, event) ->
                    event.cancel()
                }
                eventMap.clear()
            }
        }
        contextMap.clear()
    }

    @JvmStatic
    fun unregister(contextName: String) {
        Timber.w("unregister - contextName = $contextName")
        val channelMap = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>(contextMap)
        // This holds at most one entry, since context names are unique keys.
        val hashMapsToClear =
            LinkedHashMap<String, MutableMap<Class<*>, EventData<*>>>().apply {
                channelMap.forEach { (key, hashMap) ->
                    if (key == contextName) {
                        put(key, hashMap)
                    }
                }
            }
        hashMapsToClear.forEach { (_, eventMap) ->
            synchronized(eventMap) {
                eventMap.forEach { (_, event) ->
                    event.cancel()
                }
                eventMap.clear()
            }
        }
        contextMap.remove(contextName)
    }

    private fun postEvent(event: Any) {
        // Iterating a snapshot keeps concurrent registrations from changing the walk; the inner
        // maps are still shared, so they are locked.
        val channelMap =
            ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>(contextMap)
        channelMap
            .forEach { (_, hashMap) ->
                // Delivers to the first registration matching the event's class or its direct superclass
                synchronized(hashMap) {
                    // For example, if class `B` extends `A` and `A` is registered, posting a `B`
                    // matches through `superclass`; classes further up and interfaces never match.
                    hashMap.keys.firstOrNull { eventClass ->
                        eventClass == event::class.java ||
                                eventClass == event::class.java.superclass
                    }?.let { key -> hashMap[key] }
                }?.postEvent(event)
            }
    }
}
