package org.prinenia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.prinenia.R

/**
 * Empty-state screen that replaces the front post list when the "all" theme has no posts; it
 * shows a hint.
 */
class FrontEmptyPostFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_front_empty_post, container, false)
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            FrontEmptyPostFragment().apply {
                arguments = Bundle()
            }
    }
}
