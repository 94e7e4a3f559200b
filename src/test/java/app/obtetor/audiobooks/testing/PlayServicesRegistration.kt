package app.obtetor.audiobooks.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/**
 * Stand-in for Google Play services' registration side (package com.google.android.gms, the service behind
 * "com.google.android.c2dm.intent.REGISTER"), which the real Firebase Instance ID asks for the push token through
 * the cloud-messaging library. Robolectric's device has no Play services, so [install] adds the package (a version
 * that talks through a bound Messenger, holding the c2dm SEND permission) and answers the library's bind with a
 * Messenger: every request is answered with a new token of its own making ("registration_id"), kept in [issued].
 * Installed by the test that needs it only: on other tests' device other libraries (cast, sign-in) see no Play services.
 */
object PlayServicesRegistration {
    private const val GMS = "com.google.android.gms"

    /** The tokens handed out, in order. */
    val issued = mutableListOf<String>()
    private var used = false

    fun install(application: Application) {
        issued.clear()
        used = true
        shadowOf(application.packageManager).installPackage(PackageInfo().apply {
            packageName = GMS
            @Suppress("DEPRECATION")
            versionCode = 12_451_000
            requestedPermissions = arrayOf("com.google.android.c2dm.permission.SEND")
            requestedPermissionsFlags = intArrayOf(PackageInfo.REQUESTED_PERMISSION_GRANTED)
            applicationInfo = ApplicationInfo().apply { packageName = GMS }
        })
        val messenger = Messenger(Handler(Looper.getMainLooper()) { request ->
            val token = synchronized(issued) { "stand-in-token-${issued.size + 1}".also { issued += it } }
            request.replyTo.send(Message.obtain().apply {
                arg1 = request.arg1 // the library's request id
                data = Bundle().apply { putBundle("data", Bundle().apply { putString("registration_id", token) }) }
            })
            true
        })
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.c2dm.intent.REGISTER").setPackage(GMS),
            ComponentName(GMS, "com.google.android.gms.gcm.GcmService"), messenger.binder)
    }

    /**
     * Called at each boot (ShadowProviderInstallingApplication): after a test that installed the stand-in, Firebase
     * keeps its token and the Play services version it saw (FirebaseApp and the token store outlive a test in the
     * JVM), so the next test's device would have a token without Play services. Deletes the instance id (token
     * store) and drops the FirebaseApp, which the next boot's FirebaseInitProvider makes anew.
     */
    fun clearAfterUse() {
        if (!used) return
        used = false
        thread { FirebaseInstanceId.getInstance().deleteInstanceId() }.join() // not allowed on the main thread
        FirebaseApp.clearInstancesForTest()
    }
}
