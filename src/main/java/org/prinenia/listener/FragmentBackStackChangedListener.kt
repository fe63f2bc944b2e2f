/*
 * Shows the action bar's Up arrow while the fragment back stack holds any entry and hides it once
 * the stack is empty. A null activity, one that is not an AppCompatActivity, or one with no action
 * bar is left unchanged.
 */
package org.prinenia.listener

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

class FragmentBackStackChangedListener(private val activity: FragmentActivity?) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity?.run {
            val appCompatActivity = if (this is AppCompatActivity) this else null

            if (supportFragmentManager.backStackEntryCount < 1) {
                appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            } else {
                appCompatActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }
}
