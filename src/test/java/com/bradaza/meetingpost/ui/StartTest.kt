/*
 * Covers the app's start without a signed-in account, and checks that every generated view-binding
 * class can inflate its layout. The first test launches MainActivity from the launcher intent,
 * takes the LoginActivity intent it starts and launches that, expecting the guide as the login
 * graph's current screen. The second test turns each non-activity layout name into its binding
 * class name by reflection and calls the static inflate on each one.
 */
package com.bradaza.meetingpost.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bradaza.meetingpost.R
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.host.FakeAndroidKeyStore
import com.bradaza.meetingpost.ui.screens.login.GuideFragment
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Both tests start the app's components directly and not through a shared harness, so this
     * runs before each of them.
     */
    @Before
    fun host() = FakeAndroidKeyStore.install()

    @Test
    fun launcherWithoutAccountOpensTheGuide() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            // Idling the main looper lets MainActivity find there is no account and start the next
            // activity before that intent is read.
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(LoginActivity::class.java.name, next.component!!.className)
            ActivityScenario.launch<LoginActivity>(next).use { login ->
                shadowOf(Looper.getMainLooper()).idle()
                login.onActivity { a ->
                    val host = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    assertTrue(host.childFragmentManager.primaryNavigationFragment is GuideFragment)
                    assertEquals(View.VISIBLE, a.findViewById<Button>(R.id.cms_login_button).visibility)
                    assertEquals(View.VISIBLE, a.findViewById<Button>(R.id.go_cayin_login_button).visibility)
                }
            }
        }
    }

    @Test
    fun everyBoundLayoutInflates() {
        val app = ApplicationProvider.getApplicationContext<MyApp>()
        val inflater = LayoutInflater.from(ContextThemeWrapper(app, R.style.Theme_MeetingPost))
        // the activities' layouts hold their nav hosts: the launch test above inflates them
        val bindings = R.layout::class.java.fields.filter { !it.name.startsWith("activity_") }.mapNotNull { f ->
            val name = f.name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // Layouts with no generated binding class make forName throw, and runCatching turns
            // that into null, which mapNotNull drops.
            runCatching { Class.forName("com.bradaza.meetingpost.databinding.$name") }.getOrNull()
        }
        // Setting a lower limit on the count makes the test fail if the name mapping finds few or
        // no classes, instead of passing because it has nothing to check.
        assertTrue(bindings.size >= 28)
        bindings.forEach { b ->
            val inflate = b.getMethod("inflate", LayoutInflater::class.java)
            assertNotNull(b.simpleName, inflate.invoke(null, inflater))
        }
    }
}
