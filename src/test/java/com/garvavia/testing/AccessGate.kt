package com.garvavia.testing

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activities.SplashScreenActivity
import com.garvavia.onboarding.dtx.VerifyAccessKeyActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import unnamed.AppModule
import unnamed.SessionPreferences

/**
 * The access-code gate as the launcher activity reaches it for [email] (an account on the stand-in with
 * no verified DiGA), signed in through the real graph's session: each activity started on the way is
 * built as the system would.
 */
fun signedInGate(email: String, password: String = "secret"): VerifyAccessKeyActivity {
    val context = ApplicationProvider.getApplicationContext<MyApplication>()
    ((context.generatedComponent() as AppModule).authManagerProvider.get() as SessionPreferences).login(email, password)
    return Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().followedToGate()
}

/** The gate, as the activities this one starts lead to it. */
fun Activity.followedToGate(): VerifyAccessKeyActivity {
    var activity = this
    repeat(4) {
        if (activity is VerifyAccessKeyActivity) return activity as VerifyAccessKeyActivity
        var next: Intent? = null
        awaitUntil(20_000) { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        assertNotNull("${activity.javaClass.simpleName} started nothing", next)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next!!.component!!.className) as Class<Activity>
        activity = Robolectric.buildActivity(type, next).setup().get()
    }
    return activity as VerifyAccessKeyActivity
}
