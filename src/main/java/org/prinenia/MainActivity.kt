/*
 * Main screen activity that picks a locale (the saved one, else the system one) and then fetches
 * the initial config in a coroutine, which supplies the zones and supported languages. It uses the
 * saved zone id if there is one, else the config's default zone, fills the drawer's zone and
 * language spinners, and shows a post list fragment for that zone and locale. The spinners only
 * update the zoneId and locale fields. The drawer's apply button reads those fields to swap the
 * fragment and save the choice. If the config fetch throws, the drawer is never set up and no
 * fragment is shown.
 */
package org.prinenia

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.launch
import org.prinenia.adapter.PagingAdapter
import org.prinenia.entity.Zone
import org.prinenia.fragment.FrontPostListViewPagerFragment
import org.prinenia.http.HttpService
import org.prinenia.service.DisplayMetrics
import org.prinenia.service.LocaleService
import org.prinenia.service.SharedPreferencesUtil
import org.prinenia.service.TabBottomService
import org.prinenia.viewmodel.PostViewModel

class MainActivity : AppCompatActivity() {
    private val postViewModel: PostViewModel by viewModels()
    private val pagingAdapter: PagingAdapter by lazy { PagingAdapter() }
    private var drawerLayout: DrawerLayout? = null
    private lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    private var drawerNavigationView: NavigationView? = null
    private var zones: List<Zone>? = null
    private var supportedLangs: Map<String, String>? = null
    /**
     * Current zone selection, written by onCreate and the zone spinner and read by the apply
     * button and the fragment transition.
     */
    private var zoneId: Int? = null
    /**
     * Current locale selection, handled the same way as zoneId but written by the language
     * spinner.
     */
    private var locale: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        TabBottomService.setTabBottomListener(this)
        // A saved locale takes precedence; the system locale is only a fallback when nothing was
        // saved.
        locale = SharedPreferencesUtil.getFrontLocale(this)
        if (locale == null) {
            locale = LocaleService.getSystemLocale(this)
        }
        lifecycleScope.launch {
            // On failure the stack trace is printed and the coroutine returns, so zones and
            // supportedLangs stay null.
            val initConfig = try { HttpService.getInstance().getInitConfig() } catch (e: Exception) { e.printStackTrace(); return@launch }
            zones = initConfig.zones
            supportedLangs = initConfig.supportedLangs
            // A saved zone id overrides the config's default zone, even if that zone is not named
            // in the current locale.
            zoneId = SharedPreferencesUtil.getFrontZoneId(this@MainActivity)
            if(zoneId == null){
                zoneId = initConfig.defaultZone.id
            }
            // Drawer setup runs only after the fields are filled, because the spinners are built
            // from them.
            setDrawerLayout()
            transitionToFrontPostListViewPagerFragment()
        }
    }

    private fun setDrawerLayout() {
        drawerLayout = findViewById(R.id.frontDrawerLayout)
        val navigationView: NavigationView = findViewById(R.id.frontNavigationView)
        drawerNavigationView = navigationView
        val headerView: View = navigationView.getHeaderView(0)
        // If any value is missing, the spinners stay empty, but the apply button below is still
        // wired.
        if(zones != null && supportedLangs != null && zoneId != null && locale !=null){
            val zoneNames = mutableListOf<String>()
            // The displayed names are the map's values; below, the selected position is turned
            // back into a key by index, which relies on keys and values iterating in the same
            // order.
            val supportedLocales = supportedLangs!!.values.toList()
            // Only zones named in the current locale are listed, so rows and zones share indexes.
            val shownZones = zones!!.filter { it.zoneName[locale!!] != null }
            for(zone in shownZones){
                zone.zoneName.get(locale!!)?.let { zoneNames.add(it) }
            }
            val frontZones: Spinner = headerView.findViewById(R.id.frontZones)
            val zoneAdapter: ArrayAdapter<String> = ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, zoneNames)
            zoneAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            frontZones.dropDownVerticalOffset = DisplayMetrics.getDp(this, 30)
            frontZones.adapter = zoneAdapter
            // Position i is read as shownZones[i].
            var i = 0
            // For example, with zoneId 5 and shown zone ids [3, 5, 8], position 1 is selected; if
            // zoneId is not among them, no selection is made here.
            for(zoneName in zoneNames){
                val id = shownZones.get(i).id
                if (zoneId != null && id == zoneId) {
                    frontZones.setSelection(i)
                }
                i++
            }
            // A spinner reports its initial selection to this listener once laid out, so zoneId
            // can be replaced by the id of whichever zone is shown first.
            frontZones.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    zoneId = shownZones.get(position).id
                }
                override fun onNothingSelected(parent: AdapterView<*>?){
                    System.out.println("nothing selected");
                }
            }
            val frontLocales: Spinner = headerView.findViewById(R.id.frontLocales)
            val localeAdapter: ArrayAdapter<String> = ArrayAdapter(this, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, supportedLocales)
            localeAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            frontLocales.dropDownVerticalOffset = DisplayMetrics.getDp(this, 30)
            frontLocales.adapter = localeAdapter
            i = 0
            // The key matching the current locale decides the preselected position; if none
            // matches, the spinner keeps its default position.
            for(supportedLocale in supportedLangs!!.keys){
                if(supportedLocale == locale){
                    frontLocales.setSelection(i)
                }
                i++
            }
            frontLocales.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The position indexes the key list, so locale becomes a key such as the one
                    // compared above, not the displayed value.
                    locale = supportedLangs!!.keys.toList().get(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?){
                    System.out.println("nothing selected");
                }
            }
        }
        val frontSettingApply: Button = headerView.findViewById(R.id.frontSettingApply)
        // The fragment is replaced before saving, so the new view uses the in-memory fields even
        // if saving is skipped.
        frontSettingApply.setOnClickListener { view ->
            transitionToFrontPostListViewPagerFragment()
            if(zoneId != null && locale != null){
                SharedPreferencesUtil.saveFrontSetting(this, zoneId!!, locale!!)
            }
            // Closing only when open keeps the button harmless if the drawer is already closed.
            if(drawerLayout != null && drawerLayout!!.isDrawerOpen(navigationView)){
                drawerLayout!!.closeDrawers()
            }
        }
    }

    private fun transitionToFrontPostListViewPagerFragment(){
        // Does nothing until both zoneId and locale are known, so no fragment appears before the
        // config has loaded.
        if (zoneId != null && locale != null) {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
            // Replacing under a fixed tag swaps out any earlier post list rather than stacking a
            // second one.
            fragmentTransaction.replace(
                R.id.frontPostListViewPagerLayout,
                FrontPostListViewPagerFragment.newInstance(zoneId!!, locale!!),
                "frontPostListViewPagerFragment"
            )
            // commit schedules the transaction asynchronously rather than running it immediately.
            fragmentTransaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.front_setting,menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                val fragmentManager = supportFragmentManager
                // 检查是否处于 Back Stack 中的状态
                if (fragmentManager.backStackEntryCount >= 1) {
                    // 返回上一个片段
                    fragmentManager.popBackStack()
                }
                // Returning true consumes the Home press whether or not anything was popped.
                return true
            }
            // drawerNavigationView is set only in setDrawerLayout, so before the config loads this
            // item does nothing.
            R.id.frontSetting -> {
                val navigationView = drawerNavigationView
                if(navigationView != null){
                    if(drawerLayout != null && drawerLayout!!.isDrawerOpen(navigationView)){
                        drawerLayout!!.closeDrawers()
                    } else {
                        drawerLayout!!.openDrawer(navigationView)
                    }
                }
            }
        }
        // The frontSetting case falls through to here after toggling the drawer.
        return super.onOptionsItemSelected(item)
    }
}
