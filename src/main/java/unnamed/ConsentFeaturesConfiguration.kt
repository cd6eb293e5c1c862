/*
 * Immutable set of three consent flags, compared by value as a data class.
 */
package unnamed

data class ConsentFeaturesConfiguration(
    val acceptedAppTrackingPolicy: Boolean,
    val consentDtxDataRetentionEnabled: Boolean,
    val consentSendingDrReports: Boolean,
)
