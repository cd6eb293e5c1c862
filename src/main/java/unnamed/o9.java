package unnamed;

/** o9.m(flags): the changed flags a composable passes on when it restarts itself (see ChangedBits). */
public final class o9 {
    private o9() {
    }

    public static int m(int flags) {
        return ChangedBits.updateChangedFlags(flags);
    }
}
