package com.bradaza.meetingpost

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.bradaza.meetingpost.data.source.local.MeetingPostDatabase
import com.bradaza.meetingpost.data.source.remote.APIServiceManager
import com.bradaza.meetingpost.di.MyApp
import com.bradaza.meetingpost.host.FakeAndroidKeyStore
import com.bradaza.meetingpost.stubs.Stubs
import com.bradaza.meetingpost.ui.screens.login.LoginActivity
import com.bradaza.meetingpost.ui.screens.main.MainActivity
import com.bradaza.meetingpost.utils.Constants
import com.bradaza.meetingpost.utils.GlobalVariables
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/**
 * Test helpers: the stand-ins on free loopback ports, the host's key store, the app's statics back
 * to their start values (Robolectric keeps statics between tests), and the app driven as a user.
 */
class AppHarness {
    val stubs: Stubs = Stubs.start(0, 0, 0)
    val app: MyApp

    init {
        System.setProperty("meetingpost.hubBaseUrl", stubs.hubBaseUrl())
        System.setProperty("meetingpost.cloudBaseUrl", stubs.cloudBaseUrl())
        FakeAndroidKeyStore.install()
        MeetingPostDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        APIServiceManager.clearCMSAPIService()
        GlobalVariables.apply {
            loginAccount = null; accountPermData = null; appLicense = null; roomLimit = "0"
            cmsMPBaseUrl = ""; gocayinLoginUrl = ""; gocayinCode = ""; gocayinAccessToken = ""
            gocayinRefreshToken = ""; snackbarIsClosed = false; isFirstFetchData = true
            nowDestination = Constants.FragmentType.MEETING
        }
        app = ApplicationProvider.getApplicationContext()
        setOnline(true)
    }

    /** The host's connectivity: the active network with or without internet, told to the registered callbacks. */
    fun setOnline(online: Boolean) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(Looper.getMainLooper()).idle() // the capability notices Robolectric posts come first
        shadowOf(cm).setDefaultNetworkActive(online) // then onAvailable or onLost to the registered callbacks
    }

    fun stop() = stubs.stop()

    /**
     * Runs the main looper until [done] holds, while the app's background calls finish; the
     * looper's clock runs ahead of real time, so the app's delays and timers come due.
     */
    fun idleUntil(what: String, timeoutMs: Long = 20000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views under [v], in layout order. */
    fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The fragment of [type] that the activity shows, in its own or a nested fragment manager. */
    fun <T : Fragment> find(a: FragmentActivity, type: Class<T>): T? {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(a.supportFragmentManager).filterIsInstance(type).lastOrNull { it.isAdded }
    }

    /** Launches what the manifest's launcher starts, then each activity it starts in turn. */
    fun <A : Activity> launch(intent: android.content.Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): ActivityScenario<A> {
        val scenario = ActivityScenario.launch<A>(intent)
        shadowOf(Looper.getMainLooper()).idle()
        return scenario
    }

    /** The next activity the app started, past those the launches of this harness recorded. */
    fun nextStarted(activity: Class<*>): android.content.Intent? {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: return null
            if (next.component?.className == activity.name) return next
        }
    }

    fun type(root: View, fieldId: Int, text: String) {
        root.findViewById<TextInputLayout>(fieldId).editText!!.setText(text)
    }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** From the launcher, through the guide and the CMS form, to MainActivity on the Meeting tab. */
    fun cmsLogin(
        account: String = "alice", password: String = "alice1234", protocol: String = "HTTP",
        onForm: (View) -> Unit = {}
    ): ActivityScenario<MainActivity> {
        launch<Activity>().use {
            val login = nextStarted(LoginActivity::class.java)!!
            launch<Activity>(login).use { scenario ->
                scenario.onActivity { a ->
                    val root = a.window.decorView
                    click(root, R.id.cms_login_button)
                    onForm(root)
                    type(root, R.id.ip_domain_text_field, "127.0.0.1")
                    type(root, R.id.port_text_field, stubs.cmsPort().toString())
                    root.findViewById<EditText>(R.id.protocol_text_view).setText(protocol)
                    type(root, R.id.account_text_field, account)
                    type(root, R.id.password_text_field, password)
                    click(root, R.id.login_button)
                }
                var main: android.content.Intent? = null
                idleUntil("MainActivity after the CMS login") { main = main ?: nextStarted(MainActivity::class.java); main != null }
                return launch(main!!)
            }
        }
    }
}
