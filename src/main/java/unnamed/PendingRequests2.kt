/*
 * Shared typed keys for report signals and for tables of data signals.
 */
package unnamed

object PendingRequests2 {
    val reportSignals = SignalKey<ReportSignal>()
    val dataSignals = SignalKey<EntryTable<DataSignal>>()
}
