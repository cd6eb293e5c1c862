/*
 * An empty open class, declaring no members, that other classes may extend.
 */
package unnamed

open class PlaceholderBase
