/*
 * Declares event logging, either by a loggable event or by name with optional params and
 * destinations. Defaults.logWithDefaults applies the default-argument mask and always sends to
 * LogDestination.All, whatever destination a caller might have meant.
 */
package unnamed

interface EventLogger2 {

    fun track(event: LoggableEvent)

    fun logEvent(
        eventName: String,
        params: Map<Any?, Any?>?,
        destination: List<LogDestination> = LogDestination.All,
    )

    object Defaults {
        // Bit 2 of the mask means the params were left out.
        @JvmStatic
        fun logWithDefaults(
            logger: EventLogger2,
            eventName: String,
            params: Map<Any?, Any?>?,
            mask: Int,
        ) {
            val actualParams = if ((mask and 2) != 0) null else params
            logger.logEvent(
                eventName,
                actualParams,
                LogDestination.All,
            )
        }
    }
}
