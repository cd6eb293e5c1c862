package com.garvavia.logMeal

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.garvavia.diga.R
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import unnamed.BaseActivity

/**
 * The meal log's host: the graph meal_log_navigation, from its entry point on. The app opens it by class
 * with the extras MEAL_LOG_ROUTE (and dateAndTimeForPickers, existingMealLog, focusOnDescription,
 * notificationId) and the action openTextOnly or openCamera; the entry point gets them as its arguments,
 * the action as "mode".
 */
class LogMealCameraActivity : BaseActivity() {

    // The screens' activity view models (the confirmation's MeasurementViewModel) come from the graph.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.nav_host })
        // A recreated activity gets its navigation back from the restored host.
        if (savedInstanceState == null) {
            val startArgs = Bundle(intent.extras ?: Bundle()).apply { putString("mode", intent.action) }
            val host = NavHostFragment.create(R.navigation.meal_log_navigation, startArgs)
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host, host)
                .setPrimaryNavigationFragment(host)
                .commit()
        }
    }
}
