/*
 * A stateless value type: every EmptyState3 equals every other. hashCode and toString return fixed
 * results built from three resource ids, which keeps hashing consistent with equals.
 */
package unnamed

import com.garvavia.diga.R

class EmptyState3() {
    /**
     * The marker is discarded, so instances from either constructor compare equal.
     */
    constructor(marker: Int) : this()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmptyState3) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val partial = HashUtils.combine(
            R.string.progress_tab_your_journey_empty_state_subtitle,
            Integer.hashCode(R.string.progress_tab_your_journey_empty_state_title) * 31,
            31
        )
        return Integer.hashCode(R.drawable.ic_empty_state_your_journey) + partial
    }

    override fun toString(): String =
        "EmptyState(titleResId=2132019432, descriptionResId=2132019431, drawableResId=2131231099)"
}
