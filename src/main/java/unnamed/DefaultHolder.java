/*
 * Empty subclass of BaseHolder that adds no members or behavior.
 */
package unnamed;

public class DefaultHolder extends BaseHolder {
}
