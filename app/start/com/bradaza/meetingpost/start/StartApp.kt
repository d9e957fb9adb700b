package com.bradaza.meetingpost.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bradaza.meetingpost.AppHarness
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The host's part of the start command (`mvn -B -Pstart verify`), not a test: starts the server
 * stand-ins, launches the app from the launcher activity that the manifest declares, lets the
 * main looper run, saves a screenshot of what shows (target/start-screen.png, where Robolectric's
 * native graphics run) and prints the visible texts.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // the stand-ins, the host's key store and connectivity, as the tests have them
        val h = AppHarness()
        val stubs = h.stubs
        val app = h.app
        println("CMS stand-in: ${stubs.cmsBaseUrl()}  cloud: ${stubs.cloudBaseUrl()}  hub: ${stubs.hubBaseUrl()}")
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // what the launcher started in turn (the login screen when no account is stored)
        shadowOf(app).nextStartedActivity?.let { ActivityScenario.launch<Activity>(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).last()
        val root = shown.window.decorView
        println("Showing ${shown.javaClass.simpleName}:")
        h.texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${File("target/start-screen.png").absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot on this machine: $e")
        }
        h.stop()
    }
}
