/*
 * Shows a placeholder screen whose button asks the hosting ConsoleActivity to open post
 * publishing. It reads no arguments, holds no state, and newInstance attaches an empty Bundle.
 */
package org.prinenia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import org.prinenia.ConsoleActivity
import org.prinenia.R

class ConsoleEmptyPostFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_console_empty_post, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val publishAPostButton = view.findViewById<Button>(R.id.publishAPost)
        // The safe cast means a tap does nothing if the fragment is hosted by an activity other
        // than ConsoleActivity or is no longer attached.
        publishAPostButton.setOnClickListener {
            (activity as? ConsoleActivity)?.transitionToPostPublishActivity()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            ConsoleEmptyPostFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
