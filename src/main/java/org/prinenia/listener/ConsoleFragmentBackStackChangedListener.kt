/*
 * Turns ConsoleActivity's drawer toggle on when the fragment back stack is empty and off while it
 * holds any entry. A null activity or any other activity type is left unchanged.
 */
package org.prinenia.listener

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.prinenia.ConsoleActivity

class ConsoleFragmentBackStackChangedListener(private val activity: FragmentActivity?) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        activity?.run {
            val consoleActivity = if (this is ConsoleActivity) this else null

            if (supportFragmentManager.backStackEntryCount < 1) {
                consoleActivity?.setDrawerToggle(true)
            } else {
                consoleActivity?.setDrawerToggle(false)
            }
        }
    }
}
