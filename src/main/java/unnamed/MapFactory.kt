/*
 * Each invocation returns a new, empty LinkedHashMap, which keeps insertion order.
 */
package unnamed

import java.util.LinkedHashMap

object MapFactory: ()->Any {
    override fun invoke(): Any = LinkedHashMap<Any,Any>()
}
