/*
 * Exposes one measurement flag as a BooleanFlag: the static block builds a FlagFactory for the
 * measurement provider URI, and isEnabled unboxes the stored flag's current value.
 */
package unnamed;

public final class ConvertValueToDoubleFlag implements BooleanFlag {

    public static final Flag convertValueToDoubleFlag;

    @Override
    public final boolean isEnabled() {
        return (Boolean) convertValueToDoubleFlag.get();
    }

    static {
        // All four flags default to true; only the convert-value flag is stored, and the other
        // three are created through the same factory without a reference.
        FlagFactory flagFactory = new FlagFactory(ProviderUris.buildUri("com.google.android.gms.measurement"), "", "", true, true);
        convertValueToDoubleFlag = flagFactory.flag("measurement.service.ad_impression.convert_value_to_double", true);
        flagFactory.flag("measurement.client.ad_impression", true);
        flagFactory.flag("measurement.service.separate_public_internal_event_blacklisting", true);
        flagFactory.flag("measurement.service.ad_impression", true);
    }
}
