/*
 * Maps FieldValueType ordinals to case numbers for switch statements: BYTE_STRING 1, MESSAGE 2,
 * STRING 3, and any other type 0. A constant missing at run time is skipped through the caught
 * NoSuchFieldError and keeps 0.
 */
package unnamed;

public final class FieldTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$FieldValueType = new int[FieldValueType.values().length];

    static {
        try {
            $SwitchMap$unnamed$FieldValueType[FieldValueType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$FieldValueType[FieldValueType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$FieldValueType[FieldValueType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
