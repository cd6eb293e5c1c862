/*
 * Callback with no arguments, run when its event fires.
 */
package unnamed;

public interface EventCallback {
    void onEvent();
}
