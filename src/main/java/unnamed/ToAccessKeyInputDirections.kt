/*
 * Navigation action to the access key input screen, carrying prescriptionNumber and digaId.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

class ToAccessKeyInputFragment(
  val prescriptionNumber: Int,
  val digaId: Long
) : NavDirections {

  override val arguments: Bundle
    get() {
      // Each read builds a new bundle that stores both values under their property names.
      val bundle = Bundle()
      bundle.putLong("digaId", digaId)
      bundle.putInt("prescriptionNumber", prescriptionNumber)
      return bundle
    }

  override val actionId: Int
    get() = R.id.to_accessKeyInputFragment

  /**
   * Two actions are equal only when both digaId and prescriptionNumber match.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is ToAccessKeyInputFragment) {
      return false
    }
    if (digaId != other.digaId) {
      return false
    }
    return prescriptionNumber == other.prescriptionNumber
  }

  /**
   * Combines the same two fields that equals compares; for example, digaId 2 and
   * prescriptionNumber 5 give 2 × 31 + 5 = 67.
   */
  override fun hashCode(): Int = digaId.hashCode() * 31 + prescriptionNumber.hashCode()

  override fun toString(): String =
    "ToAccessKeyInputFragment(digaId=$digaId, prescriptionNumber=$prescriptionNumber)"
}
