/*
 * Names colour spaces identified by packed Long ids, each holding a component count in the high 32
 * bits and a model number in the low 32.
 */
package unnamed

import androidx.compose.runtime.Immutable

@Immutable
class ColorSpace2 {

    companion object {

        const val UnspecifiedSpace = 0

        // High 32 bits: component count, low 32 bits: model id
        val RgbSpace = (3L shl 32) or (0L and 0xffffffffL)

        val XyzSpace = (3L shl 32) or (1L and 0xffffffffL)

        val LabSpace = (3L shl 32) or (2L and 0xffffffffL)

        /**
         * For example, CmykSpace is 4 shl 32 or 3, which is 17179869187.
         */
        val CmykSpace = (4L shl 32) or (3L and 0xffffffffL)

        fun equalsId(id: Long, other: Long): Boolean {
            return id == other
        }

        /**
         * Compares the whole Long, so an id with a known model number but a different component
         * count, or 0, returns Unknown.
         */
        fun nameOf(id: Long): String {
            return if (equalsId(id, RgbSpace)) {
                "Rgb"
            } else if (equalsId(id, XyzSpace)) {
                "Xyz"
            } else if (equalsId(id, LabSpace)) {
                "Lab"
            } else if (equalsId(id, CmykSpace)) {
                "Cmyk"
            } else {
                "Unknown"
            }
        }
    }
}
