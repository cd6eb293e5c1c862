/*
 * A consent item for app-usage tracking. It passes ConsentItem fixed title and body string
 * resources and a fixed preference key, plus the accepted terms version and the starting toggle
 * state. Equality, hashing and toString use only termsVersion and initialSelectedState, so two
 * instances with the same pair count as one in sets and as map keys.
 */
package unnamed

import com.garvavia.diga.R

class ConsentAppUseTracking(val termsVersion: String, val initialSelectedState: Boolean) : ConsentItem(R.string.diga_analytics_toggle_title, R.string.diga_analytics_toggle_body, "VERSION_OF_ACCEPTED_APP_USAGE_TRACKING_POLICY", termsVersion, null, initialSelectedState) {
    /**
     * The default selection comes from the constructor flag, not from a fixed value.
     */
    override fun isSelectedByDefault(): Boolean {
        return this.initialSelectedState
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ConsentAppUseTracking) {
            return false
        } else {
            if (this.termsVersion != other.termsVersion) {
                return false
            } else {
                return this.initialSelectedState == other.initialSelectedState
            }
        }
    }

    override fun hashCode(): Int {
        var result = this.termsVersion.hashCode()
        // Boolean hash codes are 1231 for true and 1237 for false, so a true flag gives
        // termsVersion hash times 31 plus 1231.
        result = result * 31 + this.initialSelectedState.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "ConsentAppUseTracking(termsVersion="
        result = result + this.termsVersion + ", initialSelectedState=" + this.initialSelectedState + ')'
        return result
    }
}
