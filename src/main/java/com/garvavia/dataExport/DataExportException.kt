/*
 * Sealed error type for data export, with one case: an unsuccessful export.
 */
package com.garvavia.dataExport

sealed class DataExportException : Exception() {

    data object UnsuccessfulDataExport : DataExportException()
}
