/*
 * Describes the navigation action with id R.id.navigateToGoogleFit and carries an isModal flag,
 * which defaults to true. Equality and hashCode depend only on isModal, so two instances with the
 * same flag compare equal.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

class NavigateToGoogleFitAction(
  public val isModal: Boolean = true
) : NavDirections {
  public override val actionId: Int = R.id.navigateToGoogleFit

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("isModal", this.isModal)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing exact classes rather than using is keeps subclasses from ever equalling this
    // class.
    if (other == null || other::class != this::class) return false

    other as NavigateToGoogleFitAction

    if (isModal != other.isModal) return false

    return true
  }

  override fun hashCode(): Int {
    var result = isModal.hashCode()
    return result
  }

  override fun toString(): String =
      "NavigateToGoogleFit(isModal=${isModal})"
}
