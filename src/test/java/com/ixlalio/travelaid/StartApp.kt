/*
 * A smoke run rather than a check. It launches the launcher activity, lets the main looper finish
 * pending work, renders the decor view to a PNG file, and prints the text of every visible
 * TextView. It fails only if startup or drawing throws.
 */
package com.ixlalio.travelaid

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app and its launcher activity under Robolectric, saves a screenshot and prints the visible texts.
 *  Not a test (surefire's default includes skip it): run it with `mvn -q test -Dtest=StartApp`. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // Falls back to a launcher intent limited to this package when the package manager returns
        // none.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        val cls = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        val activity = Robolectric.buildActivity(cls, launch).setup().get()
        // Drains the tasks posted to the main looper, so layout and posted UI updates finish
        // before the snapshot.
        shadowOf(Looper.getMainLooper()).idle()
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // The path can be overridden with -Dstart.screenshot; the default is relative to the
        // working directory.
        val png = File(System.getProperty("start.screenshot", "target/start.png")).absoluteFile
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Started ${cls.name}; screenshot: $png")
        printTexts(decor)
    }

    private fun printTexts(v: View) {
        // isShown also requires every ancestor to be visible, so a hidden subtree is skipped
        // whole.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) println("  text: ${v.text}")
        if (v is ViewGroup) for (i in 0 until v.childCount) printTexts(v.getChildAt(i))
    }
}
