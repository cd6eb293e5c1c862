/*
 * Supplies static helpers for showing activity data: a string resource id for each activity
 * source, a name chosen from a translation map, the parts of a semicolon-separated metadata value,
 * numbers with at most two decimals (converted to stone when that unit is given), and a check for
 * one exact milestone metadata entry. The static block runs once and fills SERIES_BY_ID with every
 * MeasurementSeries constant, keyed by its series id. formatWithUnit passes its result through
 * formatNumber. The other methods do not depend on each other.
 */
package unnamed;

import com.garvavia.diga.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

@Deprecated
public final class ActivityFormatter {
    public static final List<SourceItem> SOURCE_ITEMS = SourceItemProvider.getItems();
    /**
     * Maps a series id to its enum constant. EnumSet.allOf iterates in declaration order, so if
     * two constants share an id, the later one overwrites the earlier one.
     */
    public static final HashMap<Integer, MeasurementSeries> SERIES_BY_ID;

    static {
        HashMap<Integer, MeasurementSeries> map = new HashMap<>();
        for (MeasurementSeries measurementSeries : EnumSet.allOf(MeasurementSeries.class)) {
            map.put(measurementSeries.getSeriesId(), measurementSeries);
        }
        SERIES_BY_ID = map;
    }

    /**
     * Any source not listed here returns -1, which is not a valid resource id, so callers must
     * check the result before loading a string with it.
     */
    public static int getSourceLabel(ActivitySource activitySource) {
        switch (activitySource) {
            case MANUAL:
                return R.string.activity_item_via_manual;
            case FITBIT:
                return R.string.activity_item_via_fitbit;
            case GOOGLE_FIT:
                return R.string.activity_item_via_googlefit;
            case APPLE_HEALTHKIT:
                return R.string.activity_item_via_apple_health;
            case MANUAL_COACH:
                return R.string.activity_item_via_manual_coach;
            case THIRD_PARTY:
                return R.string.activity_item_via_third_party;
            case BODYTRACE:
                return R.string.activity_item_via_bodytrace;
            case CONNECTED_DEVICE:
                return R.string.source_medisante;
            default:
                return -1;
        }
    }

    public static String getLocalizedName(SourceItem.Builder sourceItemBuilder) {
        // Uses the device language only when it equals the code of some Language value, and
        // English otherwise. If the translations then lack that key, "en" is used. For example, a
        // device set to a language not in Language reads translations.get("en"). The method
        // returns null when "en" is missing too.
        String language = !Arrays.stream(Language.values()).map(new CodeExtractor()).anyMatch(new LanguageMatcher()) ? Locale.ENGLISH.getLanguage() : Locale.getDefault().getLanguage();
        if (!sourceItemBuilder.getTranslations().containsKey(language)) {
            language = "en";
        }
        return sourceItemBuilder.getTranslations().get(language);
    }

    /**
     * Takes the first metadata entry whose key matches case-insensitively and splits its value on
     * ';'. For example "A;;B" gives ["A", "", "B"], and String.split drops trailing empty parts.
     * When no key matches, or the value is null, the list is empty.
     */
    public static ArrayList findMetadataValues(String key, List list) {
        String[] strArrSplit;
        String value;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                value = null;
                break;
            }
            Metadata metadata = (Metadata) it.next();
            if (key.equalsIgnoreCase(metadata.key)) {
                value = metadata.value;
                break;
            }
        }
        strArrSplit = value != null ? value.split(";") : null;
        ArrayList arrayList = new ArrayList();
        if (strArrSplit != null && strArrSplit.length != 0) {
            for (String str2 : strArrSplit) {
                arrayList.addAll(Collections.singleton(str2));
            }
        }
        return arrayList;
    }

    /**
     * Text that does not parse is logged through Ds2.a and formatted as 0. The "#.##" pattern
     * keeps at most two fraction digits and drops trailing zeros: 3.14159 becomes "3.14" and 2.0
     * becomes "2". The decimal separator comes from the locale that LocaleResolver returns.
     */
    public static String formatNumber(String number) {
        double d;
        try {
            d = LongEquality.parseDouble(number);
        } catch (NumberFormatException e) {
            Ds2.a(e);
            d = 0.0d;
        }
        return new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(LocaleResolver.resolveLocale())).format(d);
    }

    public static String formatWithUnit(String str, String str2) {
        // Only the stone unit, matched case-insensitively, converts the value. Every other unit
        // passes the input text to formatNumber unchanged.
        if (str2.equalsIgnoreCase(MeasurementUnit.ST.getValue())) {
            BigDecimal bigDecimalValueOf = BigDecimal.valueOf(0.0d);
            try {
                // The divide keeps scale 2. For example "150" becomes
                // 150.00 / 14 = 10.71.
                bigDecimalValueOf = LongEquality.parseBigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP);
            } catch (NumberFormatException e) {
                // When parsing fails the value stays 0.0, so the division gives "0.0" and the
                // final output is "0".
                Ds2.a(e);
            }
            str = bigDecimalValueOf.divide(new BigDecimal(14), RoundingMode.HALF_UP).toPlainString();
        }
        return formatNumber(str);
    }

    /**
     * Unlike findMetadataValues, both key and value must match exactly and case-sensitively. A
     * value such as "MILESTONE_1" alone, or the two parts in the other order, returns false.
     */
    public static boolean hasHcsUkMilestone(RawMeasurement rawMeasurement) {
        List<Metadata> list = rawMeasurement.metadata;
        if (list.isEmpty()) {
            return false;
        }
        for (Metadata metadata : list) {
            if (metadata.key.equals(CountryEnum.HCS_UK.name()) && metadata.value.equals("MILESTONE_1;PATIENT_VALIDATED")) {
                return true;
            }
        }
        return false;
    }
}
