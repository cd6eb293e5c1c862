/*
 * A successful state result, printed as Success with its forceUpdate flag.
 */
package unnamed

data class UpdateSuccess(val forceUpdate: Boolean = false) : StateResult {
  override fun toString(): String = "Success(forceUpdate=$forceUpdate)"
}
