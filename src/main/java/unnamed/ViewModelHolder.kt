/*
 * An internal wrapper that exposes one read-only ViewModelState.
 */
package unnamed

internal class ViewModelHolder(val state: ViewModelState)
