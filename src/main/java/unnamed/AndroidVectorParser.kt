/*
 * Reads float attributes through a TypedArray and keeps a running bitmask of the changing
 * configurations. readFloat takes the array value only when XmlAttributes.hasAttribute finds the
 * named attribute on xmlParser, and otherwise returns the caller's default. Each call ORs the
 * array's changingConfigurations into config.
 */
package unnamed

import android.content.res.TypedArray
import android.content.res.XmlResourceParser

internal class AndroidVectorParser(val xmlParser: XmlResourceParser) {
    val pathBuffer = PathBuffer().apply { values = FloatArray(64) }
    var config = 0

    fun readFloat(
        array: TypedArray,
        name: String,
        index: Int,
        defaultValue: Float,
    ): Float {
        val value = if (XmlAttributes.hasAttribute(xmlParser, name)) {
            array.getFloat(index, defaultValue)
        } else {
            defaultValue
        }

        // This runs even when the default is returned, so config collects the mask of every array
        // that was consulted.
        addConfig(array.changingConfigurations)

        return value
    }

    fun addConfig(config: Int) {
        this.config = this.config or config
    }

    override fun equals(other: Any?) =
        when {
            this === other -> true
            other !is AndroidVectorParser -> false
            xmlParser != other.xmlParser -> false
            config != other.config -> false
            else -> true
        }

    override fun hashCode() =
        31 * xmlParser.hashCode() + config.hashCode()

    override fun toString() =
        "AndroidVectorParser(xmlParser=$xmlParser, config=$config)"
}
