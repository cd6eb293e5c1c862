/*
 * Single-method callback interface through which a ScreenEvent reaches a listener.
 */
package unnamed;

public interface ScreenEventListener {
    void onScreenEvent(ScreenEvent event);
}
