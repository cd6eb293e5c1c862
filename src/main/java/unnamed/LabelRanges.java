/*
 * Static lookup tables for blood-sugar display: seriesIdByUnit maps a unit string to a measurement
 * series id, and rangesByLabel maps a range label to a pair of LabelRange values, both filled once
 * at class load through putRange. getTagLabel turns a measurement tag into its localized text
 * using the app context.
 */
package unnamed;

import android.content.Context;

import com.garvavia.MyApplication;
import com.garvavia.diga.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LabelRanges {
	public static final HashMap seriesIdByUnit;
	public static final HashMap<String, List<LabelRange>> rangesByLabel;
	public static final String TAG_FASTING = "FASTING";
	public static final String TAG_BEFORE_MEAL = "BEFORE_MEAL";
	public static final String TAG_AFTER_MEAL = "AFTER_MEAL";
	public static final String TAG_SPORT = "SPORT";
	public static final String TAG_HYPO = "HYPO";

	static {
		seriesIdByUnit = new HashMap();
		seriesIdByUnit.put("", MeasurementSeries.BLOOD_SUGAR_MASS_CONCENTRATION.getSeriesId());
		// "mmol/l" selects the substance-amount series; the other key selects the
		// mass-concentration series.
		seriesIdByUnit.put("mmol/l", MeasurementSeries.BLOOD_SUGAR_SUBSTANCE_AMOUNT_CONCENTRATION.getSeriesId());
		rangesByLabel = new HashMap();
		putRange("Minimum", LabelRange.MINIMUM_SUBSTANCE_AMOUNT_CONCENTRATION, LabelRange.MINIMUM_MASS_CONCENTRATION);
		putRange("Maximum after meal", LabelRange.MAXIMUM_AFTER_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION, LabelRange.MAXIMUM_AFTER_MEAL_MASS_CONCENTRATION);
		LabelRange maximumBeforeMealSubstanceAmountConcentration = LabelRange.MAXIMUM_BEFORE_MEAL_SUBSTANCE_AMOUNT_CONCENTRATION;
		LabelRange maximumBeforeMealMassConcentration = LabelRange.MAXIMUM_BEFORE_MEAL_MASS_CONCENTRATION;
		putRange("Maximum before meal", maximumBeforeMealSubstanceAmountConcentration, maximumBeforeMealMassConcentration);
		// Fasting uses the same ranges as before meal.
		putRange("Maximum fasting", maximumBeforeMealSubstanceAmountConcentration, maximumBeforeMealMassConcentration);
		LabelRange labelRange = LabelRange.EMPTY;
		putRange("", labelRange, labelRange);
	}

	/**
	 * Stores a new two-element list with the substance-amount range at index 0 and the mass range
	 * at index 1; a repeated label replaces the earlier list.
	 */
	public static void putRange(String label, LabelRange substanceAmountRange, LabelRange massRange) {
		ArrayList ranges = new ArrayList();
		ranges.add(substanceAmountRange);
		ranges.add(massRange);
		rangesByLabel.put(label, ranges);
	}

	public static String getTagLabel(String tag) {
		Integer resourceId;
		// The context is fetched before the null check, so it is read even when tag is null.
		Context context = MyApplication.getAppContext();
		if (tag == null) {
			return null;
		}
		switch (tag) {
			case TAG_FASTING:
				resourceId = R.string.fasting;
				break;
			case TAG_HYPO:
				resourceId = R.string.hypo_feeling_button_text;
				break;
			case TAG_SPORT:
				resourceId = R.string.sport_button_text;
				break;
			case TAG_BEFORE_MEAL:
				resourceId = R.string.before_meal;
				break;
			case TAG_AFTER_MEAL:
				resourceId = R.string.after_meal;
				break;
			default:
				resourceId = null;
				break;
		}
		// Unknown tags give null, as a null tag does, rather than throwing; for example "SPORT"
		// gives the sport button text and "OTHER" gives null.
		if (resourceId == null) {
			return null;
		}
		return context.getString(resourceId.intValue());
	}
}
