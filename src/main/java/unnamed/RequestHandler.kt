/*
 * Handler taking a device and a Continuation for its result, returning Any?.
 */
package unnamed

import kotlin.coroutines.Continuation

interface RequestHandler {
  fun handle(device: Device, callback: Continuation<Any?>): Any?
}
