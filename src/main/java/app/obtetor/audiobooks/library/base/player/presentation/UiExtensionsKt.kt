/*
 * UI helpers: checking whether a service class is running, and reaching the host activity's
 * support action bar from a fragment.
 */
package app.obtetor.audiobooks.library.base.player.presentation

import android.app.ActivityManager
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun Context.isServiceRunning(serviceClassName: String): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // Yields false when the system service is not an ActivityManager or no running services are
    // listed.
    return manager?.getRunningServices(Int.MAX_VALUE).orEmpty().any { runningService ->
        runningService.service.className == serviceClassName }
}

/**
 * Null when the fragment has no activity or it is not an AppCompatActivity.
 */
val Fragment.supportActionBar: androidx.appcompat.app.ActionBar?
    get() = (this.activity as? AppCompatActivity)?.supportActionBar
