package unnamed

object Defaults {
	/**
	 * A compile-time constant, so it is inlined wherever it is used.
	 */
	const val ZERO: Int = 0

	init {
		// Created and discarded when the object is initialised.
		SizedCollection<Any?>(0)
	}
}
