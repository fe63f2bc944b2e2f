/*
 * Gives ViewPager2 one FrontPostListFragment page for each post theme. Each page is built from the
 * shared zone id and locale, its page index and its theme's id. setPostThemes only swaps the list
 * and does not itself notify the pager of the change.
 */
package org.prinenia.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import org.prinenia.entity.PostTheme
import org.prinenia.fragment.FrontPostListFragment

class PostListFragmentPagerAdapter(
    fragmentActivity: FragmentActivity,
    private var postThemes: List<PostTheme>,
    private var zoneId: Int,
    private var locale: String
)
    : FragmentStateAdapter(fragmentActivity)
{
    fun setPostThemes(postThemes: List<PostTheme>) {
        this.postThemes = postThemes
    }

    override fun getItemCount(): Int {
        if (postThemes.isEmpty()) return 0

        return postThemes.size
    }

    override fun createFragment(position: Int): Fragment {
        return FrontPostListFragment.newInstance(zoneId, locale, position, postThemes[position].id)
    }
}
