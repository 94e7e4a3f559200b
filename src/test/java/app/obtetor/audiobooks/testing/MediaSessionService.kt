/*
 * Answers the framework's media session binder interfaces with dynamic proxies, so a MediaSession
 * and MediaControllers in the same process reach each other. The manager proxy creates one Record
 * per createSession call. The record's controller proxy serves reads from stored fields and routes
 * commands to the session's ISessionCallback by reflection. Its session proxy stores each state
 * change and pushes it to every registered controller callback. The two shadows wire the real
 * MediaSessionManager to the manager proxy and let MediaController run its own code against it.
 */
package app.obtetor.audiobooks.testing

import android.app.PendingIntent
import android.content.Context
import android.content.pm.ParceledListSlice
import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.ISessionManager
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.ParcelableListBinder
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.Handler
import android.os.IInterface
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowMediaController
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the system's media session service (a device's system_server), which Robolectric answers with empty
 * proxies: a session made by MediaSession gets a record whose controller side hands each MediaController command
 * (play, seekTo, sendCommand, ...) to the session's callback, and whose session side hands the session's state
 * (playback state, metadata, extras, events, its activity) to the registered controllers. ShadowLinkedMediaController
 * lets the framework MediaController register with it, as on a device, and ShadowLinkedMediaSessionManager hands
 * sessions to it. Both shadows are installed through robolectric.properties.
 */
object MediaSessionService {
    /**
     * Only createSession is handled: args[1] is the session's callback, and the caller gets the
     * new record's session proxy. Other calls get proxy's default answers.
     */
    val manager: ISessionManager = proxy(ISessionManager::class.java) { name, args ->
        if (name == "createSession") Record(args[1] as ISessionCallback).session else null
    }

    /**
     * Keeps one session's latest values, so a controller that connects later reads them through
     * the get calls, plus the controller callbacks to notify.
     */
    private class Record(val callback: ISessionCallback) {
        /**
         * Iteration works on a snapshot, so registering or removing a controller during a push
         * does not disturb the loop.
         */
        val controllers = CopyOnWriteArrayList<ISessionControllerCallback>()
        var state: PlaybackState? = null
        var metadata: MediaMetadata? = null
        var extras: Bundle? = null
        var queue: ParceledListSlice<MediaSession.QueueItem>? = null
        var activity: PendingIntent? = null

        /**
         * unregisterCallback matches entries by their binder, comparing each registered callback's
         * asBinder with the argument's.
         */
        val controller: ISessionController = proxy(ISessionController::class.java) { name, args ->
            when (name) {
                "registerCallback" -> controllers.addIfAbsent(args[1] as ISessionControllerCallback)
                "unregisterCallback" -> controllers.removeIf { it.asBinder() == (args[0] as IInterface).asBinder() }
                "getPlaybackState" -> state
                "getMetadata" -> metadata
                "getExtras" -> extras
                "getQueue" -> queue
                "getLaunchPendingIntent" -> activity
                else -> {
                    // A command from (package, args...) reaches the session as on<Command>(package, pid, uid, args...).
                    val target = COMMANDS[name] ?: ("on" + name.replaceFirstChar { it.uppercase() })
                    // The callback method must have the command's name mapping and two more
                    // parameters, for pid and uid; a command (package, x) calls it with (package,
                    // pid, uid, x). With no match the command is dropped and the default is
                    // returned.
                    ISessionCallback::class.java.methods.firstOrNull { it.name == target && it.parameterCount == args.size + 2 }
                        ?.invoke(callback, args[0], Process.myPid(), Process.myUid(), *args.drop(1).toTypedArray())
                }
            }
        }

