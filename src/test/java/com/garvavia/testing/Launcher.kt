package com.garvavia.testing

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.SplashScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import unnamed.AppModule
import unnamed.SessionPreferences

/** The launcher activity started as the launcher starts it (with [action], as a shortcut's); the intent it hands over with. */
fun launcherHandsOver(action: String = Intent.ACTION_MAIN): Intent {
    val context = ApplicationProvider.getApplicationContext<MyApplication>()
    val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, Intent(context, SplashScreenActivity::class.java).setAction(action))
        .setup().get()
    // The splash shows for a while (its clock is the main looper's) before it hands over.
    var next: Intent? = null
    awaitUntil { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); next = shadowOf(splash).nextStartedActivity; next != null }
    return checkNotNull(next) { "the launcher activity handed over to nothing" }
}

/**
 * [email] (an account on the stand-in, password "secret") logged in through the graph's session, its features
 * configuration fetched and kept as the log-in fetches it.
 */
fun loggedIn(email: String) {
    val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    (graph.authManagerProvider.get() as SessionPreferences).login(email, "secret")
    runBlocking { graph.getRepository().fetchConfiguration() }
}

/** A test class of the standard product: the build value `product` (UserSettings) is Standard for its run, then as before. */
abstract class StandardProductTestBase : StandInTestBase() {
    companion object {
        private var product: String? = null

        @BeforeClass
        @JvmStatic
        fun standardProduct() {
            product = System.setProperty("product", "Standard")
        }

        @AfterClass
        @JvmStatic
        fun productAsBefore() {
            product?.let { System.setProperty("product", it) } ?: System.clearProperty("product")
        }
    }
}
