package unnamed

import java.util.Date

/**
 * A historical blood pressure log.
 */
data class ExistingBloodPressureLog(
  val systolicLogId: Long,
  val systolicValue: String,
  val diastolicLogId: Long,
  val diastolicValue: String,
  val pulseLogId: Long?,
  val pulseValue: String?,
  val referenceDate: Date,
  val isThirdParty: Boolean,
  val thirdPartySource: String?,
)
