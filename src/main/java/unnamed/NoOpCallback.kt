package unnamed

/** Callback that does nothing. */
class NoOpCallback : ActionCallback {
  /**
   * Empty body: invoking it has no effect and never throws.
   */
  override fun invoke() {
  }
}
