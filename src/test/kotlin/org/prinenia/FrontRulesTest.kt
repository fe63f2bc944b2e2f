/*
 * Tests the rules beneath the screens, with no activity running: how the system locale maps to the
 * server's language codes, the page keys and error result of FrontPostPagingSource, and the stored
 * front setting. Stub.reset is called before each test in place of the StubRule used by the other
 * test classes.
 */
package org.prinenia

import android.content.res.Configuration
import android.os.LocaleList
import androidx.paging.PagingSource
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.entity.Post
import org.prinenia.paging.FrontPostPagingSource
import org.prinenia.service.LocaleService
import org.prinenia.service.SharedPreferencesUtil
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrontRulesTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Stub.reset()

    @Test
    fun systemLocaleIsConvertedToTheServersLanguageCodes() {
        // Builds a context whose configuration holds only the given language tag and converts
        // that.
        fun convert(tag: String) = LocaleService.getSystemLocale(
            context.createConfigurationContext(Configuration().apply { setLocales(LocaleList(Locale.forLanguageTag(tag))) })
        )
        // English of any region and any unsupported language such as French give en; Chinese keeps
        // script and region as zh_CN or zh_TW; a bare ja gains its region as ja_JP; and a null
        // context gives en.
        assertEquals("en", convert("en-GB"))
        assertEquals("zh_CN", convert("zh-Hans-CN"))
        assertEquals("zh_TW", convert("zh-Hant-TW"))
        assertEquals("ja_JP", convert("ja"))
        assertEquals("ko_KR", convert("ko-KR"))
        assertEquals("en", convert("fr-FR"))
        assertEquals("en", LocaleService.getSystemLocale(null))
    }

    private fun load(source: FrontPostPagingSource, params: PagingSource.LoadParams<Int>) =
        runBlocking { source.load(params) }

    @Test
    fun frontPagingKeysFollowTheLoadSizeAndAnEmptyPageEndsTheList() {
        val author = Stub.register("author")
        (1..20).forEach { Stub.publish(author, "News $it") }
        val source = FrontPostPagingSource(Stub.call { this }, 6, "en", 1, 1)

        // A refresh with load size 18 fetches three pages of 6, so the next key is 4 rather than
        // 2, and the first page has no previous key.
        val first = load(source, PagingSource.LoadParams.Refresh(null, 18, false)) as PagingSource.LoadResult.Page<Int, Post>
        assertEquals(18, first.data.size)
        assertNull(first.prevKey)
        assertEquals(4, first.nextKey)

        // Page 4 of size 6 holds the 19th and 20th of the 20 posts, listed newest first, so News 2
        // and News 1; its keys are its neighbours, 3 and 5.
        val second = load(source, PagingSource.LoadParams.Append(4, 6, false)) as PagingSource.LoadResult.Page<Int, Post>
        assertEquals(listOf("News 2", "News 1"), second.data.map { it.postTitle })
        assertEquals(3, second.prevKey)
        assertEquals(5, second.nextKey)

        // Page 5 is empty, and an empty page ends the list with a null next key.
        val end = load(source, PagingSource.LoadParams.Append(5, 6, false)) as PagingSource.LoadResult.Page<Int, Post>
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
    }

    @Test
    fun aFailedRequestGivesAnErrorResult() {
        // unreachable() supplies a service that cannot connect; the failure must come back as
        // LoadResult.Error rather than be thrown.
        val result = load(FrontPostPagingSource(unreachable(), 6, "en", 1, 8), PagingSource.LoadParams.Refresh(null, 18, false))
        assertTrue(result is PagingSource.LoadResult.Error)
    }

    @Test
    fun frontSettingIsEmptyBeforeASaveAndHoldsBothValuesAfterIt() {
        // Before the first save nothing is stored, so both getters give null.
        assertNull(SharedPreferencesUtil.getFrontZoneId(context))
        assertNull(SharedPreferencesUtil.getFrontLocale(context))
        SharedPreferencesUtil.saveFrontSetting(context, 3, "zh_CN")
        assertEquals(3, SharedPreferencesUtil.getFrontZoneId(context))
        assertEquals("zh_CN", SharedPreferencesUtil.getFrontLocale(context))
        assertEquals(mapOf("zoneId" to 3, "locale" to "zh_CN"), SharedPreferencesUtil.getFrontSetting(context))
    }
}
