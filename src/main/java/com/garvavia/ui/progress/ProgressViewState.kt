/*
 * An immutable snapshot that ProgressViewModel copies field by field on each state update.
 */
package com.garvavia.ui.progress

import unnamed.GoalsViewState
import unnamed.HealthViewState

data class ProgressViewState(
    val isOnline: Boolean,
    val dietTrends: ProgressState,
    val goalsViewState: GoalsViewState,
    val healthViewState: HealthViewState
)
