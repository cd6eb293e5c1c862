/*
 * Splash activity that shows one of two fragments depending on the product kind, and finishes on
 * home or back instead of passing those keys on.
 */
package com.garvavia.activities

import android.os.Bundle
import android.view.KeyEvent
import com.garvavia.diga.R
import unnamed.ObservingFragment
import unnamed.ProductType
import unnamed.RootRedirectFragment
import unnamed.SplashScreenActivityBase
import unnamed.UserSettings

class SplashScreenActivity : SplashScreenActivityBase() {

    lateinit var productConfig: UserSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        // Standard gets the redirect fragment; every other ProductType gets ObservingFragment.
        val fragment =
            if (productConfig.kind == ProductType.Standard) {
                RootRedirectFragment()
            } else {
                ObservingFragment()
            }
        // The replace also runs when the activity is recreated, swapping out any restored
        // fragment, and commit applies it asynchronously.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.splash_container_fragment, fragment, null)
            commit()
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_HOME,
            KeyEvent.KEYCODE_BACK,
            -> {
                finish()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
}
