/*
 * Declares five mutable, nullable Int properties for implementors to hold.
 */
package unnamed

public interface IntegerBounds {
    public var start: Int?
    public var end: Int?
    public var step: Int?
    public var limit: Int?
    public var max: Int?
}
