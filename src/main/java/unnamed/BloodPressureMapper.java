/*
 * Converts raw blood pressure readings into UpdateMeasurement3 update records. Each record copies
 * id, value, normalized unit and reference date from its own raw measurement, and takes its source
 * from that measurement's source.
 */
package unnamed;

import java.util.ArrayList;

public final class BloodPressureMapper {
    /**
     * The first two arguments are required, and the third is optional. The list order is fixed:
     * systolic, then diastolic, then pulse only when rawMeasurement3 is not null, so the list has
     * 2 or 3 entries. Both blood pressure records use the BLOOD_PRESSURE series id and differ only
     * in subTypeId.
     */
    public static ArrayList a(RawMeasurement rawMeasurement, RawMeasurement rawMeasurement2, RawMeasurement rawMeasurement3) {
        ArrayList arrayList = new ArrayList();
        ActivitySource activitySourceConstruct = ActivitySource.construct(rawMeasurement.source);
        MeasurementSeries measurementSeries = MeasurementSeries.BLOOD_PRESSURE;
        UpdateMeasurement3 updateMeasurement3FromSource = UpdateMeasurement3.fromSource(activitySourceConstruct, measurementSeries.getSeriesId());
        updateMeasurement3FromSource.id = rawMeasurement.id;
        updateMeasurement3FromSource.subTypeId = SubType.Systolic.getSubTypeId();
        updateMeasurement3FromSource.valueStr = rawMeasurement.value;
        updateMeasurement3FromSource.unitStr = TimeUtils.normalize(rawMeasurement.unit);
        updateMeasurement3FromSource.referenceDate = CalendarUtils.toReferenceDate(rawMeasurement.referenceDate);
        UpdateMeasurement3 updateMeasurement3FromSource2 = UpdateMeasurement3.fromSource(ActivitySource.construct(rawMeasurement2.source), measurementSeries.getSeriesId());
        updateMeasurement3FromSource2.id = rawMeasurement2.id;
        updateMeasurement3FromSource2.subTypeId = SubType.Diastolic.getSubTypeId();
        updateMeasurement3FromSource2.valueStr = rawMeasurement2.value;
        updateMeasurement3FromSource2.unitStr = TimeUtils.normalize(rawMeasurement2.unit);
        updateMeasurement3FromSource2.referenceDate = CalendarUtils.toReferenceDate(rawMeasurement2.referenceDate);
        arrayList.add(updateMeasurement3FromSource);
        arrayList.add(updateMeasurement3FromSource2);
        if (rawMeasurement3 != null) {
            // The pulse record uses the PULSE_RATE series, not BLOOD_PRESSURE, and the Pulse
            // subtype.
            UpdateMeasurement3 updateMeasurement3FromSource3 = UpdateMeasurement3.fromSource(ActivitySource.construct(rawMeasurement3.source), MeasurementSeries.PULSE_RATE.getSeriesId());
            updateMeasurement3FromSource3.id = rawMeasurement3.id;
            updateMeasurement3FromSource3.subTypeId = SubType.Pulse.getSubTypeId();
            updateMeasurement3FromSource3.valueStr = rawMeasurement3.value;
            updateMeasurement3FromSource3.unitStr = TimeUtils.normalize(rawMeasurement3.unit);
            updateMeasurement3FromSource3.referenceDate = CalendarUtils.toReferenceDate(rawMeasurement3.referenceDate);
            arrayList.add(updateMeasurement3FromSource3);
        }
        return arrayList;
    }
}
