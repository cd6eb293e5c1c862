package unnamed

/**
 * Holds a shared, preconfigured [HelperHolder].
 */
object InstanceHolder {
  /**
   * Built once on first access to the object and shared by every caller.
   */
  val instance: HelperHolder = HelperHolder().apply {
    handler = ComposeHelpers(17)
  }
}
