/*
 * Value type for a weight-log success message, identified only by its body resource id.
 */
package unnamed

import com.garvavia.diga.R

// The info title is always R.string.weight_log_success_info_title, so only the body is stored.
class WeightLogSuccessInfoData(
    val infoBody: Int,
) {
    /**
     * Equality compares only infoBody.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeightLogSuccessInfoData) return false
        return infoBody == other.infoBody
    }

    /**
     * The fixed title id adds the same term for every instance, so equal bodies still give equal
     * hashes.
     */
    override fun hashCode(): Int =
        R.string.weight_log_success_info_title.hashCode() * 31 + infoBody.hashCode()

    /**
     * Prints both resource ids as raw integers.
     */
    override fun toString(): String =
        "WeightLogSuccessInfoData(infoTitle=${R.string.weight_log_success_info_title}, infoBody=$infoBody)"
}
