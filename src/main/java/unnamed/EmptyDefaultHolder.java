/*
 * Concrete DefaultHolder subclass that declares no members of its own.
 */
package unnamed;

public final class EmptyDefaultHolder extends DefaultHolder {
}
