/*
 * Pages one user's posts into a RecyclerView by collecting PagingData from PostViewModel for the
 * userId argument inside the view's lifecycle scope. Tapping a row replaces the console container
 * with PostViewFragment for that post and adds a back-stack entry. A page update that leaves the
 * adapter empty swaps in ConsoleEmptyPostFragment with no back-stack entry. onCreate also
 * registers a back-stack listener on the host activity's fragment manager.
 */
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
import org.prinenia.listener.ConsoleFragmentBackStackChangedListener
import org.prinenia.viewmodel.PostViewModel

// the fragment initialization parameters
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ConsolePostListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ConsolePostListFragment : Fragment() {

    private val postViewModel by viewModels<PostViewModel>()
    private var param1: String? = null
    private var param2: String? = null
    private var userId: String? = null

    /**
     * Created on first use and kept for the fragment's lifetime, so a recreated view reattaches
     * this same adapter along with its loaded pages.
     */
    internal val pagingAdapter: PagingAdapter by lazy {
        PagingAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Registered on the activity's manager, so it observes back-stack changes made by
            // every fragment there; each call to onCreate adds another listener.
            it.supportFragmentManager.addOnBackStackChangedListener(
                ConsoleFragmentBackStackChangedListener(
                    activity
                )
            )
        }

        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
            // newInstance never sets userId; when the key is absent, onViewCreated starts no
            // collection and the list receives no data.
            userId = it.getString("userId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_console_post_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val consolePostListView = view.findViewById<RecyclerView>(R.id.consolePostList)
        consolePostListView.adapter = pagingAdapter
        pagingAdapter.setItemClickListener(object : PagingAdapter.ItemClickListener {
            override fun onItemClick(
                position: Int,
                item: Post
            ) {
                // Uses the parent manager that owns consoleFragmentLayout; addToBackStack(null)
                // lets Back pop PostViewFragment and return to this list.
                val fragmentTransaction = parentFragmentManager.beginTransaction()
                val fragment = PostViewFragment()
                val bundle = Bundle()
                bundle.putString("postId", item.id)
                fragment.arguments = bundle
                fragmentTransaction.replace(
                    R.id.consoleFragmentLayout,
                    fragment,
                    "postView"
                ).addToBackStack(
                    null
                ).commit()
            }
        })
        pagingAdapter.addOnPagesUpdatedListener {
            // Checked after every page update, so an empty result, for example a first load for a
            // user with zero posts, replaces the list with the empty-state screen.
            if (pagingAdapter.itemCount == 0) {
                transitionToConsoleEmptyPostFragment()
            }
        }
        userId?.let {
            val postListByUser = postViewModel.getPostListByUser(it)
            // Collection runs in the view's lifecycle scope and is cancelled when the view is
            // destroyed; a new view starts a new collection.
            viewLifecycleOwner.lifecycleScope.launch {
                postListByUser.collect {
                    // Each newly emitted PagingData replaces the data the adapter currently shows.
                    pagingAdapter.submitData(it)
                }
            }
        }
    }

    /**
     * Commits without a back-stack entry, so Back does not return to the empty list that was
     * replaced.
     */
    private fun transitionToConsoleEmptyPostFragment() {
        val fragmentManager = parentFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.consoleFragmentLayout,
            ConsoleEmptyPostFragment.newInstance(),
            "consoleEmptyPostFragment"
        )
        fragmentTransaction.commit()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ConsolePostListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ConsolePostListFragment().apply {
                // Stores only param1 and param2; the userId that drives loading has to be put into
                // the arguments by other callers.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
