/*
 * Signs a user in: the login button sends the name and password fields through HttpService on the
 * activity's lifecycle scope. A successful response carrying a user stores that user with
 * SharedPreferencesUtil and opens ConsoleActivity. A failed response shows the server's message in
 * loginMessage. A separate link opens UserRegisterActivity, and onCreate attaches the bottom tab
 * listener before wiring the views.
 */
package org.prinenia

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.prinenia.http.HttpService
import org.prinenia.service.SharedPreferencesUtil
import org.prinenia.service.TabBottomService

class UserLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_login)
        TabBottomService.setTabBottomListener(this)
        setRegisterLinkButtonListener()

        val userNameView: EditText = findViewById(R.id.userName)
        val plainPasswordView: EditText = findViewById(R.id.plainPassword)
        val loginButtonView: Button = findViewById(R.id.login_button)
        val loginMessageView: TextView = findViewById(R.id.loginMessage)

        loginButtonView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Disabling the button first keeps repeated taps from sending a second login while
                // one is pending. It is re-enabled when the response reports failure or none comes.
                view?.isEnabled = false

                val userName = userNameView.text.toString()
                val plainPassword = plainPasswordView.text.toString()

                // lifecycleScope cancels the request if the activity is destroyed, and its code
                // resumes on the main thread, so it can touch the views directly.
                lifecycleScope.launch {
                    // Any exception from the call is printed and the coroutine returns early,
                    // leaving loginMessage unchanged, so a network error shows no text.
                    val loginResponse = try {
                        HttpService.getInstance().userLogin(userName, plainPassword)
                    } catch (e: Exception) { e.printStackTrace(); view?.isEnabled = true; return@launch }
                    if (loginResponse.status) {
                        // A successful status with a null user does nothing: there is no
                        // navigation and the button stays disabled.
                        loginResponse.user?.let {user ->
                            SharedPreferencesUtil.saveUser(this@UserLoginActivity, user)
                            intent = Intent(this@UserLoginActivity, ConsoleActivity::class.java)
                            startActivity(intent)
                        }
                    } else {
                        view?.isEnabled = true
                        loginMessageView.text = loginResponse.message
                    }
                }
            }
        })
    }

    /**
     * Called from onCreate after setContentView, because findViewById needs the inflated layout.
     */
    private fun setRegisterLinkButtonListener() {
        val registerLinkButtonView: Button = findViewById(R.id.registerLinkButton)
        registerLinkButtonView.setOnClickListener {
            intent = Intent(this, UserRegisterActivity::class.java)
            startActivity(intent)
        }
    }
}
