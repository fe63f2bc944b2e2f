/*
 * Covers the front page of MainActivity: theme tabs built from the server's themes, with one
 * ViewPager2 page of paged posts for each theme, filtered by zone and language. It also covers the
 * empty hint, the drawer where the zone and language are chosen, a post view with its QR code, and
 * the offline cases. Each page's list is found through the fragment tag that ViewPager2's
 * FragmentStateAdapter gives a page, f followed by its position. Every check on loaded data waits
 * through idleUntil because loading is asynchronous.
 */
package org.prinenia

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.adapter.PagingAdapter
import org.prinenia.fragment.FrontEmptyPostFragment
import org.prinenia.fragment.PostViewFragment
import org.prinenia.service.SharedPreferencesUtil
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.os.Environment

@RunWith(RobolectricTestRunner::class)
class FrontPageTest {
    @get:Rule
    val stub = StubRule()

    private fun startMain(): MainActivity = start(MainActivity::class.java)

    private fun MainActivity.tabs(): List<String> {
        // Gives an empty list while there is no tab layout, which the offline tests rely on.
        val tabLayout = findViewById<TabLayout?>(R.id.postListTabLayout) ?: return emptyList()
        return (0 until tabLayout.tabCount).map { tabLayout.getTabAt(it)!!.text.toString() }
    }

    /** The post list of the ViewPager2 page at [position] (its fragment is tagged "f<position>"). */
    private fun MainActivity.list(position: Int): RecyclerView? =
        supportFragmentManager.findFragmentByTag("f$position")?.view?.findViewById(R.id.postList)

