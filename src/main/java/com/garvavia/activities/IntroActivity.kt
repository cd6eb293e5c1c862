/*
 * Intro screen that inflates a layout holding a Compose view and a navigation host, then loads the
 * navigation graph whose resource id an injected resolver returns. It also draws an overlay in the
 * Compose view. Injection is registered in the initializer, so the resolver is set by the time
 * onCreate reads it.
 */
package com.garvavia.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.garvavia.diga.R
import unnamed.BaseActivity
import unnamed.IntroOverlay
import unnamed.IntroActivityInjector
import unnamed.IntroNavigationResolver

class IntroActivity : BaseActivity() {
    lateinit var introNavigationResolver: IntroNavigationResolver

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun inject() {
        (generatedComponent() as IntroActivityInjector).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_intro, null, false)
        // Tracks which required view was checked last, so the exception below names the first one
        // missing: compose_view if it is absent, otherwise nav_host.
        var missingViewId = R.id.compose_view
        val composeView = ViewBindings.findChildViewById(view, R.id.compose_view) as ComposeView?
        if (composeView != null) {
            missingViewId = R.id.nav_host
            if (ViewBindings.findChildViewById(view, R.id.nav_host) as FragmentContainerView? != null) {
                setContentView(view as FrameLayout)
                val fragment = supportFragmentManager.findFragmentById(R.id.nav_host)
                val navHost = (fragment as NavHostFragment).navController
                val inflater = navHost.navInflater
                // The resolver's result must be a Number, and its Int value is used as the
                // navigation graph resource id.
                val graphId = (introNavigationResolver.resolveNext(Unit) as Number).toInt()
                navHost.setGraph(inflater.inflate(graphId), null)
                composeView.setContent(IntroOverlay.content)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
