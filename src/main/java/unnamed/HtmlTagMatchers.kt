/*
 * Holds UTF-8 byte strings for "<svg" and "<", exposed as static fields.
 */
package unnamed

import okio.ByteString.Companion.encodeUtf8

object HtmlTagMatchers {

    @JvmField
    val svgTagMatcher = "<svg".encodeUtf8()

    @JvmField
    val tagStartMatcher = "<".encodeUtf8()
}
