/*
 * Shows a user's name, full name, email, zone and language for editing, and sends the changes to
 * the server. onCreate reads the User from the fragment arguments and copies its zone and locale
 * into working fields. setSpinners fetches the init config in the background and fills two
 * spinners, whose selection listeners overwrite those fields. The update button copies the fields
 * and text views back into the same User object and posts it. On success the returned user is
 * saved to shared preferences; otherwise the server's message is shown.
 */
package org.prinenia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.prinenia.R
import org.prinenia.entity.User
import org.prinenia.http.HttpService
import org.prinenia.service.DisplayMetrics
import org.prinenia.service.SharedPreferencesUtil

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ConsoleUserSettingFragment : Fragment() {
    /**
     * Assigned only in onCreate; the click handler edits this same instance in place before
     * sending it.
     */
    private lateinit var user: User
    /**
     * Pending zone choice; changed by the zones spinner and written to user only when the button
     * is clicked.
     */
    private var zoneId: Int = 0
    /**
     * Serves two roles: it is the key used to pick zone names, and it is the pending language
     * choice.
     */
    private var userLocale: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user comes from the arguments that newInstance sets, so a recreated fragment has it too.
        arguments?.let { user = BundleCompat.getParcelable(it, "user", User::class.java)!! }
        // Working copies let spinner changes stay pending until the update button is pressed.
        zoneId = user.zoneId
        userLocale = user.userLocale
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_console_user_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userNameUpdate = view.findViewById<TextView>(R.id.userNameUpdate)
        val fullNameUpdate = view.findViewById<TextView>(R.id.fullNameUpdate)
        val userEmailUpdate = view.findViewById<TextView>(R.id.userEmailUpdate)
        val userUpdateButton = view.findViewById<Button>(R.id.userUpdateButton)
        val userUpdateMessage = view.findViewById<TextView>(R.id.userUpdateMessage)

        userNameUpdate.text = user.userName
        fullNameUpdate.text = user.fullName
        userEmailUpdate.text = user.userEmail

        // Returns at once; the spinners fill later, after the config request completes.
        setSpinners(view)

        userUpdateButton.setOnClickListener {
            // Stays disabled while the request runs, so repeated clicks cannot send duplicate
            // updates; both the exception path and the response path re-enable it.
            userUpdateButton.isEnabled = false
            // The user object is mutated before the call, so after a failed request it still holds
            // the edited values.
            user.zoneId = zoneId
            user.userLocale = userLocale
            user.userName = userNameUpdate.text.toString()
            user.fullName = fullNameUpdate.text.toString()
            user.userEmail = userEmailUpdate.text.toString()
            lifecycleScope.launch {
                val response = try {
                    HttpService.getInstance().updateUser(user)
                } catch (e: Exception) { e.printStackTrace(); userUpdateButton.isEnabled = true; return@launch }
                userUpdateButton.isEnabled = true
                // With status true but a null user, neither the preferences nor the message
                // change.
                if(response.status){
                    response.user?.let{ userUpdate->
                        activity?.let{ context ->

                            SharedPreferencesUtil.saveUser(context, userUpdate)
                        }

                        userUpdateMessage.text = getString(R.string.update_success)

                    }
                }else{
                    userUpdateMessage.text = response.message
                }
            }

        }
    }

    private fun setSpinners(view: View){
        lifecycleScope.launch {
            // If the request throws, both spinners stay empty, and zoneId and userLocale keep the
            // user's original values.
            val initConfig = try { HttpService.getInstance().getInitConfig() } catch (e: Exception) { e.printStackTrace(); return@launch }
            // Only zones named in the current locale are listed, so rows and zones share indexes.
            val zones = initConfig.zones.filter { it.zoneName[userLocale] != null }
            val supportedLangs = initConfig.supportedLangs
            val zoneNames = mutableListOf<String>()
            val supportedLangsList = supportedLangs.values.toList()
            zones.forEach{
                it.zoneName[userLocale]?.let {
                    zoneNames.add(it)
                }
            }

            val zonesSpinner = view.findViewById<Spinner>(R.id.zones_update)
            val zoneAdapter = activity?.let { context ->
                ArrayAdapter<String>(
                    context,
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    zoneNames
                )
            }
            zoneAdapter?.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            // The same offset is applied to both spinners' drop-down lists; it is skipped when the
            // fragment has no activity.
            val distance = activity?.let { DisplayMetrics.getDp(it, 30) }
            if (distance != null)
                zonesSpinner.dropDownVerticalOffset = distance
            zonesSpinner.adapter = zoneAdapter
            // Example: zone ids [3, 7, 9] with zoneId 7 selects row 1. If no id matches,
            // setSelection is never called.
            zoneNames.onEachIndexed { index, it ->
                if(zones[index].id == zoneId) {
                    zonesSpinner.setSelection(index)
                }
            }
            zonesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // position indexes zones directly because each zone contributed exactly one
                    // name.
                    zoneId = zones[position].id
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println("nothing selected")
                }
            }

            val localeSpinner = view.findViewById<Spinner>(R.id.locales_update)
            val localeAdapter = activity?.let { context ->
                ArrayAdapter<String>(
                    context,
                    androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                    supportedLangsList
                )
            }
            localeAdapter?.setDropDownViewResource(androidx.appcompat.R.layout.support_simple_spinner_dropdown_item)
            if (distance != null)
                localeSpinner.dropDownVerticalOffset = distance
            localeSpinner.adapter = localeAdapter
            // Example: keys [en, fr] with userLocale "fr" selects row 1.
            supportedLangs.keys.onEachIndexed { index, it ->
                if(it == userLocale) {
                    localeSpinner.setSelection(index)
                }
            }
            localeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    selectedView: View?,
                    position: Int,
                    id: Long
                ) {
                    // Maps the row back to its locale key, rebuilding the key list on each
                    // selection.
                    userLocale = supportedLangs.keys.toList()[position]
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    println("nothing selected")
                }
            }
        }

    }

    companion object {
        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(user: User) =
            ConsoleUserSettingFragment().apply {
                // The key "user" must match the key that onCreate reads.
                arguments = Bundle().apply { putParcelable("user", user) }
            }
    }
}
