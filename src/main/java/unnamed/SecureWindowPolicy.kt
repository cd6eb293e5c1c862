/*
 * Pairs a secure-flag policy with an enabled switch. The secondary constructors default the policy
 * to Inherit, and enabled to true when it is omitted.
 */
package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

class SecureWindowPolicy(
    @JvmField val mode: SecureFlagPolicy,
    @JvmField val enabled: Boolean,
) {

    constructor() : this(SecureFlagPolicy.Inherit, true)

    constructor(enabled: Boolean) : this(SecureFlagPolicy.Inherit, enabled)

    // Only the mode takes part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SecureWindowPolicy) {
            return false
        }
        return this.mode == other.mode
    }

    override fun hashCode(): Int {
        // Hashes only the mode, matching equals, so two policies that differ only in enabled hash
        // and compare the same.
        return mode.hashCode() * 31
    }
}
