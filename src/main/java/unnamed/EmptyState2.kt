/*
 * A ProgressSource with no settings, ready only when constructed active; toString prints Active or
 * New.
 */
package unnamed

class EmptyState2(
  val isActive: Boolean
) : ProgressSource {

  override fun isReady(): Boolean {
    return isActive
  }

  override fun getSettings(): SuccessStatus? {
    return null
  }

  override fun toString(): String = "Empty{${(if (isActive) "Active" else "New")}}"
}
