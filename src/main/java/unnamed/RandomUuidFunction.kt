/*
 * Supplies a new random UUID from UUID.randomUUID on every call.
 */
package unnamed

import java.util.UUID

object RandomUuidFunction : () -> UUID {
  override fun invoke(): UUID = UUID.randomUUID()
}
