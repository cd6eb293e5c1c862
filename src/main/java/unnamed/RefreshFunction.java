package unnamed;

/**
 * Draws the Divider. The second argument is ignored.
 */
public final class RefreshFunction implements BinaryFunction {
    @Override
    public final Object invoke(Object composer, Object i) {
        WeeklyReviewKt.Divider((ComposerHandle) composer, SingletonPolicy.interleaveBits(1));
        return UnitValue.INSTANCE;
    }
}
