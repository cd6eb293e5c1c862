/*
 * Builds lookup tables that turn enum ordinals of consent decisions, consent categories and log
 * levels into small case numbers starting at 1, so switch statements can branch on a fixed number
 * instead of the ordinal. Each table is sized to its enum's value count at run time, and any
 * constant not listed keeps 0, which matches no case. Every assignment catches NoSuchFieldError,
 * so a constant missing at run time leaves its slot at 0 instead of failing class initialisation.
 */
package unnamed;

public final class ConsentSwitchMaps {
    /**
     * Indexed by Decision.ordinal(): DENIED maps to 1 and GRANTED to 2.
     */
    public static final int[] $SwitchMap$unnamed$ConsentSettings$Decision = new int[ConsentSettings.Decision.values().length];
    public static final int[] $SwitchMap$unnamed$ConsentSettings$ConsentCategory;
    public static final int[] $SwitchMap$unnamed$LogLevel;

    static {
        try {
            $SwitchMap$unnamed$ConsentSettings$Decision[ConsentSettings.Decision.DENIED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConsentSettings$Decision[ConsentSettings.Decision.GRANTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        // AD_STORAGE 1, ANALYTICS_STORAGE 2, AD_USER_DATA 3, AD_PERSONALIZATION 4.
        $SwitchMap$unnamed$ConsentSettings$ConsentCategory = new int[ConsentSettings.ConsentCategory.values().length];
        try {
            $SwitchMap$unnamed$ConsentSettings$ConsentCategory[ConsentSettings.ConsentCategory.AD_STORAGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConsentSettings$ConsentCategory[ConsentSettings.ConsentCategory.ANALYTICS_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConsentSettings$ConsentCategory[ConsentSettings.ConsentCategory.AD_USER_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$ConsentSettings$ConsentCategory[ConsentSettings.ConsentCategory.AD_PERSONALIZATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        // DEBUG 1, ERROR 2, WARN 3, VERBOSE 4; any other level stays 0.
        $SwitchMap$unnamed$LogLevel = new int[LogLevel.values().length];
        try {
            $SwitchMap$unnamed$LogLevel[LogLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$LogLevel[LogLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$LogLevel[LogLevel.WARN.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$unnamed$LogLevel[LogLevel.VERBOSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}
