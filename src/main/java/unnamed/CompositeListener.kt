/*
 * Marker interface that adds no members beyond ModifierExtensions.
 */
package unnamed

interface CompositeListener: ModifierExtensions
