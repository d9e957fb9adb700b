package com.bradaza.meetingpost.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.host.FakeAndroidKeyStore
import com.bradaza.meetingpost.stubs.Stubs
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
        val stubs = Stubs.start(0, 0, 0)
        System.setProperty("meetingpost.hubBaseUrl", stubs.hubBaseUrl())
        System.setProperty("meetingpost.cloudBaseUrl", stubs.cloudBaseUrl())
        println("CMS stand-in: ${stubs.cmsBaseUrl()}  cloud: ${stubs.cloudBaseUrl()}  hub: ${stubs.hubBaseUrl()}")
        FakeAndroidKeyStore.install()
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        // the host's connectivity: online
        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        ActivityScenario.launch<Activity>(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        shadowOf(Looper.getMainLooper()).idle()
        // what the launcher started in turn (the login screen when no account is stored)
        shadowOf(app).nextStartedActivity?.let { ActivityScenario.launch<Activity>(it) }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).last()
        val root = shown.window.decorView
        println("Showing ${shown.javaClass.simpleName}:")
        texts(root).forEach { println("  $it") }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${File("target/start-screen.png").absolutePath}")
        } catch (e: Throwable) {
            println("No screenshot on this machine: $e")
        }
        stubs.stop()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
