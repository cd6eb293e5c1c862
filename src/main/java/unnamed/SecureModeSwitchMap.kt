package unnamed

// Branch index for each SecureMode value, looked up by ordinal
internal object SecureModeSwitchMap {
    /**
     * Values start at 1, so 0 marks an ordinal without an entry.
     */
    @JvmField
    val switchMap: IntArray = IntArray(SecureMode.values().size).also { map ->
        map[SecureMode.SecureOff.ordinal] = 1
        map[SecureMode.SecureOn.ordinal] = 2
        map[SecureMode.Inherit.ordinal] = 3
    }
}
