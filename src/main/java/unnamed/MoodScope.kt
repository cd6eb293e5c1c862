/*
 * Holds one scope, whose networkKey prefixes its label and yields "MOOD_CONTEXT".
 */
package unnamed

internal enum class MoodScope(private val label: String) {
    Context("CONTEXT"),
    ;

    fun networkKey(): String = "MOOD_$label"
}
