/*
 * Declares no members of its own; it only extends BaseSource under its own type name.
 */
package unnamed

interface ChatUpdateSource : BaseSource
