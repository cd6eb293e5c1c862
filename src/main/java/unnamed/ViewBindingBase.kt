/*
 * Marker interface with no members, the common supertype of typed bindings.
 */
package unnamed

interface ViewBindingBase
