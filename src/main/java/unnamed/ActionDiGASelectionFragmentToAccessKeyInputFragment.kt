/*
 * Navigation direction to the access key input screen that carries a DiGA id, with
 * prescriptionNumber fixed at -1 in its arguments, hash and text.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDirections
import com.garvavia.diga.R

public class ActionDiGASelectionFragmentToAccessKeyInputFragment(
    public val digaId: Long
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_diGASelectionFragment_to_accessKeyInputFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("digaId", this.digaId)
      result.putInt("prescriptionNumber", -1)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionDiGASelectionFragmentToAccessKeyInputFragment

    // Only digaId is compared because prescriptionNumber is the same constant on every instance;
    // hashCode still mixes in -1, so equal objects still hash alike.
    if (digaId != other.digaId) return false

    return true
  }

  public override fun hashCode(): Int {
    var result = digaId.hashCode()
    result = 31 * result + (-1).hashCode()
    return result
  }

  public override fun toString(): String {
    return "ActionDiGASelectionFragmentToAccessKeyInputFragment(digaId=$digaId, prescriptionNumber=-1)"
  }
}
