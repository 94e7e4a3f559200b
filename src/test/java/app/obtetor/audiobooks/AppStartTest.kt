package app.obtetor.audiobooks

import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the manifest's Application and launcher activity against the stub backend. The onboarding test is
 * the start command (mvn -B -o test -Dtest=AppStartTest): it writes app/target/screenshots/start.png and prints
 * the destination.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStartTest {
    @Before
    fun startStub() = StubBackend.start()

    @Test
    fun firstStartShowsOnboardingAfterTheSplash() {
        val activity = AppDriver.launch()
        assertEquals("checkVersionFragment", AppDriver.destination(activity))

        val destination = AppDriver.runUntilDestination(activity, "onboardFragment")
        AppDriver.runFor(1_000)
        val png = AppDriver.screenshot(activity, "start")
        println("destination: $destination, screenshot: $png")
    }
}
