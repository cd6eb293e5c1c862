/*
 * Three navigation kinds: an ordinary link, a deep link, or closing.
 */
package unnamed

enum class NavigationAction {
    LINK, DEEP_LINK, CLOSE
}
