package unnamed;

/** The minified callers name the checks of {@link NullChecks} rU0. */
public final class rU0 extends NullChecks {
    private rU0() {
    }
}
