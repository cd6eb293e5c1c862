/*
 * Builds two lookup tables that turn enum constants into small case numbers, indexed by each
 * constant's ordinal. The number filter table maps four comparison types to 1 through 4, and the
 * string filter table maps six match types to 1 through 6; any slot not set stays 0.
 */
package unnamed;

/**
 * Maps enum constants to the case labels used when switching over them.
 */
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$NumberFilter$ComparisonType = new int[NumberFilter.ComparisonType.values().length];
    public static final int[] $SwitchMap$unnamed$StringFilter$MatchType;

    static {
        // Each assignment sits in its own try, so a constant missing from the loaded enum raises
        // NoSuchFieldError. That error leaves only its own slot at 0 while the rest are still
        // filled.
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.LESS_THAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.GREATER_THAN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.EQUAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$NumberFilter$ComparisonType[NumberFilter.ComparisonType.BETWEEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The table is sized from the string filter enum's current constant count, so every
        // ordinal written below fits.
        $SwitchMap$unnamed$StringFilter$MatchType = new int[StringFilter.MatchType.values().length];
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.REGEXP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.BEGINS_WITH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.ENDS_WITH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.PARTIAL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.EXACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$StringFilter$MatchType[StringFilter.MatchType.IN_LIST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
