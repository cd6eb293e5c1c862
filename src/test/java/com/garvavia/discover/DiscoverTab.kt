package com.garvavia.discover

import androidx.test.core.app.ApplicationProvider
import com.garvavia.MyApplication
import com.garvavia.activity.BottomMenuSelection
import com.garvavia.diga.R
import com.garvavia.discover.recipes.home.CategorizedRecipesFragment
import com.garvavia.testing.opened
import com.garvavia.testing.tapOn
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.main.MainActivity
import unnamed.AppModule
import unnamed.FeatureFlag
import unnamed.FeatureToggleList

/** The discover tab of [email]'s main screen (an account on the stand-in) with the [toggles] on, once it has drawn. */
fun discoverTab(email: String, vararg toggles: FeatureFlag): MainActivity {
    val graph = ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppModule
    FeatureToggleList(graph.dataStorageProvider.get()).apply { toggles.forEach { setToggle(it.key, true) } }
    return signedInMainScreen(email, BottomMenuSelection.Discover).also { it.opened<DiscoverFragment>() }
}

/** [email]'s recipes by category, opened from the discover tab's recipes entry, once they have drawn. */
fun recipesOf(email: String): Pair<MainActivity, CategorizedRecipesFragment> {
    val activity = discoverTab(email, FeatureFlag.Recipes)
    activity.tapOn(activity.getString(R.string.learn_allrecipes_nav_title))
    return activity to activity.opened<CategorizedRecipesFragment>()
}
