/*
 * Callback type with one action, apply, that takes no input and returns nothing.
 */
package unnamed;

public interface ApplyAction {
    void apply();
}
