/*
 * Carries three optional resource ids for an empty-state view, all null by default, with value
 * equality.
 */
package unnamed

class EmptyStateData(val iconRes: Int?, val titleRes: Int?, val bodyRes: Int?) {
    constructor() : this(null, null, null)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is EmptyStateData) {
            return false
        }

        if (iconRes != other.iconRes) {
            return false
        } else if (titleRes != other.titleRes) {
            return false
        } else {
            return bodyRes == other.bodyRes
        }
    }

    /**
     * Null ids count as 0; for example, icon 1, title 2 and body 3 give (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var bodyHash = 0
        var result: Int = ((iconRes ?: 0) * 31 + (titleRes ?: 0)) * 31
        if (bodyRes != null) {
            bodyHash = bodyRes
        }

        return result + bodyHash
    }

    override fun toString(): String {
        return "EmptyStateData(icon=$iconRes, title=$titleRes, body=$bodyRes)"
    }
}
