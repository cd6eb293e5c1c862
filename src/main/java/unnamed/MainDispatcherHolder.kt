/*
 * Picks the frame scheduler once: the main dispatcher only when kotlinx.coroutines.main.delay is
 * true and that dispatcher is a FrameScheduler, otherwise the fallback executor.
 */
package unnamed

object MainDispatcherHolder {
    val MainDispatcher: FrameScheduler = run {
        val property = try {
            System.getProperty("kotlinx.coroutines.main.delay")
        } catch (e: SecurityException) {
            null
        }
        if (property == null || !property.toBoolean()) {
            FallbackExecutor.instance
        } else {
            val main = MainDispatcherProvider.dispatcher
            main as? FrameScheduler ?: FallbackExecutor.instance
        }
    }
}
