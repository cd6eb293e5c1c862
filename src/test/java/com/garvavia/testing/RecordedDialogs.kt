package com.garvavia.testing

import androidx.navigation.NavDestination
import androidx.navigation.Navigator

/**
 * Stands for the dialog navigator in a main_navigation built without a NavHostFragment (the home dashboard's
 * goal progress is a dialog destination): its dialogs are recorded, not shown.
 */
@Navigator.Name("dialog")
class RecordedDialogs : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}
