/*
 * Declares an empty interface whose only member is an empty companion object.
 */
package unnamed

public interface Defaults {
  public companion object
}
