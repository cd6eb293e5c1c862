/*
 * Single shared exception instance raised when a doctor report cannot be stored locally.
 */
package com.garvavia.doctorReport.error

data object FailedToSaveToLocalStorage : RuntimeException("Failed to save doctor report to local storage")
