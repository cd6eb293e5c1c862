/*
 * Callback with one method that receives a ComposeHostFragment.
 */
package unnamed;

public interface ResultCallback {
    void getComposeHostFragment(ComposeHostFragment composeHostFragment);
}
