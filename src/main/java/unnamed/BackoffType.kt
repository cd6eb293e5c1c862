/*
 * Names the two backoff curves, exponential or linear, that a caller can choose.
 */
package unnamed

enum class BackoffType {
    EXPONENTIAL,
    LINEAR
}
