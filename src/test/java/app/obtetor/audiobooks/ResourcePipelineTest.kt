/*
 * Inflates the onboarding module's checked-in view binding against the resources Robolectric
 * loads. It asserts that the binding's root is the view it names, that the root's id equals the
 * onboard module's R id, and that the app R's layout id maps back to the same entry name. A break
 * anywhere between R generation, linking and the binding shows up in one of the three asserts.
 */
package app.obtetor.audiobooks

import android.app.Application
import android.view.LayoutInflater
import app.obtetor.audiobooks.feature.onboard.databinding.ItemViewPagerBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** R, the aapt-linked resource APK and a checked-in binding class meet. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun bindingInflatesItsLayoutFromTheLinkedResources() {
        val context = RuntimeEnvironment.getApplication()
        val binding = ItemViewPagerBinding.inflate(LayoutInflater.from(context))

        assertSame(binding.root, binding.itemViewPagerMainLayout)
        assertEquals(app.obtetor.audiobooks.feature.onboard.R.id.item_view_pager_main_layout, binding.root.id)
        assertEquals("item_view_pager", context.resources.getResourceEntryName(R.layout.item_view_pager))
    }
}
