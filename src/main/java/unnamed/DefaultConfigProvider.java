/*
 * Parser that ignores both the JSON config and the consent input and returns a fixed default
 * MeasurementResult.
 */
package unnamed;

import org.json.JSONObject;

public final class DefaultConfigProvider implements ConfigParser {
    public static MeasurementResult createDefaultConfig(BulletinBinder consentInfo) {
        MeasurementResult.Id id = new MeasurementResult.Id(8);
        MeasurementResult.Flags flags = new MeasurementResult.Flags(true, false, false);
        long curTime = System.currentTimeMillis();
        // The first argument is the current time plus 3,600,000 ms, one hour; a clock of 1,000 ms
        // gives 3,601,000.
        return new MeasurementResult(curTime + 3600000, id, flags, 10.0d, 1.2d, 60);
    }

    @Override
    public final MeasurementResult parse(BulletinBinder consentInfo, JSONObject config) {
        return createDefaultConfig(consentInfo);
    }
}
