/*
 * A single-method callback that is given a ComponentProvider.
 */
package unnamed

public interface Receiver {
    fun onReceive(provider: ComponentProvider);
}
