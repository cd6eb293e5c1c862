/*
 * Lists activity kinds, each tied to a fixed integer subtype id.
 */
package unnamed

enum class ActivityType(val subtypeId: Int) {
    Walking(27),
    Running(92),
    Steps(149);
}
