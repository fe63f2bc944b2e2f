/*
 * Checks the console screen for a logged-in user. It covers the header built from the stored user,
 * the paged list holding only that user's posts, and opening a post, which turns the drawer toggle
 * into an up arrow until up is pressed. It also covers starting with no connection and the empty
 * state that offers to publish. Every check on loaded data waits through idleUntil because loading
 * is asynchronous.
 */
package org.prinenia

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.adapter.PagingAdapter
import org.prinenia.fragment.ConsoleEmptyPostFragment
import org.prinenia.fragment.PostViewFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConsoleTest {
    @get:Rule
    val stub = StubRule()

    private fun ConsoleActivity.drawerIndicatorShown(): Boolean {
        // The toggle is private to ConsoleActivity, so its field is read by reflection; the name
        // string must follow any rename of that field.
        val toggle = ConsoleActivity::class.java.getDeclaredField("actionBarDrawerToggle")
        toggle.isAccessible = true
        return (toggle.get(this) as ActionBarDrawerToggle).isDrawerIndicatorEnabled
    }

    @Test
    fun consoleShowsTheUserAndOnlyTheirPostsPagedAndAPostWithUpBack() {
        // Twenty posts by gina and one by henry, in the same zone and locale, check that only the
        // user's own posts are listed.
        val user = Stub.register("gina", zoneId = 2, locale = "zh_CN")
        (1..20).forEach { Stub.publish(user, "Gina $it") }
        Stub.publish(Stub.register("henry", zoneId = 2, locale = "zh_CN"), "Henry 1")
        val activity = consoleWith(user)

        val header = listOf(R.id.userName, R.id.fullName, R.id.zoneName, R.id.localeName)
        idleUntil { activity.findViewById<TextView>(R.id.localeName).text.isNotEmpty() }
        // The header shows zone 2 as 亚洲 and the locale zh_CN as 简体中文.
        assertEquals(listOf("gina", "gina Full", "亚洲", "简体中文"), header.map { activity.findViewById<TextView>(it).text.toString() })

        idleUntil { (activity.list()?.adapter?.itemCount ?: 0) > 0 }
        // The first load brings 18 of the 20 posts; scrolling to the last loaded row, position 17,
        // makes the list load the next page, after which all 20 are listed newest first.
        assertEquals(18, activity.list()!!.adapter!!.itemCount)
        activity.list()!!.scrollToPosition(17)
        idleUntil { activity.list()!!.adapter!!.itemCount == 20 }
        assertEquals((20 downTo 1).map { "Gina $it" }, activity.list()!!.titles())

        assertTrue(activity.drawerIndicatorShown())
        activity.list()!!.scrollToPosition(0)
        idleUntil { activity.list()!!.findViewHolderForAdapterPosition(0) != null }
        activity.list()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.findViewById<TextView?>(R.id.fragmentPostTitle)?.text?.toString() == "Gina 20" }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("postView") is PostViewFragment)
        // While a post is open the drawer indicator is off, so the home button acts as up.
        assertFalse(activity.drawerIndicatorShown())

        shadowOf(activity).clickMenuItem(android.R.id.home)
        idleUntil { (activity.list()?.adapter?.itemCount ?: 0) > 0 }
        assertNull(activity.supportFragmentManager.findFragmentByTag("postView"))
        assertTrue(activity.drawerIndicatorShown())
        (activity.list()!!.adapter as PagingAdapter).refresh()
        settle()
    }

    @Test
    fun withoutAConnectionTheConsoleStillShowsTheStoredUser() {
        val user = Stub.register("jack")
        val activity = offline { consoleWith(user).also { settle() } }
        assertEquals("jack", activity.findViewById<TextView>(R.id.userName).text.toString())
    }

    @Test
    fun aUserWithoutPostsIsOfferedToPublishOne() {
        val activity = consoleWith(Stub.register("ivy"))
        // A user with no posts gets ConsoleEmptyPostFragment under this tag in place of the list.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("consoleEmptyPostFragment") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("consoleEmptyPostFragment") is ConsoleEmptyPostFragment)
        activity.findViewById<Button>(R.id.publishAPost).performClick()
        assertEquals(PostPublishActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
