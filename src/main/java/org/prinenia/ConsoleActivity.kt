/*
 * Hosts the signed-in user's console, where a navigation drawer switches one fragment container
 * between the user's post list and a settings screen, or logs the user out. onCreate loads the
 * stored user once into the user field and then builds the drawer, which reads that field for the
 * header and the settings item. It then shows the post list. The header's locale and zone names
 * are filled in later, from the server's init config, within the activity's lifecycle scope. The
 * Up button pops the fragment back stack first and only falls back to the drawer toggle when the
 * stack is empty.
 */
package org.prinenia

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import org.prinenia.entity.User
import org.prinenia.fragment.ConsolePostListFragment
import org.prinenia.fragment.ConsoleUserSettingFragment
import org.prinenia.http.HttpService
import org.prinenia.service.ResourceService
import org.prinenia.service.SharedPreferencesUtil
import org.prinenia.service.TabBottomService

class ConsoleActivity : AppCompatActivity() {

    /**
     * Stays null when nothing is stored, in which case the header is left unfilled and the
     * settings item does nothing.
     */
    private var user: User? = null
    private var drawerLayout: DrawerLayout? = null
    private var actionBarDrawerToggle: ActionBarDrawerToggle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_console)
        TabBottomService.setTabBottomListener(this)
        // Must run before setDrawerLayout and the first fragment transaction, since both read
        // user.
        user = SharedPreferencesUtil.getUser(this)
        setDrawerLayout()
        transitionToPublishedPostListFragment()
    }

    private fun transitionToPublishedPostListFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = ConsolePostListFragment()
        val bundles = Bundle()
        // With no stored user this puts a null userId into the arguments.
        bundles.putString("userId", user?.id)
        fragment.arguments = bundles
        // Replaces whatever occupies the container and adds no back stack entry.
        fragmentTransaction.replace(R.id.consoleFragmentLayout, fragment, "postListFragment")
        fragmentTransaction.commit()
    }

    private fun transitionToUserSettingFragment(user: User?) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The only caller checks user for null first, so the non-null assertion holds there.
        val fragment = ConsoleUserSettingFragment.newInstance(user!!)
        // Adds userId to the argument bundle that newInstance already attached.
        val bundles = fragment.requireArguments()
        bundles.putString("userId", user.id)
        fragmentTransaction.replace(R.id.consoleFragmentLayout, fragment, "userSettingFragment")
        fragmentTransaction.commit()
    }

    fun transitionToPostPublishActivity() {
        val intent = Intent(this, PostPublishActivity::class.java)
        startActivity(intent)
    }

    private fun setDrawerLayout() {
        drawerLayout = findViewById(R.id.consoleDrawerLayout)
        // Both accessibility descriptions for opening and closing the drawer use the app_name
        // string.
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout,
            R.string.app_name,
            R.string.app_name
        )
        actionBarDrawerToggle = toggle
        drawerLayout?.addDrawerListener(toggle)
        actionBarDrawerToggle?.isDrawerIndicatorEnabled = true
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Aligns the indicator with the drawer's current open or closed state.
        actionBarDrawerToggle?.syncState()

        val navigationView = findViewById<NavigationView>(R.id.consoleNavigationView)
        // Matches the checked item to the post list that onCreate shows first.
        navigationView.setCheckedItem(R.id.publishedPostList)
        navigationView.setNavigationItemSelectedListener { item ->
            item.isChecked = true
            when (item.itemId) {
                R.id.publishedPostList -> transitionToPublishedPostListFragment()
                R.id.userSetting -> if (user != null) transitionToUserSettingFragment(user)
                R.id.userLogout -> {
                    // Clears the stored user before opening login, and finish removes the console
                    // from the task.
                    SharedPreferencesUtil.userClear(this)
                    intent = Intent(this, UserLoginActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                else -> println("else")
            }
            // Returning true shows the tapped item as selected.
            true
        }

        val headerView = navigationView.getHeaderView(0)
        if (user != null) {
            val userNameTextView: TextView = headerView.findViewById(R.id.userName)
            val fullNameTextView: TextView = headerView.findViewById(R.id.fullName)
            val zoneNameTextView: TextView = headerView.findViewById(R.id.zoneName);
            val localeNameTextView: TextView = headerView.findViewById(R.id.localeName)
            val avatarImage: ImageView = headerView.findViewById(R.id.avatarImage);
            userNameTextView.text = user?.userName
            fullNameTextView.text = user?.fullName
            if (!user?.avatarImage.isNullOrEmpty()) {
                // avatarImage holds a path, which is appended to the host to build the full URL.
                val url = ResourceService.HOST + user?.avatarImage
                val imageLoader = Coil.imageLoader(avatarImage.context)
                val request = ImageRequest.Builder(avatarImage.context)
                    .data(url)
                    .target(avatarImage).apply {
                        crossfade(true)
                        transformations(CircleCropTransformation())
                    }
                    .build()
                imageLoader.enqueue(request)
            }

            // Resolve the user's locale and zone display names from the server config
            lifecycleScope.launch {
                // Any failure is printed and ends the coroutine, so the locale and zone labels
                // keep their layout text.
                val initConfig = try { HttpService.getInstance().getInitConfig() } catch (e: Exception) { e.printStackTrace(); return@launch }
                val zones = initConfig.zones
                val langs = initConfig.supportedLangs
                // No break is taken, so if several entries match, the last one sets the label.
                for ((locale, name) in langs) {
                    if (locale == user?.userLocale) localeNameTextView.text = name
                }
                for (zone in zones) {
                    if (user != null && zone.id == user?.zoneId)
                        // zoneName is keyed by locale, and a missing key leaves the label null.
                        zoneNameTextView.text = zone.zoneName[user?.userLocale]
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val count = supportFragmentManager.backStackEntryCount
            // While fragments are on the back stack, Up pops one of them instead of toggling the
            // drawer.
            if (count >= 1) {
                supportFragmentManager.popBackStack()
                return true
            }
            // Returns false if no toggle was created or the toggle does not handle the item.
            return actionBarDrawerToggle != null && actionBarDrawerToggle!!.onOptionsItemSelected(item)
        }
        return super.onOptionsItemSelected(item)
    }

    fun setDrawerToggle(isShow: Boolean) {
        // Passing false hides the hamburger icon, and the action bar then shows its Up arrow
        // instead.
        actionBarDrawerToggle?.isDrawerIndicatorEnabled = isShow
    }
}