    @Test
    fun browsesThemesOfTheDefaultZoneInTheSystemLocaleAndLoadsMoreOnScroll() {
        // With the default zone and the system locale en, the All theme should list 21 posts: the
        // 20 News posts of theme 1 and Life 1 of theme 2, but not the zh_CN post nor the post from
        // zone 2.
        val author = Stub.register("author")
        (1..20).forEach { Stub.publish(author, "News $it", themeId = 1) }
        Stub.publish(author, "Life 1", themeId = 2)
        Stub.publish(author, "Other language", themeId = 2, lang = "zh_CN")
        Stub.publish(Stub.register("asian", zoneId = 2), "Other zone", themeId = 1)

        val activity = startMain()
        idleUntil { activity.tabs().size == 5 && (activity.list(0)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("All", "Events", "News", "Life", "Technology"), activity.tabs())
        val all = activity.list(0)!!
        // 18 rows arrive first, and Life 1 leads because it was published after all the News
        // posts.
        assertEquals(18, all.adapter!!.itemCount)
        assertEquals("Life 1", all.titles().first())

        // Scrolling to the last loaded row, position 17, makes the list fetch the next page,
        // bringing the total to 21.
        all.scrollToPosition(17)
        idleUntil { all.adapter!!.itemCount == 21 }
        val expected = listOf("Life 1") + (20 downTo 1).map { "News $it" }
        assertEquals(expected, all.titles())

        // Position 3 is the Life tab, whose list holds only Life 1; setCurrentItem without smooth
        // scrolling moves to that page at once.
        activity.findViewById<ViewPager2>(R.id.postListViewPager).setCurrentItem(3, false)
        idleUntil { (activity.list(3)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("Life 1"), activity.list(3)!!.titles())

        // A refresh loads the list anew: the empty Technology list shows the post published since.
        activity.findViewById<ViewPager2>(R.id.postListViewPager).setCurrentItem(4, false)
        // The wait is only for the page to exist, since its list starts with no rows.
        idleUntil { activity.list(4) != null }
        Stub.publish(author, "Technology 1", themeId = 3)
        (activity.list(4)!!.adapter as PagingAdapter).refresh()
        idleUntil { activity.list(4)!!.adapter!!.itemCount == 1 }
    }

    @Test
    fun showsTheEmptyHintWhenTheAllThemeHasNoPosts() {
        val activity = startMain()
        // With no posts at all, the All theme is empty and the activity shows
        // FrontEmptyPostFragment under this tag.
        idleUntil { activity.supportFragmentManager.findFragmentByTag("frontEmptyPostFragment") != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("frontEmptyPostFragment")
        assertTrue(fragment is FrontEmptyPostFragment)
        val hint = activity.getString(R.string.front_empty_post_hint)
        assertTrue(hasText(fragment!!.requireView(), hint))
    }

    /**
     * Walks the view tree depth first and compares whole texts; any TextView subclass, such as a
     * Button, counts as a match.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun frontSettingsPickZoneAndLanguageReloadAndAreSavedForTheNextStart() {
        // A single post in zone 2 and zh_CN, which the default front setting does not show.
        Stub.publish(Stub.register("asian", zoneId = 2, locale = "zh_CN"), "亚洲帖子", themeId = 1)
        val activity = startMain()
        idleUntil { activity.findViewById<Spinner>(R.id.frontZones).adapter != null }

        val drawer = activity.findViewById<DrawerLayout>(R.id.frontDrawerLayout)
        val navigation = activity.findViewById<View>(R.id.frontNavigationView)
        // The menu item opens the drawer, and each round of the wait renders the root view before
        // asking whether the drawer is open.
        shadowOf(activity).clickMenuItem(R.id.frontSetting)
        idleUntil { drawer.rootView.render(); drawer.isDrawerOpen(navigation) }

        // Position 1 of each spinner selects zone 2 and zh_CN, as the saved values checked below
        // show.
        activity.findViewById<Spinner>(R.id.frontZones).setSelection(1)
        activity.findViewById<Spinner>(R.id.frontLocales).setSelection(1)
        idleUntil { true }
        activity.findViewById<Button>(R.id.frontSettingApply).performClick()
        // In zh_CN the first tab is 全部, the All tab, and after the reload its list holds only the
        // Asian post.
        idleUntil { activity.tabs().firstOrNull() == "全部" && (activity.list(0)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals(listOf("亚洲帖子"), activity.list(0)!!.titles())
        // Applying the setting also closes the drawer.
        idleUntil { drawer.rootView.render(); !drawer.isDrawerVisible(navigation) }
        assertEquals(2, SharedPreferencesUtil.getFrontZoneId(activity))
        assertEquals("zh_CN", SharedPreferencesUtil.getFrontLocale(activity))

        // A new MainActivity reads the saved setting, so it starts in zone 2 with zh_CN.
        val next = startMain()
        idleUntil { (next.list(0)?.adapter?.itemCount ?: 0) > 0 }
        assertEquals("全部", next.tabs().first())
        assertEquals(listOf("亚洲帖子"), next.list(0)!!.titles())
    }

    @Test
    fun tappingAPostShowsItWithItsQrCodeAndUpReturnsToTheList() {
        val author = Stub.register("author")
        Stub.publish(author, "First post")
        val activity = startMain()
        idleUntil { activity.list(0)?.findViewHolderForAdapterPosition(0) != null }
        activity.list(0)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        idleUntil { activity.findViewById<TextView?>(R.id.fragmentPostTitle)?.text?.toString() == "First post" }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("postView") is PostViewFragment)
        val qrCode = activity.findViewById<ImageView>(R.id.fragmentQrCode)
        // A positive intrinsic width shows that a QR code image was set on the view.
        assertTrue(qrCode.drawable.intrinsicWidth > 0)
        val content = shadowOf(activity.findViewById<WebView>(R.id.fragmentPostContent)).lastLoadDataWithBaseURL
        assertEquals("<p>First post body</p>", content.data)
        // The up arrow is shown while a post is open.
        assertTrue(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)

        // A long click saves the QR code as a JPEG file under Pictures/qrCode in external storage
        // and reports it with a toast.
        assertTrue(qrCode.performLongClick())
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qrCode").listFiles()!!
        assertEquals(1, saved.size)
        assertTrue(saved[0].name.endsWith(".jpg") && saved[0].length() > 0)
        assertEquals(activity.getString(R.string.qrcode_download_success), ShadowToast.getTextOfLatestToast())

        shadowOf(activity).clickMenuItem(android.R.id.home)
        // Up removes the post view, shows the list again and hides the up arrow.
        idleUntil { activity.list(0)?.adapter?.itemCount == 1 }
        assertNull(activity.supportFragmentManager.findFragmentByTag("postView"))
        assertFalse(activity.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun withoutAConnectionTheFrontPageAndAPostStayUpEmpty() {
        // Started without a connection, the front page shows no tabs.
        assertTrue(offline { startMain().also { settle() } }.tabs().isEmpty())

        Stub.publish(Stub.register("author"), "First post")
        val activity = startMain()
        idleUntil { activity.list(0)?.findViewHolderForAdapterPosition(0) != null }
        offline { activity.list(0)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); settle() }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("postView") is PostViewFragment)
        // Opening a post while offline still shows the post view, but with an empty title.
        assertEquals("", activity.findViewById<TextView>(R.id.fragmentPostTitle).text.toString())

        shadowOf(activity).clickMenuItem(android.R.id.home)
        // Applying the front setting while offline leaves the front page without tabs.
        offline { activity.findViewById<Button>(R.id.frontSettingApply).performClick(); settle() }
        assertTrue(activity.tabs().isEmpty())
    }
}
