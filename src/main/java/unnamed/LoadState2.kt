/*
 * Three load outcomes: nothing loaded, a failed load, or success.
 */
package unnamed

enum class LoadState2 {
    Empty, Failure, Success
}
