/*
 * Internal scope type that adds nothing to BaseScope.
 */
package unnamed

internal class PlaceholderScope : BaseScope()
