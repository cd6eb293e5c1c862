/*
 * Fills the list state once at construction with menu items from MeasurementMenuViewModel. It
 * exposes navigationEvents, which MeasurementsListFragment collects.
 */
package com.garvavia.ui.mainMeasurementsMenuUi.menuList

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.LogWriter
import unnamed.BaseViewModel
import unnamed.StateValue
import unnamed.InitialStatus
import unnamed.MeasurementsListState
import unnamed.MeasurementMenuViewModel
import unnamed.SavedStateReader

class MeasurementsListViewModel(
    savedStateHandle: SavedStateHandle,
    measurementsMenuViewModel: MeasurementMenuViewModel,
    logger: LogWriter,
) : BaseViewModel<MeasurementsListState>(logger) {
    val savedStateArgs by lazy(SavedStateReader(2, savedStateHandle))

    /**
     * There is no replay or buffer. Emit waits until current collectors receive the event, and
     * with no collectors the event is dropped.
     */
    val navigationEvents = MutableSharedFlow<MeasurementsListNavigation>()

    /**
     * The menu items are read only once here. Later changes from the source do not show up unless
     * state is replaced.
     */
    init {
        state = MutableStateFlow(
            StateValue(MeasurementsListState(menuItems = measurementsMenuViewModel.getMenuItems()), InitialStatus)
        )
    }



}
