/*
 * Declares a subclass of ResourceHolder.Config that adds no members.
 */
package unnamed

class DefaultHostComponent : ResourceHolder.Config()
