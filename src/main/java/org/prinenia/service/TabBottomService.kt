/*
 * Wires up the bottom navigation bar of the given activity. It highlights the tab matching the
 * activity's class name and installs a listener that starts the activity for the chosen tab. The
 * console and publish tabs read the saved user through SharedPreferencesUtil.getUser on every tap
 * and send a logged-out user to UserLoginActivity. Call it once the activity's content view
 * contains R.id.tabBottom, because the bar is looked up by that id.
 */
package org.prinenia.service

import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

import org.prinenia.ConsoleActivity
import org.prinenia.MainActivity
import org.prinenia.PostPublishActivity
import org.prinenia.R
import org.prinenia.UserLoginActivity

object TabBottomService {
    fun setTabBottomListener(packageContext: AppCompatActivity){
        // localClassName is the class name without the package, for example "MainActivity" for
        // org.prinenia.MainActivity. Both the when below and the tap checks compare against it.
        val localClassName = packageContext.localClassName
        val bottomNavigationView =  packageContext.findViewById<BottomNavigationView>(R.id.tabBottom)
        // console is the highlight for any activity not listed in the when below.
        bottomNavigationView.selectedItemId = R.id.console
        // These selections run before setOnItemSelectedListener, so they do not fire the listener
        // and start nothing.
        when(localClassName){
            "ConsoleActivity"-> bottomNavigationView.selectedItemId = R.id.console
            "UserRegisterActivity"-> bottomNavigationView.selectedItemId = R.id.console
            "UserLoginActivity" -> bottomNavigationView.selectedItemId = R.id.console
            "MainActivity" -> bottomNavigationView.selectedItemId = R.id.home
            "PostPublishActivity"->bottomNavigationView.selectedItemId = R.id.publish
        }
        bottomNavigationView.setOnItemSelectedListener (object: NavigationBarView.OnItemSelectedListener{
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                println(item.itemId)
                // The user is re-read on each tap, so a login or logout since setup takes effect.
                val user = SharedPreferencesUtil.getUser(packageContext)
                when (item.itemId) {
                    // 未登录去登录，已登录去控制台
                    R.id.console -> {
                        if (user==null){
                            // Tapping console on the screen already shown does nothing. The home
                            // and publish tabs have no such check, so they start a new instance
                            // even from their own screen.
                            if (localClassName != "UserLoginActivity"){
                                packageContext.intent = Intent(packageContext,UserLoginActivity::class.java)
                                packageContext.startActivity(packageContext.intent)
                            }
                        } else {
                            if (localClassName != "ConsoleActivity"){
                                packageContext.intent = Intent(packageContext,ConsoleActivity::class.java)
                                packageContext.startActivity(packageContext.intent)
                            }
                        }
                    }
                    // 返回首页
                    R.id.home -> {
                        packageContext.intent = Intent(packageContext,MainActivity::class.java)
                        packageContext.startActivity(packageContext.intent)
                    }
                    R.id.publish -> {
                        if (user == null) {
                            packageContext.intent = Intent(packageContext,UserLoginActivity::class.java)
                            packageContext.startActivity(packageContext.intent)
                        } else {
                            packageContext.intent = Intent(packageContext,PostPublishActivity::class.java)
                            packageContext.startActivity(packageContext.intent)
                        }
                    }
                }
                // Returning true lets the tapped item show as selected.
                return true
            }
        })
    }
}
