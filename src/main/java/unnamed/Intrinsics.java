package unnamed;

/** The Java files call the checks of {@link NullChecks} under the name Intrinsics as well. */
public final class Intrinsics extends NullChecks {
    private Intrinsics() {
    }
}
