/*
 * Tag implementation that adds no fields or members of its own.
 */
package unnamed

class EmptyTag : Tag
