/*
 * Checks ComponentRegistry in two roles: as a chained builder for a message dialog with optional
 * buttons, and as a lookup that passes dependency requests on to a ComponentContainer. The dialog
 * test records which listener runs in a shared list. The container test uses a stub that returns
 * fixed values, so the only thing checked is that the registry reaches the right container method.
 */
package app.component

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.valdaza.belvaro.R
import components.ComponentContainer
import components.ComponentDescriptor
import components.DeferredProvider
import components.DependencyDescriptor
import components.DependencyKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentRegistryTest {

    @Test
    fun chainShowsMessageAndButtonsCallTheirListeners() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val calls = mutableListOf<String>()

        // Builder calls are chained, and nothing appears until show().
        ComponentRegistry(activity).setMessage("Server is busy")
            .setNegativeListener { calls.add("negative") }
            .setPositiveListener { calls.add("positive") }
            .show()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Server is busy", dialog.findViewById<TextView>(R.id.message_view)!!.text.toString())
        dialog.findViewById<TextView>(R.id.positive_button)!!.performClick()
        assertEquals(listOf("positive"), calls)
        // Clicking the positive button runs only its listener and closes the dialog.
        assertFalse(dialog.isShowing)

        ComponentRegistry(activity).setMessage("Retry?").setNegativeListener { calls.add("negative") }.show()
        val single = ShadowDialog.getLatestDialog()
        // With no positive listener set, the positive button is hidden. The negative button still
        // runs its listener, which is appended after the earlier one.
        assertEquals(View.GONE, single.findViewById<TextView>(R.id.positive_button)!!.visibility)
        single.findViewById<TextView>(R.id.negative_button)!!.performClick()
        assertEquals(listOf("positive", "negative"), calls)
    }

    @Test
    fun declaredDeferredAndSetDependenciesReachTheContainer() {
        val deferred = object : DeferredProvider {}
        val container = object : ComponentContainer {
            // Only getDeferred and getSet return values; the rest return null, so a lookup routed
            // to any other method would fail the assertions.
            override fun getProvider(dependencyKey: DependencyKey?) = null
            override fun getDependency(clazz: Class<*>?) = null
            override fun getProviderFor(clazz: Class<*>?) = null
            override fun getDeferred(dependencyKey: DependencyKey?) = deferred
            override fun getSet(dependencyKey: DependencyKey?) = setOf("a", "b")
            override fun getInstance(dependencyKey: DependencyKey?) = null
        }
        // The registry is built from two declared dependencies, on String and on Int, with
        // differing integer arguments to DependencyDescriptor.
        val descriptor = ComponentDescriptor(setOf(DependencyDescriptor(DependencyKey.of(String::class.java), 1, 2),
            DependencyDescriptor(DependencyKey.of(Int::class.java), 2, 0)), emptySet())
        val registry = ComponentRegistry(descriptor, container)

        // Each assertion checks that the registry hands the request to the matching container
        // method and returns that method's value unchanged.
        assertEquals(deferred, registry.getDeferredFor(String::class.java))
        assertEquals(setOf("a", "b"), registry.getSetFor(Int::class.java))
    }
}
