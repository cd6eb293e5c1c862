/*
 * Exposes optional success-status settings and whether the source is ready.
 */
package unnamed

internal interface ProgressSource {
    val settings: SuccessStatus?
    val isReady: Boolean
}
