package unnamed

import android.text.Layout

/**
 * Looks up the ALIGN_LEFT and ALIGN_RIGHT alignments by name,
 * falling back to ALIGN_NORMAL where the platform does not provide them.
 */
object AlignmentConstants {
    /**
     * Evaluated once, on first access of the object; matching by name compiles in no direct
     * reference to ALIGN_LEFT.
     */
    val leftAlignment = Layout.Alignment.values().find { it.name == "ALIGN_LEFT" } ?: Layout.Alignment.ALIGN_NORMAL

    val rightAlignment = Layout.Alignment.values().find { it.name == "ALIGN_RIGHT" } ?: Layout.Alignment.ALIGN_NORMAL
}
