package com.garvavia.login

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R

/**
 * The log-in host in LoginActivity's fragment container. A deep link LoginActivity receives (the
 * Health-ID callback) opens the e-mail log-in with it under "deepLink", the saved-state key the
 * e-mail log-in reads it from. It hosts the log-in's graph (login_navigation), from the
 * pre-login choice on.
 */
class LoginFragment : NavHostFragment() {
    fun handleDeepLink(uri: Uri) {
        navController.navigate(R.id.emailLoginFragment, bundleOf("deepLink" to uri.toString()))
    }
}
