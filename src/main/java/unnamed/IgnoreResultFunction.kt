/*
 * Function object that accepts a StateHolder, ignores it and returns nothing.
 */
package unnamed

public object IgnoreResultFunction : (StateHolder) -> Unit {
  override fun invoke(state: StateHolder): Unit {
  }
}
