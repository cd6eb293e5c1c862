/*
 * Load states of the progress screen; Success has an optional chart entry list, bottom label and
 * primary value, all null by default.
 */
package com.garvavia.ui.progress

import unnamed.ChartEntry

sealed interface ProgressState {
    data object Loading : ProgressState
    data object Failure : ProgressState
    data object NotAvailable : ProgressState
    data class Success(
        val chartEntries: List<ChartEntry>? = null,
        val chartBottomLabelValue: String? = null,
        val primaryValue: String? = null
    ): ProgressState
}
