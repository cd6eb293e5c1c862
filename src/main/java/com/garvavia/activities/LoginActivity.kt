package com.garvavia.activities

import android.os.Bundle
import com.garvavia.diga.R
import com.garvavia.login.LoginFragment
import unnamed.LoginBaseActivity

class LoginActivity : LoginBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Runs after setContentView, so the fragment container exists when the fragment is looked
        // up.
        handleDeepLinkIfPresent()
    }

    // Hands the intent's data URI to the login fragment, if one is shown.
    private fun handleDeepLinkIfPresent() {
        val data = intent.data
        if (data != null) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view)
            // If no fragment is shown or it is not a LoginFragment, the deep link is dropped.
            if (fragment is LoginFragment) {
                fragment.handleDeepLink(data)
            }
        }
    }
}
