/*
 * An open subclass of ModifierBase with no members, so it adds no behaviour of its own.
 */
package unnamed

open class ExtensionBase : ModifierBase()