        /**
         * Each setter stores before notifying, so a controller reading back inside its callback
         * sees the new value. setLaunchPendingIntent only stores, while events and destruction are
         * forwarded without being kept.
         */
        val session: ISession = proxy(ISession::class.java) { name, args ->
            when (name) {
                "getController" -> controller
                "setPlaybackState" -> (args[0] as PlaybackState?).also { state = it }.let { s -> controllers.forEach { it.onPlaybackStateChanged(s) } }
                "setMetadata" -> (args[0] as MediaMetadata?).also { metadata = it }.let { m -> controllers.forEach { it.onMetadataChanged(m) } }
                "setExtras" -> (args[0] as Bundle?).also { extras = it }.let { e -> controllers.forEach { it.onExtrasChanged(e) } }
                "setLaunchPendingIntent" -> activity = args[0] as PendingIntent?
                "sendEvent" -> controllers.forEach { it.onEvent(args[0] as String, args[1] as Bundle?) }
                "destroySession" -> controllers.forEach { it.onSessionDestroyed() }
                "getBinderForSetQueue" -> ParcelableListBinder(MediaSession.QueueItem::class.java) { q ->
                    queue = ParceledListSlice(q).also { slice -> controllers.forEach { it.onQueueChanged(slice) } }
                }
                else -> null
            }
        }
    }

    /**
     * Commands whose callback name does not follow the "on" plus capitalized command name rule.
     */
    private val COMMANDS = mapOf("sendCommand" to "onCommand", "sendCustomAction" to "onCustomAction", "skipToQueueItem" to "onSkipToTrack")

    /** An AIDL interface answered by [handler] (null/0/false where it has nothing), with its own binder. */
    private fun <T : IInterface> proxy(type: Class<T>, handler: (String, Array<Any?>) -> Any?): T {
        val binder = Binder()
        return type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            val result = when (method.name) {
                "asBinder" -> binder
                "equals" -> self === args!![0]
                "hashCode" -> System.identityHashCode(self)
                "toString" -> type.simpleName
                else -> handler(method.name, args ?: emptyArray())
            }
            // A proxy must not return null for a primitive return type, so results are coerced. A
            // missing or mistyped value becomes false, 0L or 0, void returns null, and an object
            // of the wrong type becomes null.
            when (method.returnType) {
                java.lang.Boolean.TYPE -> result as? Boolean ?: false
                java.lang.Long.TYPE -> result as? Long ?: 0L
                Integer.TYPE -> result as? Int ?: 0
                Void.TYPE -> null
                else -> result.takeIf { method.returnType.isInstance(it) }
            }
        })
    }
}

/** Robolectric's MediaSessionManager talks to an empty proxy; this one to [MediaSessionService]. */
@Implements(MediaSessionManager::class)
class ShadowLinkedMediaSessionManager : ShadowMediaSessionManager() {
    @RealObject private lateinit var real: MediaSessionManager

    @Implementation
    override fun __constructor__(context: Context) {
        super.__constructor__(context)
        // Swaps the manager's service field right after construction, so every later session
        // request from this manager reaches MediaSessionService.manager.
        ReflectionHelpers.setField(real, "mService", MediaSessionService.manager)
    }
}

/** Robolectric's MediaController keeps its callbacks to itself; this one registers them with the session's record. */
@Implements(MediaController::class)
class ShadowLinkedMediaController : ShadowMediaController() {
    @RealObject private lateinit var real: MediaController

    @Implementation
    override fun registerCallback(callback: MediaController.Callback, handler: Handler?) =
        reflector(Real::class.java, real).registerCallback(callback, handler)

    @Implementation
    override fun unregisterCallback(callback: MediaController.Callback) = reflector(Real::class.java, real).unregisterCallback(callback)

    @Implementation
    override fun getPlaybackState(): PlaybackState? = reflector(Real::class.java, real).getPlaybackState()

    @Implementation
    override fun getMetadata(): MediaMetadata? = reflector(Real::class.java, real).getMetadata()

    @Implementation
    override fun getSessionActivity(): PendingIntent? = reflector(Real::class.java, real).getSessionActivity()

    @ForType(MediaController::class)
    interface Real {
        @Direct fun registerCallback(callback: MediaController.Callback, handler: Handler?)
        @Direct fun unregisterCallback(callback: MediaController.Callback)
        @Direct fun getPlaybackState(): PlaybackState?
        @Direct fun getMetadata(): MediaMetadata?
        @Direct fun getSessionActivity(): PendingIntent?
    }
}
