/*
 * Holds three notification toggles, all off by default, with equality, hashing and a string form
 * over all three.
 */
package unnamed

public class NotificationState(
    public val directMessagesEnabled: Boolean = false,
    public val coachMessagesEnabled: Boolean = false,
    public val otherParticipantsEnabled: Boolean = false,
) {
    /**
     * Equality compares the three flags in order and stops at the first one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NotificationState) {
            return false
        }
        val tw = other
        if (directMessagesEnabled != tw.directMessagesEnabled) {
            return false
        }
        if (coachMessagesEnabled != tw.coachMessagesEnabled) {
            return false
        }
        return otherParticipantsEnabled == tw.otherParticipantsEnabled
    }

    override fun hashCode(): Int {
        // This uses the usual multiply-by-31 scheme with Java Boolean hashes (1231 for true, 1237
        // for false), so all false gives (1237*31+1237)*31+1237 = 1228341.
        val c = (directMessagesEnabled.hashCode() * 31 + coachMessagesEnabled.hashCode()) * 31
        return otherParticipantsEnabled.hashCode() + c
    }

    /**
     * The builder holds everything but the last flag, which is passed along with the closing
     * parenthesis.
     */
    override fun toString(): String =
        TextBuilders.appendAndClose(
            StringBuilder("NotificationState(directMessagesEnabled=").append(directMessagesEnabled)
                .append(", coachMessagesEnabled=").append(coachMessagesEnabled).append(", otherParticipantsEnabled="),
            otherParticipantsEnabled,
            ')',
        )
}
