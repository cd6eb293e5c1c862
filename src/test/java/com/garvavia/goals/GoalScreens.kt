package com.garvavia.goals

import androidx.lifecycle.ViewModelProvider
import com.garvavia.habits.HabitsFragment
import com.garvavia.testing.opened
import com.garvavia.testing.signedInMainScreen
import com.garvavia.ui.home.HomeFragment
import com.garvavia.ui.home.HomeViewModel
import com.garvavia.ui.main.MainActivity
import com.garvavia.ui.main.mainContainer.MainContainerViewModel
import unnamed.NavigationEvent26

/** [email]'s main screen (an account on the stand-in) with the habits open, as the main screen's goals button opens them. */
fun habitsOf(email: String): MainActivity = signedInMainScreen(email).also { activity ->
    ViewModelProvider(activity)[MainContainerViewModel::class.java].onCreateOrModifyGoalsButtonClicked()
    activity.opened<HabitsFragment>()
}

/** [email]'s main screen with the goals to review open, as home's goals review event opens them. */
fun goalsReviewOf(email: String): MainActivity = signedInMainScreen(email).also { activity ->
    ViewModelProvider(activity.opened<HomeFragment>())[HomeViewModel::class.java].navigationEvents.tryEmit(NavigationEvent26.NavigateToGoalsReviewScreen)
}
