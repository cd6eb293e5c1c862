/*
 * Function object returning a fresh random version-4 UUID on each call.
 */
package unnamed

import java.util.UUID

object UuidSupplier : () -> UUID {
    override fun invoke(): UUID {
        return UUID.randomUUID()
    }
}
