package unnamed

import androidx.compose.ui.window.SecureFlagPolicy

// Branch index for each SecureFlagPolicy value, looked up by ordinal
internal object SecureModeSwitchMap {
    /**
     * Values start at 1, so 0 marks an ordinal without an entry.
     */
    @JvmField
    val switchMap: IntArray = IntArray(SecureFlagPolicy.values().size).also { map ->
        map[SecureFlagPolicy.SecureOff.ordinal] = 1
        map[SecureFlagPolicy.SecureOn.ordinal] = 2
        map[SecureFlagPolicy.Inherit.ordinal] = 3
    }
}
