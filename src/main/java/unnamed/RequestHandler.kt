package unnamed

interface RequestHandler {
  /**
   * Returns Any?, so each caller decides how to interpret the result.
   */
  fun handle(device: Device, callback: DeviceFetcher): Any?
}
