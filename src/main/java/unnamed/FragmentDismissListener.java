/*
 * Consumer that, on each Flag value, calls n(false) on the captured fragment when its Q() check
 * returns true; the flag's content never changes the call.
 */
package unnamed;

public final class FragmentDismissListener implements ValueConsumer {
    public final androidx.fragment.app.i $fragment;

    public FragmentDismissListener(androidx.fragment.app.i fragment) {
        this.$fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        Flag flag = (Flag) obj;
        androidx.fragment.app.i fragment = this.$fragment;
        if (fragment.Q()) {
            boolean enabled = flag.enabled;
            fragment.n(false);
        }
    }
}
