/*
 * Navigation events from the measurements list: open a chosen menu item, or go back.
 */
package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import unnamed.MenuItem

sealed interface MeasurementsListNavigation {
    data class NavigateToMeasurement(val menuItem: MenuItem, val fromHome: Boolean) :
        MeasurementsListNavigation

    data object NavigateBack : MeasurementsListNavigation

}
