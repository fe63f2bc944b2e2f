/*
 * Fetches the post themes for a zone and locale and shows them as tabs over a ViewPager2 of
 * post-list pages. Factory arguments are read in onCreate, and the view is filled only when both
 * zoneId and locale are present. The theme request runs in a coroutine, and its result feeds both
 * the pager adapter and the tab titles.
 */
package org.prinenia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch
import org.prinenia.R
import org.prinenia.adapter.PostListFragmentPagerAdapter
import org.prinenia.http.HttpService
import org.prinenia.listener.FragmentBackStackChangedListener

/**
 * A simple [Fragment] subclass.
 * Use the [FrontPostListViewPagerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FrontPostListViewPagerFragment : Fragment() {

    private var zoneId: Int? = null
    private var locale: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the activity's fragment manager rather than this
        // fragment's child manager, so it observes the activity-level back stack.
        activity?.supportFragmentManager?.addOnBackStackChangedListener(
            FragmentBackStackChangedListener(
                activity
            )
        )

        this.arguments?.let {
            locale = it.getString("locale")
            // getInt returns 0 when the key is absent, so zoneId remains null only when the
            // arguments bundle itself is null.
            zoneId = it.getInt("zoneId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_front_post_list_view_pager, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (zoneId != null && locale != null) {
            val tabLayout: TabLayout = view.findViewById(R.id.postListTabLayout)
            val viewPager: ViewPager2 = view.findViewById(R.id.postListViewPager)
            // This coroutine is tied to the fragment's lifecycle rather than the view's, so it is
            // cancelled when the fragment is destroyed, not when its view is.
            this.lifecycleScope.launch {
                val themesWithAll = try {
                    HttpService.getInstance().getThemesWithAll(zoneId, locale!!)
                } catch (e: Exception) { e.printStackTrace(); return@launch }
                // When the fragment is detached from its activity, the adapter is null and the
                // pager shows no pages.
                val adapter = activity?.let {
                    PostListFragmentPagerAdapter(
                        it,
                        themesWithAll,
                        zoneId!!,
                        locale!!
                    )
                }
                viewPager.adapter = adapter
                // The title of the tab at each position comes from the theme at the same index in
                // themesWithAll, looked up in its themeName by the current locale.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = themesWithAll[position].themeName[locale]
                }.attach()
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param zoneId zoneId.
         * @param locale Locale parameter.
         * @return A new instance of fragment FrontPostListViewPagerFragment.
         */
        @JvmStatic
        fun newInstance(zoneId: Int, locale: String) =
            FrontPostListViewPagerFragment().apply {
                // These keys must match the ones read in onCreate, or the values will not be read
                // back.
                val args = Bundle()
                args.putString("locale", locale)
                args.putInt("zoneId", zoneId)

                this.arguments = args
            }
    }
}
