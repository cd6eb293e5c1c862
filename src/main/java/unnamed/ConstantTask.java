package unnamed;

public final class ConstantTask implements Task {
    @Override
    public final Object run() {
        // Each run creates a new state holder that starts at false.
        return ComposeHelpers.createMutableState(Boolean.FALSE, ChangedBits.structuralPolicy);
    }
}
