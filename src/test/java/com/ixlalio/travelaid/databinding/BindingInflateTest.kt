/*
 * Lists the *Binding.java files in the source folder and loads each class. It calls each static
 * inflate(LayoutInflater) by reflection with an activity's inflater, then fails once, naming every
 * class that threw.
 */
package com.ixlalio.travelaid.databinding

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every binding class in the source folder inflates its layout: each bound view exists, with the class it is cast to. */
@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        // The path is relative, so the test must run with the module root as its working
        // directory.
        val names = File("src/main/java/com/ixlalio/travelaid/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        // Guards against an empty or misplaced folder, which would otherwise pass with nothing
        // checked.
        assertTrue("no binding classes found", names.isNotEmpty())
        // Throwable is caught per class, so one broken layout does not hide the rest; reflection
        // errors are unwrapped to the exception the binding itself threw.
        val failures = names.mapNotNull { name ->
            try {
                Class.forName("com.ixlalio.travelaid.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                null
            } catch (e: Throwable) {
                "$name: ${(e as? InvocationTargetException)?.targetException ?: e}"
            }
        }
        assertTrue("bindings that do not inflate:\n" + failures.joinToString("\n"), failures.isEmpty())
    }
}
