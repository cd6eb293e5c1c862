package com.garvavia.login

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

/**
 * The log-in host in LoginActivity's fragment container. A deep link LoginActivity receives (the
 * Health-ID callback) is kept in the fragment's arguments under "deepLink", the saved-state key
 * the e-mail log-in reads it from. It hosts the log-in's graph (login_navigation), from the
 * pre-login choice on.
 */
class LoginFragment : NavHostFragment() {
    fun handleDeepLink(uri: Uri) {
        val args = arguments ?: bundleOf()
        args.putString("deepLink", uri.toString())
        arguments = args
    }
}
