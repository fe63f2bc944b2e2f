/*
 * Drives the account screens under Robolectric against the stubbed backend that StubRule sets up:
 * login, registration, user settings, logout, offline use, the bottom tabs and the stored user
 * record. Each test registers users through Stub, starts an activity, types into its fields and
 * clicks. It then waits with idleUntil for the asynchronous reply before checking the views, the
 * activity started next and what SharedPreferencesUtil holds. Successful changes are checked
 * twice: on the device through SharedPreferencesUtil.getUser, and on the server by logging in
 * again through Stub.call and comparing the user it returns.
 */
package org.prinenia

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.fragment.ConsoleUserSettingFragment
import org.prinenia.service.SharedPreferencesUtil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A getter, so each use reads the application of the test that is running rather than one
     * captured when the class was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @get:Rule
    val stub = StubRule()

    /**
     * Gives the class name of the next intent the activity started, or null if none is queued; the
     * shadow removes the intent it returns, so a second call sees the one after it.
     */
    private fun Activity.nextStarted(): String? = shadowOf(this).nextStartedActivity?.component?.className

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun logInStoresTheUserOrShowsTheServersMessage() {
        // The first attempt uses a wrong password, so the refusal is checked before the success
        // path has stored anything.
        Stub.register("alice", password = "right")
        val activity = start(UserLoginActivity::class.java)
        val button = activity.findViewById<Button>(R.id.login_button)
        activity.type(R.id.userName, "alice")
        activity.type(R.id.plainPassword, "wrong")
        button.performClick()
        // The wait relies on the button being enabled again once the reply has been handled, so it
        // ends only after the server's answer is shown.
        idleUntil { button.isEnabled }
        assertEquals("Wrong password.", activity.findViewById<TextView>(R.id.loginMessage).text.toString())
        assertNull(SharedPreferencesUtil.getUser(activity))

        activity.type(R.id.plainPassword, "right")
        button.performClick()
        var next: String? = null
        // The lambda both keeps the started activity and tells idleUntil whether one has appeared;
        // because nextStarted removes the intent, it must be kept here rather than read a second
        // time.
        idleUntil { next = activity.nextStarted(); next != null }
        assertEquals(ConsoleActivity::class.java.name, next)
        assertEquals("alice", SharedPreferencesUtil.getUser(activity)!!.userName)

        activity.findViewById<Button>(R.id.registerLinkButton).performClick()
        assertEquals(UserRegisterActivity::class.java.name, activity.nextStarted())
    }

    @Test
    fun registerOffersTheConfigsZonesAndLanguagesAndStoresTheNewUser() {
        // Registering the name taken beforehand makes the first submission below fail as a
        // duplicate.
        Stub.register("taken")
        val activity = start(UserRegisterActivity::class.java)
        val zones = activity.findViewById<Spinner>(R.id.zones)
        val locales = activity.findViewById<Spinner>(R.id.locales)
        // Both spinners fill only after the configuration has loaded, so the test waits for both
        // adapters.
        idleUntil { zones.adapter != null && locales.adapter != null }
        assertEquals(listOf("Global", "Asia", "Europe"), (0 until zones.count).map { zones.getItemAtPosition(it) })
        assertEquals(listOf("English", "简体中文"), (0 until locales.count).map { locales.getItemAtPosition(it) })
        assertEquals("Global", zones.selectedItem)
        assertEquals("English", locales.selectedItem)

        // Position 2 is Europe and position 1 is 简体中文; the stored user below must then carry zone
        // id 3 and locale zh_CN, so the spinner shows names while the user record holds ids and
        // codes.
        zones.setSelection(2)
        locales.setSelection(1)
        activity.type(R.id.userName, "taken")
        activity.type(R.id.fullName, "Bob Brown")
        activity.type(R.id.userEmail, "bob@example.org")
        activity.type(R.id.plainPassword, "pw")
        val button = activity.findViewById<Button>(R.id.registerButton)
        // With an always-true condition this call only does the idling that idleUntil performs
        // before its check, so the two selections above are handled before the click.
        idleUntil { true }
        button.performClick()
        idleUntil { button.isEnabled }
        assertEquals("The user name taken is taken.", activity.findViewById<TextView>(R.id.registerMessage).text.toString())

        activity.type(R.id.userName, "bob")
        button.performClick()
        var next: String? = null
        idleUntil { next = activity.nextStarted(); next != null }
        assertEquals(ConsoleActivity::class.java.name, next)
        val stored = SharedPreferencesUtil.getUser(activity)!!
        assertEquals(listOf("bob", "Bob Brown", "bob@example.org", "zh_CN"), listOf(stored.userName, stored.fullName, stored.userEmail, stored.userLocale))
        assertEquals(3, stored.zoneId)
        // Logging in again through the stub with the registered password must return a user equal
        // to the stored one, so the local copy and the server agree.
        assertEquals(stored, Stub.call { userLogin("bob", "pw") }.user)
    }

    private fun ConsoleActivity.drawerItem(id: Int) =
        findViewById<NavigationView>(R.id.consoleNavigationView).menu.performIdentifierAction(id, 0)

    @Test
    fun userSettingsUpdateTheUserOnTheServerAndLocallyOrShowTheRefusal() {
        // This second user supplies the name that the rename further down collides with.
        Stub.register("other")
        val user = Stub.register("carol")
        // The user is saved before the console is built, so the console starts logged in as carol.
        SharedPreferencesUtil.saveUser(context, user)
        val console = Robolectric.buildActivity(ConsoleActivity::class.java).setup()
        val activity = console.get()
        activity.drawerItem(R.id.userSetting)
        // The settings fragment is added by the drawer click and its spinners fill asynchronously;
        // findViewById is nullable here because the fragment's views may not exist yet.
        idleUntil { activity.findViewById<Spinner?>(R.id.locales_update)?.adapter != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("userSettingFragment") is ConsoleUserSettingFragment)
        assertEquals("carol", activity.findViewById<TextView>(R.id.userNameUpdate).text.toString())
        assertEquals("carol Full", activity.findViewById<TextView>(R.id.fullNameUpdate).text.toString())
        assertEquals("carol@example.org", activity.findViewById<TextView>(R.id.userEmailUpdate).text.toString())

        activity.type(R.id.fullNameUpdate, "Carol Clark")
        activity.type(R.id.userEmailUpdate, "carol@example.com")
        activity.findViewById<Spinner>(R.id.zones_update).setSelection(1)
        activity.findViewById<Spinner>(R.id.locales_update).setSelection(1)
        idleUntil { true }
        val button = activity.findViewById<Button>(R.id.userUpdateButton)
        val message = activity.findViewById<TextView>(R.id.userUpdateMessage)
        button.performClick()
        // The wait accepts any message, and the assertion then requires the success text, so a
        // refusal fails the assertion instead of hanging the wait.
        idleUntil { message.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.update_success), message.text.toString())
        val stored = SharedPreferencesUtil.getUser(activity)!!
        assertEquals(listOf("Carol Clark", "carol@example.com", "zh_CN"), listOf(stored.fullName, stored.userEmail, stored.userLocale))
        // Position 1 of the zones spinner is stored as zone id 2.
        assertEquals(2, stored.zoneId)
        // The server must hold the same change: a fresh login returns a user equal to the stored
        // one.
        assertEquals(stored, Stub.call { userLogin("carol", "secret") }.user)

        // Renaming to the name that other already has must be refused and must leave the stored
        // user name as carol.
        activity.type(R.id.userNameUpdate, "other")
        button.performClick()
        // The earlier success text is still on screen, so the wait is for the message to change.
        idleUntil { message.text.toString() != activity.getString(R.string.update_success) }
        assertEquals("The user name other is taken.", message.text.toString())
        assertEquals("carol", SharedPreferencesUtil.getUser(activity)!!.userName)

        // Recreated as on a rotation, the console restores the settings fragment.
        activity.drawerItem(R.id.userSetting)
        idleUntil { true }
        // recreate destroys and rebuilds the activity as a configuration change would, and the
        // restored fragment state must still show the updated full name.
        console.recreate()
        assertEquals("Carol Clark", console.get().findViewById<TextView>(R.id.fullName).text.toString())
    }

    @Test
    fun logOutClearsTheUserAndOpensTheLoginScreen() {
        val activity = consoleWith(Stub.register("dave"))
        activity.drawerItem(R.id.userLogout)
        // Logging out must clear the stored user, open the login screen and finish the console.
        assertNull(SharedPreferencesUtil.getUser(activity))
        assertEquals(UserLoginActivity::class.java.name, activity.nextStarted())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutAConnectionTheAccountScreensStayUsable() {
        val login = start(UserLoginActivity::class.java)
        val loginButton = login.findViewById<Button>(R.id.login_button)
        // Each offline block runs its action with no connection; the check afterwards requires the
        // button to be enabled again rather than stuck in its busy state.
        offline { loginButton.performClick(); settle() }
        assertTrue(loginButton.isEnabled)

        // Without a connection the register screen cannot load the configuration, so its zone
        // spinner stays empty; a second start, made online, is used for the rest of the test.
        assertEquals(0, offline { start(UserRegisterActivity::class.java).also { settle() } }.findViewById<Spinner>(R.id.zones).count)
        val register = start(UserRegisterActivity::class.java)
        idleUntil { register.findViewById<Spinner>(R.id.zones).adapter != null }
        idleUntil { true }
        val registerButton = register.findViewById<Button>(R.id.registerButton)
        offline { registerButton.performClick(); settle() }
        assertTrue(registerButton.isEnabled)

        val console = consoleWith(Stub.register("lena"))
        // Waiting for the console's empty-post fragment shows that its first load has finished
        // before the connection goes away.
        idleUntil { console.supportFragmentManager.findFragmentByTag("consoleEmptyPostFragment") != null }
        offline { console.drawerItem(R.id.userSetting); settle() }
        // The settings form still fills from the stored user although the server cannot be
        // reached.
        assertEquals("lena", console.findViewById<TextView>(R.id.userNameUpdate).text.toString())
        val update = console.findViewById<Button>(R.id.userUpdateButton)
        offline { update.performClick(); settle() }
        assertTrue(update.isEnabled)
    }

    @Test
    fun bottomTabsShowTheirActivityAndLeadToLoginWithoutAUser() {
        fun tabs(activity: Activity) = activity.findViewById<BottomNavigationView>(R.id.tabBottom)
        // Each screen must mark its own bottom tab; login and register both belong to the console
        // tab.
        val selected = mapOf(
            MainActivity::class.java to R.id.home, UserLoginActivity::class.java to R.id.console,
            UserRegisterActivity::class.java to R.id.console, PostPublishActivity::class.java to R.id.publish
        )
        // The class's simple name is the assertion message, so a failure names the screen.
        for ((type, item) in selected) assertEquals(type.simpleName, item, tabs(start(type)).selectedItemId)

        val login = start(UserLoginActivity::class.java)
        // With no user stored, both the publish and the console tabs lead to the login screen.
        tabs(login).selectedItemId = R.id.publish
        assertEquals(UserLoginActivity::class.java.name, login.nextStarted())
        val main = start(MainActivity::class.java)
        tabs(main).selectedItemId = R.id.console
        assertEquals(UserLoginActivity::class.java.name, main.nextStarted())

        // With erin stored, the same tabs open the requested screens, and the main activity from
        // before now opens the console.
        val console = consoleWith(Stub.register("erin"))
        assertEquals(R.id.console, tabs(console).selectedItemId)
        tabs(console).selectedItemId = R.id.publish
        assertEquals(PostPublishActivity::class.java.name, console.nextStarted())
        tabs(console).selectedItemId = R.id.home
        assertEquals(MainActivity::class.java.name, console.nextStarted())
        tabs(main).selectedItemId = R.id.console
        assertEquals(ConsoleActivity::class.java.name, main.nextStarted())
    }

    @Test
    fun storedUserNeedsAFullRecordAndLogoutKeepsTheFrontSetting() {
        val user = Stub.register("frank")
        SharedPreferencesUtil.saveFrontSetting(context, 2, "en")
        // An empty email makes the saved record incomplete, so getUser gives null; saving the full
        // record makes it return an equal user.
        SharedPreferencesUtil.saveUser(context, user.copy(userEmail = ""))
        assertNull(SharedPreferencesUtil.getUser(context))
        SharedPreferencesUtil.saveUser(context, user)
        assertEquals(user, SharedPreferencesUtil.getUser(context))

        // userClear drops only the user: the front zone and locale saved earlier remain.
        SharedPreferencesUtil.userClear(context)
        assertNull(SharedPreferencesUtil.getUser(context))
        assertEquals(2, SharedPreferencesUtil.getFrontZoneId(context))
        assertFalse(SharedPreferencesUtil.getFrontLocale(context).isNullOrEmpty())
    }
}
