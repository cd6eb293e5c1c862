/*
 * Exposes one boolean flag through isEnabled. The flag is built once, at class load, for the
 * measurement package with default value false.
 */
package unnamed;

public final class MeasurementFlags implements BackfillSessionFlags {
    public static final FlagValue backfillSessionIds = new FlagBuilder(FlagUris.forPackage("com.google.android.gms.measurement"), "", "", true, true).createBoolean("measurement.backfill_session_ids.service", false);

    @Override
    public final boolean isEnabled() {
        // Each call reads the flag's current value and unboxes it.
        return ((Boolean) backfillSessionIds.get()).booleanValue();
    }
}
