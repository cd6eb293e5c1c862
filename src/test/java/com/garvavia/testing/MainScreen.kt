package com.garvavia.testing

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import unnamed.AppModule
import unnamed.SessionPreferences

/** The main screen of [email] (an account on the stand-in), signed in through the real graph and opened on [tab]. */
fun signedInMainScreen(email: String, tab: BottomMenuSelection? = null): MainActivity {
    val context = ApplicationProvider.getApplicationContext<MyApplication>()
    ((context.generatedComponent() as AppModule).authManagerProvider.get() as SessionPreferences).login(email, "secret")
    val intent = Intent(context, MainActivity::class.java).apply { if (tab != null) putExtra("openTab", tab as Parcelable) }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { ShadowLooper.idleMainLooper() }
}

/** The screen the main screen's nav host shows. */
fun MainActivity.shownScreen(): Fragment = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
    .filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!
