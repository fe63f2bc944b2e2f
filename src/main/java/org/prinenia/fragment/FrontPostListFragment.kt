package org.prinenia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import org.prinenia.R
import org.prinenia.adapter.PagingAdapter
import org.prinenia.entity.Post
import org.prinenia.service.ResourceService
import org.prinenia.viewmodel.PostViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [FrontPostListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class FrontPostListFragment : Fragment() {

    private var position: Int? = null
    private var postThemeId: Int? = null
    private var locale: String? = null
    private var zoneId: Int? = null

    private val postViewModel: PostViewModel by viewModels()
    private val pagingAdapter by lazy { PagingAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so position, postThemeId and zoneId are
            // never null once arguments exist. Only locale can stay null.
            position = it.getInt("position")
            postThemeId = it.getInt("postThemeId")
            locale = it.getString("locale")
            zoneId = it.getInt("zoneId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_post_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the getInt defaults, this check really depends on arguments being set and
        // holding a locale.
        if (zoneId != null && locale != null) {
            val recyclerView: RecyclerView = view.findViewById(R.id.postList)
            recyclerView.adapter = pagingAdapter

            pagingAdapter.setItemClickListener(object : PagingAdapter.ItemClickListener {
                override fun onItemClick(position: Int, item: Post) {
                    transitionToPostViewFragment(position, item)
                }
            })
            // Only the "all" theme (ALLTHEMEID) swaps in the empty-post screen. Other themes just
            // show an empty list.
            if (postThemeId != null && postThemeId == ResourceService.ALLTHEMEID) {
                // This runs after every page update, so the swap can happen on any refresh that
                // leaves no items, not only on the first load.
                pagingAdapter.addOnPagesUpdatedListener {
                    if (pagingAdapter.getItemCount() == 0) {
                        if (postThemeId != null && postThemeId == ResourceService.ALLTHEMEID) {
                            transitionToFrontEmptyPostFragment()
                        }
                    }
                }
            }
            // These are mutable properties, so they can't be smart-cast after the check above. The
            // non-null assertion relies on that check.
            val flow = postViewModel.getPostListByThemeFlow(locale!!, zoneId, postThemeId)
            // The scope follows the view's lifecycle: collection stops when the view is destroyed,
            // and a new view starts a new collection.
            viewLifecycleOwner.lifecycleScope.launch {
                flow.collect { data -> pagingAdapter.submitData(data) }
            }
        }
    }

    private fun transitionToFrontEmptyPostFragment() {
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment: Fragment = FrontEmptyPostFragment.newInstance()
        // Nothing is added to the back stack, so Back does not bring the list back after the empty
        // screen replaces it.
        fragmentTransaction.replace(R.id.frontPostListViewPagerLayout, fragment, "frontEmptyPostFragment")

        fragmentTransaction.commit()
    }

    fun transitionToPostViewFragment(position: Int, item: Post) {
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = PostViewFragment()
        val bundle = Bundle()
        // Only the post id is passed on. The post view must load everything else from it.
        bundle.putString("postId", item.id)
        fragment.arguments = bundle
        fragmentTransaction.replace(
            R.id.frontPostListViewPagerLayout,
            fragment,
            "postView"
        )
        // Unlike the empty-screen swap, this lets Back return to the list.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param locale Locale parameter.
         * @param position Position parameter.
         * @param postThemeId Post theme id.
         * @return A new instance of fragment FrontPostListFragment.
         */
        @JvmStatic
        fun newInstance(zoneId: Int, locale: String, position: Int, postThemeId: Int) =
            FrontPostListFragment().apply {
                    val args = Bundle()
                    // These keys must match the ones read in onCreate.
                    args.putInt("zoneId", zoneId)
                    args.putString("locale", locale)
                    args.putInt("position", position)
                    args.putInt("postThemeId", postThemeId)
                    this.arguments = args
            }


    }
}
