/*
 * Click handler for the measurements list. Each menu item tap sends NavigateToMeasurement for that
 * item, with isMeasurementTrackingEnabled taken from menuItems.value, and then NavigateBack, both
 * on the view model's navigationEvents.
 */
package unnamed

import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListNavigation
import com.garvavia.ui.mainMeasurementsMenuUi.menuList.MeasurementsListViewModel

internal class MenuItemClickHandler(
    private val viewModel: MeasurementsListViewModel,
) : (MenuItem) -> Unit {
    override fun invoke(menuItem: MenuItem) {
        viewModel.run {
            val scope = navigationEvents
            val eventResult = MeasurementsListNavigation.NavigateToMeasurement(
                menuItem = menuItem,
                isMeasurementTrackingEnabled = menuItems.value,
            )
            scope.trySend(eventResult)
            scope.trySend(MeasurementsListNavigation.NavigateBack)
        }
    }
}
