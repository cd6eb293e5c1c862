/*
 * Two-state value: Shown or Hidden.
 */
package unnamed

enum class Visibility {
    Shown,
    Hidden
}
