/*
 * Builds a registration form from a server config and submits a new user. onCreate fetches the
 * init config in lifecycleScope and fills one spinner with zone names in the system locale and
 * another with the supported languages, preselecting the default zone and the system locale. The
 * spinners' selection listeners store the chosen zone id and language key in zoneId and
 * userLocale. The register button reads the text fields and sends a User built from them and those
 * two fields. On success it stores the returned user and opens ConsoleActivity; on failure it
 * shows the server's message.
 */
package org.prinenia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.prinenia.entity.User
import org.prinenia.http.HttpService
import org.prinenia.service.DisplayMetrics
import org.prinenia.service.LocaleService
import org.prinenia.service.SharedPreferencesUtil
import org.prinenia.service.TabBottomService

class UserRegisterActivity : AppCompatActivity() {

    /**
     * Set only by the zone spinner's listener and read with !! when the register button is
     * pressed, so a selection event must have fired first.
     */
    private var zoneId: Int? = null
    /**
     * Key from supportedLangs for the chosen language, set by the language spinner's listener and,
     * like zoneId, read with !! on register.
     */
    private var userLocale: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_register)
        TabBottomService.setTabBottomListener(this)

        lifecycleScope.launch {
            // If the config call throws, the coroutine returns before any adapter or button
            // listener is set, so the form stays empty and the register button does nothing.
            val initConfig = try { HttpService.getInstance().getInitConfig() } catch (e: Exception) { e.printStackTrace(); return@launch }
            val zones = initConfig.zones
            val locale = LocaleService.getSystemLocale(this@UserRegisterActivity)
            val defaultZone = initConfig.defaultZone
            val languages = initConfig.supportedLangs
            // Zones lacking a name for the system locale are dropped. For example, under locale
            // "en", zones A (named), B (unnamed) and C (named) give two rows, A and C.
            val zoneNames = zones.mapNotNull { zone ->
                zone.zoneName[locale]
            }
            // The listed zones, so that a row's position indexes its zone.
            val shownZones = zones.filter { it.zoneName[locale] != null }
            // Names follow the map's iteration order, and the key loop and the listener's
            // keys.toList() below use the same map, so row j always matches the j-th key.
            val languageSystemNames = languages.values.toList()

            val zoneSpinnerView: Spinner = findViewById(R.id.zones)
            val zoneAdapter = ArrayAdapter<String>(
                this@UserRegisterActivity,
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, zoneNames
            )
            zoneAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            zoneSpinnerView.dropDownVerticalOffset = DisplayMetrics.getDp(this@UserRegisterActivity, 30)
            zoneSpinnerView.adapter = zoneAdapter

            // Selects the row whose name equals the default zone's name in this locale. If several
            // match the last one wins, and if none match the spinner keeps row 0.
            var i = 0
            for (zoneName in zoneNames) {
                if (zoneName == defaultZone.zoneName[locale]) {
                    zoneSpinnerView.setSelection(i)
                }
                i++
            }

            zoneSpinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // shownZones holds exactly the zones behind zoneNames, in the same order, so
                    // with rows A and C, position 1 yields C's id.
                    zoneId = shownZones[position].id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println("nothing selected")
                }
            }

            val languageSpinnerView: Spinner = findViewById(R.id.locales)
            val languageAdapter = ArrayAdapter<String>(
                this@UserRegisterActivity,
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, languageSystemNames
            )
            languageAdapter.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            languageSpinnerView.dropDownVerticalOffset = DisplayMetrics.getDp(this@UserRegisterActivity, 30)
            languageSpinnerView.adapter = languageAdapter

            // Same matching for languages: the row whose key equals the system locale is selected,
            // and otherwise row 0 stays.
            var j = 0
            for (userLocaleKey in languages.keys) {
                if (userLocaleKey == locale) {
                    languageSpinnerView.setSelection(j)
                }
                j++
            }

            languageSpinnerView.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The list is rebuilt on each selection, and its order matches
                    // languageSystemNames because both come from the same map.
                    userLocale = languages.keys.toList()[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println("nothing selected")
                }
            }

            val registerMessageView: TextView = findViewById(R.id.registerMessage)
            val userFullNameView: EditText = findViewById(R.id.fullName)
            val userNameView: EditText = findViewById(R.id.userName)
            val userEmailView: EditText = findViewById(R.id.userEmail)
            val plainPasswordView: EditText = findViewById(R.id.plainPassword)
            val registerButtonView: Button = findViewById(R.id.registerButton)

            registerButtonView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Disabling the button first stops a second tap from sending another
                    // registration. Clearing the message removes the text left by a previous
                    // failure.
                    view?.isEnabled = false
                    registerMessageView.text = ""

                    val userFullName = userFullNameView.text.toString()
                    val userName = userNameView.text.toString()
                    val userEmail = userEmailView.text.toString()
                    val plainPassword = plainPasswordView.text.toString()

                    // Zone and locale come from the fields set by the spinner listeners rather
                    // than from the views, and !! throws if either listener has not yet fired.
                    val newUser = User(
                        null,
                        userName,
                        userFullName,
                        userEmail,
                        zoneId!!,
                        userLocale!!,
                        plainPassword,
                        null,
                        null,
                        null,
                        null
                    )

                    // The button stays disabled while this request runs. It is re-enabled on failure
                    // or when no response comes, and on success the user is stored before
                    // ConsoleActivity starts.
                    lifecycleScope.launch {
                        val registerResponse = try {
                            HttpService.getInstance().registerUser(newUser)
                        } catch (e: Exception) { e.printStackTrace(); view?.isEnabled = true; return@launch }
                        if (registerResponse.status) {
                            // A successful status without a user leaves the button disabled and
                            // keeps this screen open.
                            registerResponse.user?.let {user ->
                                SharedPreferencesUtil.saveUser(this@UserRegisterActivity, user)
                                intent = Intent(this@UserRegisterActivity, ConsoleActivity::class.java)
                                startActivity(intent)
                            }
                        } else {
                            view?.isEnabled = true
                            registerMessageView.text = registerResponse.message
                        }
                    }
                }
            })
        }
    }
}
