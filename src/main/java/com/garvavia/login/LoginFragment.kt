package com.garvavia.login

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The log-in host in LoginActivity's fragment container. A deep link LoginActivity receives (the
 * Health-ID callback) is kept in the fragment's arguments under "deepLink", the saved-state key
 * the e-mail log-in reads it from.
 */
class LoginFragment : Fragment() {
    fun handleDeepLink(uri: Uri) {
        val args = arguments ?: bundleOf()
        args.putString("deepLink", uri.toString())
        arguments = args
    }
}
