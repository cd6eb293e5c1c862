package unnamed

object CoroutineHolder {
	/**
	 * Process-wide slot that stays null until something assigns it.
	 */
	@JvmField
	var dispatcher: ImageVector? = null
}
