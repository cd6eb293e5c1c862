/*
 * Lists four redirect outcomes as plain constants that carry no data or behavior.
 */
package unnamed

enum class RedirectResult {
    None,

    Cancelled,

    Redirected,

    RedirectCancelled,
}
