/*
 * Maps each PolicyState ordinal to a fixed case number from 1 to 4, so switches keep working if
 * the enum's order changes.
 */
package unnamed;

public final class PolicyStateSwitchMap {
    public static final int[] $SwitchMap$unnamed$PolicyState = new int[PolicyState.values().length];

    static {
        // Each entry is guarded separately: a constant missing at runtime is skipped, and its
        // slot, like any unlisted ordinal, stays 0.
        try {
            $SwitchMap$unnamed$PolicyState[PolicyState.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PolicyState[PolicyState.POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PolicyState[PolicyState.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PolicyState[PolicyState.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
