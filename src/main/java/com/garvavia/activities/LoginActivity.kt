package com.garvavia.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garvavia.diga.R
import com.garvavia.login.LoginFragment
import com.garvavia.login.LoginNavigationEvent
import com.garvavia.onboarding.dtx.DtxOnboardingActivity
import com.garvavia.ui.main.MainActivity
import kotlinx.coroutines.launch
import com.garvavia.onboarding.classic.ClassicOnboardingActivity
import unnamed.LoginBaseActivity
import unnamed.LoginViewModel
import unnamed.ProductType
import unnamed.UserSettings

class LoginActivity : LoginBaseActivity() {
    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // Runs after setContentView, so the fragment container exists when the fragment is looked
        // up.
        handleDeepLinkIfPresent()

        // Back within the log-in's graph goes to its previous screen; from its first, the view model
        // signs a signed-in user out before the log-in closes.
        onBackPressedDispatcher.addCallback(this) {
            val host = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? LoginFragment
            if (host?.navController?.popBackStack() != true) viewModel.onBackPressed()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.state.collect(::navigate) }
        }
    }

    /** Home and the onboarding as new tasks (back does not return to the log-in), the terms within the log-in's graph. */
    private fun navigate(event: LoginNavigationEvent) {
        when (event) {
            LoginNavigationEvent.NavigateBack -> finish()
            LoginNavigationEvent.NavigateToHomeScreen -> {
                startActivity(Intent(this, MainActivity::class.java).putExtra("comingFromLogin", true))
                finishAffinity()
            }
            LoginNavigationEvent.NavigateToOnboardingScreen -> {
                val onboarding = if (UserSettings().kind == ProductType.Dtx) DtxOnboardingActivity::class.java else ClassicOnboardingActivity::class.java
                startActivity(Intent(this, onboarding))
                finishAffinity()
            }
            LoginNavigationEvent.NavigateToTermsAndConditionsScreen ->
                (supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? LoginFragment)
                    ?.navController?.navigate(R.id.mandatoryConsentFragment)
        }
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
