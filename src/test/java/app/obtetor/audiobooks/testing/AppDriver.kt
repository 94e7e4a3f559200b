package app.obtetor.audiobooks.testing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.obtetor.audiobooks.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The host's part of a launch, as Android does it: the launcher intent from the manifest starts its activity
 * (Robolectric has already booted the manifest's Application; the device's audio output, DeviceAudio, is put in
 * place first), then the main looper runs while background work (OkHttp, Dispatchers.IO) goes on in real threads.
 */
object AppDriver {
    private const val STEP_MS = 50L

    /**
     * Starts the activity the manifest resolves [intent] to (default: the launcher intent), created, started,
     * resumed and visible; e.g. launch(Intent(Intent.ACTION_VIEW, Uri.parse("audiobooks://reset/TOKEN"))).
     */
    fun launch(intent: Intent? = null): AppCompatActivity {
        val app = RuntimeEnvironment.getApplication()
        DeviceAudio.install()
        val start = intent ?: requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        val className = start.component?.className
            ?: requireNotNull(app.packageManager.resolveActivity(start, 0)) { "no activity for $start" }.activityInfo.name
        val activityClass = Class.forName(className).asSubclass(AppCompatActivity::class.java)
        return Robolectric.buildActivity(activityClass, start).setup().get()
    }

    /** Runs the main looper (its clock moves on STEP_MS per round) until [condition] holds; fails after [timeoutMs] of real time. */
    fun runUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS))
            Thread.sleep(STEP_MS)
        }
    }

    /**
     * Runs the main looper for [ms] of its clock (and as much real time). On a busy machine a round takes more real
     * time than the STEP_MS it moves the clock, so the clock's rest is run at the end (as the app's click debounce counts it).
     */
    fun runFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        val clockEnd = SystemClock.uptimeMillis() + ms
        runUntil(ms + 10_000) { System.currentTimeMillis() >= end }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(maxOf(0, clockEnd - SystemClock.uptimeMillis())))
    }

    /** The activity's NavController (of its NavHostFragment), e.g. for currentBackStackEntry's arguments. */
    fun navController(activity: AppCompatActivity): NavController =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** The id name of the navigation graph's current destination, e.g. "onboardFragment". */
    fun destination(activity: AppCompatActivity): String? =
        navController(activity).currentDestination?.id?.let { activity.resources.getResourceEntryName(it) }

    /** Runs the app until the current destination is [name]; returns the activity's current destination name. */
    fun runUntilDestination(activity: AppCompatActivity, name: String, timeoutMs: Long = 20_000): String? {
        runUntil(timeoutMs) { destination(activity) == name }
        return destination(activity)
    }

    /** Draws the window (needs @GraphicsMode(NATIVE)) into app/target/screenshots/<name>.png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("project.root", ".."), "app/target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
