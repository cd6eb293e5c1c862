/*
 * Binds a list of raw measurements for one fixed series to timeline rows in a RecyclerView, and
 * shows a fragment through the activity when a row is tapped. The series given at construction
 * decides which holder class onCreateViewHolder builds, which branch of onBindViewHolder casts
 * that holder and fills it, and how onClick builds the bundle it passes to the activity. setItems
 * replaces the shared entries list that the count, bind and click methods all index into. Blood
 * pressure is the only series where one row spans three consecutive entries, so its count, bind
 * and click all multiply the row position by three.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvavia.MyApplication;
import com.garvavia.activities.MeasurementActivity;
import com.garvavia.diga.R;
import com.garvavia.series.model.response.SeriesResponse;
import com.garvavia.series.model.response.SubTypesResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * The adapter is itself the click listener for every row and tells rows apart by the position
 * stored in each item view's tag.
 */
public final class MeasurementTimelineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Compared with each entry's subTypeId in bind and click to tell steps rows from duration rows
     * inside the shared steps/duration handling.
     */
    public static final long stepsValueKey;
    public final ConfirmationUi toaster;
    public final MeasurementFormatter valueFormatter;
    public final LazyHolder labelProvider;
    /**
     * Raw measurements in display order; for blood pressure each row owns three consecutive
     * entries, and a remainder beyond a multiple of three is never shown as a row.
     */
    public final ArrayList entries;
    /**
     * Fixed for the adapter's lifetime; it alone selects the holder class, the bind branch, the
     * row count rule and the click handling.
     */
    public final MeasurementSeries seriesType;
    public final MeasurementActivity activity;
    public final BodyMetricsSource dataProvider;
    public final MeasurementBundles bundleFactory;

    // Type id of the first entry of the steps series definition, or -1 if there is none.
    static {
        int stepsSeriesId = MeasurementSeries.STEPS.getSeriesId();
        long stepsTypeId = -1;
        for (SeriesResponse definition : SeriesDefinitions.getAll()) {
            if (definition.getId() == stepsSeriesId) {
                // Only the first subtype of the steps definition counts as steps; any other
                // subtype reaching the steps/duration code is shown and opened as a duration.
                stepsTypeId = definition.getSubTypes().get(0).getId();
                break;
            }
        }
        // Stays -1 when no definition has the steps series id, so a row is then treated as steps
        // only if its own subtype id is also -1.
        stepsValueKey = stepsTypeId;
    }

    public MeasurementTimelineAdapter(MeasurementSeries seriesType, MeasurementActivity activity, ConfirmationUi toaster, BodyMetricsSource dataProvider, MeasurementBundles bundleFactory, MeasurementFormatter valueFormatter, LazyHolder labelProvider) {
        this.toaster = toaster;
        this.valueFormatter = valueFormatter;
        this.labelProvider = labelProvider;
        this.entries = new ArrayList();
        this.seriesType = seriesType;
        this.activity = activity;
        this.dataProvider = dataProvider;
        this.bundleFactory = bundleFactory;
    }

    @Override
    public final int getItemCount() {
        int bloodIdx = seriesType.ordinal();
        // Integer division drops a partial triple: 7 blood pressure entries give 2 rows, and entry
        // 6 is never shown.
        int i = bloodIdx == MeasurementSeries.BLOOD_PRESSURE.ordinal() ? entries.size() / 3 : entries.size();

        return i;
    }

    @Override
    public final int getItemViewType(int position) {
        if (seriesType == MeasurementSeries.BLOOD_PRESSURE) {
            // For blood pressure the first entry of the triple decides the row type; for other
            // series an entry that passes hasHcsUkMilestone is not MANUAL even when its source is.
            String source = ((RawMeasurement) this.entries.get(position * 3)).source;
            return source.equals(ActivitySource.MANUAL.name()) ? RowType.MANUAL.ordinal() : RowType.OTHER.ordinal();
        } else {
            String source = ((RawMeasurement) this.entries.get(position)).source;
            return source.equals(ActivitySource.MANUAL.name()) && !ActivityFormatter.hasHcsUkMilestone((RawMeasurement) this.entries.get(position)) ? RowType.MANUAL.ordinal() : RowType.OTHER.ordinal();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder variantHolder, int position) {
        MeasurementViewHolder holder = (MeasurementViewHolder) variantHolder;
        // Each branch casts the holder to the subclass onCreateViewHolder made for the same
        // series; a series without a branch only gets the line and click setup after the switch.
        MeasurementSeries variant = this.seriesType;

        switch (variant) {
            default:
                break;

            case DURATION:
            case STEPS:
                {
                    SeriesViewHolder seriesHolder = (SeriesViewHolder) holder;
                    long id = ((RawMeasurement) this.entries.get(position)).subTypeId;
                    if (id == stepsValueKey) {
                        RawMeasurement item = (RawMeasurement) this.entries.get(position);
                        seriesHolder.bind(item);

                        CharSequence label = (CharSequence) seriesHolder.lazyHolder.labelLookup.getValue().lookup(item.subTypeId);

                        seriesHolder.detailView.setText(label);
                        // A steps row shows only the formatted value, with no unit.
                        seriesHolder.secondaryValueView.setVisibility(View.INVISIBLE);
                        seriesHolder.secondaryUnitView.setVisibility(View.INVISIBLE);
                        seriesHolder.valueView.setVisibility(View.VISIBLE);
                        seriesHolder.unitView.setVisibility(View.INVISIBLE);

                        // Formatted as STEPS even when the adapter series is DURATION, since this
                        // path only runs for the steps subtype.
                        CharSequence text = seriesHolder.formatter.format(item.value, MeasurementSeries.STEPS).getDisplayValue();
                        seriesHolder.valueView.setText(text);
                    } else {
                        RawMeasurement item = (RawMeasurement) this.entries.get(position);
                        seriesHolder.bind(item);

                        CharSequence label = (CharSequence) seriesHolder.lazyHolder.labelLookup.getValue().lookup(item.subTypeId);
                        seriesHolder.detailView.setText(label);

                        Locale locale = LocaleResolver.resolveLocale();
                        // The decimal string is rounded and clamped to at least 1, then split by
                        // 60 into a quotient for valueView and a remainder for secondaryValueView.
                        // Example: "125.4" rounds to 125, giving 2 and 5; "0.3" rounds to 0,
                        // becomes 1, giving quotient 0 and remainder 1.
                        long durationSeconds = Math.round(Double.parseDouble(item.value));
                        durationSeconds = Math.max(durationSeconds, 1L);
                        long hours = durationSeconds / 60;
                        // A zero part hides both its value and unit view, so 120 shows only the
                        // quotient 2 and 45 shows only the remainder 45.
                        if (hours == 0) {
                            seriesHolder.valueView.setVisibility(View.GONE);
                            seriesHolder.unitView.setVisibility(View.GONE);
                        } else {
                            seriesHolder.valueView.setVisibility(View.VISIBLE);
                            seriesHolder.unitView.setVisibility(View.VISIBLE);

                            String hoursText = String.format(locale, "%d", Long.valueOf(hours));
                            seriesHolder.valueView.setText(hoursText);
                        }

                        long seconds = durationSeconds % 60;
                        if (seconds == 0) {
                            seriesHolder.secondaryValueView.setVisibility(View.GONE);
                            seriesHolder.secondaryUnitView.setVisibility(View.GONE);
                        } else {
                            seriesHolder.secondaryValueView.setVisibility(View.VISIBLE);
                            seriesHolder.secondaryUnitView.setVisibility(View.VISIBLE);

                            String secondsText = String.format(locale, "%d", Long.valueOf(seconds));
                            seriesHolder.secondaryValueView.setText(secondsText);
                        }
                    }
                    break;
                }
            case WEIGHT:
            case WAIST_CIRCUMFERENCE:
                {
                    ValueViewHolder vh = (ValueViewHolder) holder;
                    // The comparison partner is the next entry, so each row shows its value minus
                    // the following row's value; the last row has no partner.
                    int nextIdx = position + 1;
                    RawMeasurement prev = null;

                    // For these series getItemCount equals entries.size(), and since position is
                    // below the count, this check is what keeps the next index in range.
                    if (nextIdx != this.getItemCount()) {
                        prev = (RawMeasurement) this.entries.get(nextIdx);
                    }

                    RawMeasurement curr = (RawMeasurement) this.entries.get(position);

                    vh.bind(curr);
                    if (prev != null) {
                        String value = curr.value;
                        String prevValue = prev.value;
                        // Example: current "80.5" and next "81.0" give -0.5, coloured
                        // colorSecondary; only a strictly positive difference uses text_4, so an
                        // unchanged value also gets colorSecondary.
                        double diff = Double.parseDouble(value) - Double.parseDouble(prevValue);
                        String str =  Double.toString(diff);
                        // The Double.toString text goes through formatWithUnit, and the unit
                        // suffix is then appended after a space for display.
                        String formatted = ActivityFormatter.formatWithUnit(str, vh.unitSuffix);
                        LocaleResolver.resolveLocale();
                        String formattedDiff = formatted + " " + vh.unitSuffix;

                        vh.detailView.setTextColor(diff > 0 ? ColorResolver.resolveColor(vh.itemView.getContext(), R.attr.text_4) : ColorResolver.resolveColor(vh.itemView.getContext(), R.attr.colorSecondary));
                        vh.detailView.setVisibility(View.VISIBLE);
                        vh.detailView.setText(formattedDiff);

                    } else {
                        // INVISIBLE rather than GONE keeps the detail view's space in the layout
                        // on the last row.
                        vh.detailView.setVisibility(View.INVISIBLE);
                    }

                    String value = ActivityFormatter.formatWithUnit(curr.value, vh.unitSuffix);
                    vh.valueView.setText(value);
                    vh.unitView.setText(vh.unitSuffix);

                    // The verified label is set only for the weight series and only when the entry
                    // passes hasHcsUkMilestone.
                    if (variant.getSeriesId() == MeasurementSeries.WEIGHT.getSeriesId() && ActivityFormatter.hasHcsUkMilestone(curr)) {
                        String label = TimeUtils.getString(R.string.verified_weight);
                        vh.descriptionView.setText(label);
                    }

                    vh.secondaryValueView.setVisibility(View.GONE);
                    vh.secondaryUnitView.setVisibility(View.GONE);
                    break;
                }
            case BOWEL_MOVEMENT:
                {
                    RawMeasurement measurement = (RawMeasurement) this.entries.get(position);
                    BowelViewHolder vh2 = (BowelViewHolder) holder;

                    vh2.bind(measurement);

                    // The value must parse as an integer or parseInt throws NumberFormatException;
                    // a number with no matching type leaves both texts empty.
                    int value = Integer.parseInt(measurement.value);
                    BowelMovementType bowelType = BowelMovementType.Companion.getByValue(value);

                    if (bowelType != null) {
                        vh2.valueView.setText(TimeUtils.getString(bowelType.getStringId()));
                        vh2.descriptionView.setText(TimeUtils.getString(bowelType.getLongDescriptionId()));
                    } else {
                        vh2.descriptionView.setText("");
                        vh2.valueView.setText("");
                    }

                    vh2.unitView.setVisibility(View.GONE);
                    vh2.secondaryValueView.setVisibility(View.GONE);
                    vh2.secondaryUnitView.setVisibility(View.GONE);
                    vh2.detailView.setVisibility(View.GONE);
                    break;
                }
            case MOOD:
                {
                    RawMeasurement measurement = (RawMeasurement) this.entries.get(position);
                    MoodViewHolder vh = (MoodViewHolder) holder;

                    vh.bind(measurement);

                    // Each early break leaves only what bind set: an empty value, an id outside
                    // 1..5 or an id with no registered level skips the label, the view hiding and
                    // the tag text.
                    if (measurement.value.isEmpty()) break;

                    int moodId = Integer.parseInt(measurement.value);
                    if (moodId < 1 || moodId > 5) break;

                    MoodLevel moodLevel = MoodRegistry.moodLevels.get(moodId);
                    if (moodLevel == null) break;

                    Context context = MyApplication.getAppContext();
                    String label = context.getString(moodLevel.getStringResId());
                    vh.valueView.setText(label);

                    vh.unitView.setVisibility(View.GONE);
                    vh.secondaryValueView.setVisibility(View.GONE);
                    vh.secondaryUnitView.setVisibility(View.GONE);
                    vh.detailView.setVisibility(View.INVISIBLE);

                    ArrayList validTags = new ArrayList();
                    Iterator it = measurement.metadata.iterator();

                    while (it.hasNext()) {
                        Metadata tag = (Metadata) it.next();

                        // Only metadata under the MOOD_CONTEXT key counts; its value is split on
                        // semicolons, and each part found in moodTags is shown via the string
                        // resource named "label_" plus the part, so "t1;t2" with only t1 known
                        // yields label_t1's text.
                        if (tag.key.equals(CountryEnum.MOOD_CONTEXT.name())) {
                            String[] tagArray = tag.value.split(";");

                            for (String tagValue : tagArray) {
                                boolean isValidTag = tagValue != null && MoodRegistry.moodTags.contains(tagValue);

                                if (isValidTag) {
                                    String resourceName = "label_".concat(tagValue);

                                    Context ctx = MyApplication.getAppContext();

                                    String typeName = ctx.getPackageName();
                                    Context ctx2 = MyApplication.getAppContext();
                                    // The string resource is found by name at run time, so each
                                    // tag listed in moodTags needs a string resource named after
                                    // it.
                                    int resId = ctx2.getResources().getIdentifier(resourceName, "string", typeName);
                                    String resolvedTag = MyApplication.getAppContext().getString(resId);

                                    validTags.add(resolvedTag);
                                }
                            }
                        }
                    }

                    if (validTags.isEmpty()) {
                        vh.descriptionView.setText("");
                    }

                    // With no valid tags the join yields an empty string, so the description is
                    // empty either way.
                    String joined = TextUtils.join(", ", validTags);
                    vh.descriptionView.setText(joined);
                    break;
                }
            case FLUIDS:
                {
                    RawMeasurement measurement = (RawMeasurement) this.entries.get(position);
                    ItemViewHolder vh3 = (ItemViewHolder) holder;

                    vh3.bind(measurement);

                    MeasurementSeries fluidsType = MeasurementSeries.FLUIDS;
                    MeasurementFormatter formatter = vh3.formatter;
                    String value = measurement.value;

                    CharSequence formatted = formatter.format(value, fluidsType).getDisplayValue();
                    vh3.valueView.setText(formatted);

                    String unit = TimeUtils.getString(R.string.ml_unit);

                    vh3.unitView.setText(unit);
                    vh3.secondaryValueView.setVisibility(View.GONE);
                    vh3.secondaryUnitView.setVisibility(View.GONE);
                    vh3.detailView.setVisibility(View.GONE);

                    // Stays "-" when there is no metadata, when the first metadata entry has
                    // another key, or when none of its parts is a known fluid type.
                    String tagsText = "-";
                    List tags = measurement.metadata;
                    if (!tags.isEmpty()) {
                        // Only the first metadata entry is examined; a FLUID_CONSUMPTION_TAGS
                        // entry at any later position is ignored.
                        Metadata tag = (Metadata)tags.get(0);
                        boolean isFluidTag = tag.key.equals(CountryEnum.FLUID_CONSUMPTION_TAGS.name());
                        if (isFluidTag) {
                            String rawTags = tag.value;
                            String[] tagParts = rawTags.split(";");
                            ArrayList formattedTags = new ArrayList();
                            String[] parts = tagParts;
                            int partCount = tagParts.length;

                            for(int partIndex = 0; partIndex < partCount; ++partIndex) {
                                String part = parts[partIndex];
                                // A part is accepted if either registry contains it, and is shown
                                // via the string resource named "fluids_type_" plus the part.
                                boolean isValid = FluidTypeRegistry.knownTypes.contains(part) || FluidTypeRegistry.extraTypes.contains(part);
                                if (isValid) {
                                    String resourceId = "fluids_type_".concat(part);
                                    Resources resources = MyApplication.getAppContext().getResources();
                                    String packageName = MyApplication.getAppContext().getPackageName();
                                    int resIdValue = resources.getIdentifier(resourceId, "string", packageName);
                                    String str = MyApplication.getAppContext().getString(resIdValue);
                                    formattedTags.add(str);
                                }
                            }

                            if (!formattedTags.isEmpty()) {
                                tagsText = TextUtils.join(", ", formattedTags);
                            }
                        }
                    }


                    vh3.descriptionView.setText(tagsText);
                    break;
                }
            case BLOOD_PRESSURE:
                {
                    // Row position maps to three consecutive entries: row 2 uses entries 6, 7 and
                    // 8.
                    int baseIdx = position * 3;
                    RawMeasurement meas0 = (RawMeasurement) this.entries.get(baseIdx);
                    RawMeasurement meas1 = (RawMeasurement) this.entries.get(baseIdx + 1);
                    RawMeasurement meas2 = (RawMeasurement) this.entries.get(baseIdx + 2);

                    BloodPressureViewHolder viewHolder = (BloodPressureViewHolder) holder;

                    // The systolic entry (series.json's subtype 150) is always passed first. The first two entries are
                    // swapped when it comes second, so the stored order within a triple can vary.
                    if (meas0.subTypeId == SubType.Systolic.getSubTypeId()) {
                        viewHolder.bindTriple(meas0, meas1, meas2);
                    } else {
                        viewHolder.bindTriple(meas1, meas0, meas2);
                    }
                    break;
                }
        }

        // Runs for every series after the switch; all lines are reset to VISIBLE first because a
        // recycled holder may still carry a previous row's hidden state.
        int count = this.getItemCount();
        holder.divider.setVisibility(View.VISIBLE);
        holder.topLine.setVisibility(View.VISIBLE);
        holder.bottomLine.setVisibility(View.VISIBLE);

        // One row hides both lines, the first of several rows hides only the top one and the last
        // only the bottom one; with 3 rows, row 0 hides top, row 2 hides bottom and row 1 shows
        // both.
        if (count == 1) {
            holder.topLine.setVisibility(View.INVISIBLE);
            holder.bottomLine.setVisibility(View.INVISIBLE);
        } else if (position == 0) {
            holder.topLine.setVisibility(View.INVISIBLE);
        } else if (position == count - 1) {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

        View itemView = holder.itemView;
        itemView.setOnClickListener((View.OnClickListener)this);
        // The tag holds the row position, not the entry index; onClick reads it back and, for
        // blood pressure, multiplies it by three.
        itemView.setTag(position);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read: every row uses the same layout, and the holder class depends
        // only on the series type.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.measurement_timeline_item, parent, false);

        MeasurementSeries seriesType = this.seriesType;
        BodyMetricsSource dataProvider = this.dataProvider;
        MeasurementViewHolder viewHolder = null;

        // Holder type is chosen by the series type's ordinal.
        switch (seriesType.ordinal()) {
            // These numbers must match the ordinals of the MeasurementSeries constants whose bind branch
            // casts to the holder created here. Reordering the enum or a mismatch gives a
            // ClassCastException in onBindViewHolder.
            case 9:
                viewHolder = new SeriesViewHolder(itemView, this.valueFormatter, this.labelProvider);
                break;
            case 5:
                // Case 5 passes the data source's preferred unit label and case 6 the length unit
                // label from LengthUnits; both use the same ValueViewHolder class.
                viewHolder = new ValueViewHolder(itemView, dataProvider.getPreferredUnit().getLabel());
                break;
            case 16:
                viewHolder = new MoodViewHolder(itemView);
                break;
            case 6:
                viewHolder = new ValueViewHolder(itemView, LengthUnits.label(dataProvider));
                break;
            case 18:
                viewHolder = new BowelViewHolder(itemView);
                break;
            case 17:
                viewHolder = new ItemViewHolder(itemView, this.valueFormatter);
                break;
            case 1:
                viewHolder = new BloodPressureViewHolder(itemView);
                break;
            default:
                // Steps and duration get a SeriesViewHolder here too, which their bind branch
                // casts to; any other series without a case gets the base MeasurementViewHolder,
                // which only the code after the switch uses.
                if (seriesType == MeasurementSeries.STEPS || seriesType == MeasurementSeries.DURATION) {
                    viewHolder = new SeriesViewHolder(itemView, this.valueFormatter, this.labelProvider);
                } else {
                    viewHolder = new MeasurementViewHolder(itemView);
                }
                break;
        }

        return (RecyclerView.ViewHolder)viewHolder;
    }

    public final void setItems(ArrayList items) {
        // The list is cleared and refilled in place, so the field keeps the same list object;
        // addAll copies the elements, so later changes to the passed list do not reach the
        // adapter.
        this.entries.clear();
        this.notifyDataSetChanged();
        this.entries.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View view) {
        // The tag is the row position stored in onBindViewHolder.
        int index = (Integer) view.getTag();
        int itemCount = getItemCount();
        if (index >= 0 && index <= itemCount) {

            MeasurementSeries seriesType = this.seriesType;
            MeasurementSeries bloodPressureType = MeasurementSeries.BLOOD_PRESSURE;

            MeasurementActivity activity = this.activity;
            MeasurementBundles bundleFactory = this.bundleFactory;
            ArrayList entries = this.entries;

            // A blood pressure tap passes all three entries of the row, in systolic-first order,
            // to the fragment shown for BLOOD_PRESSURE.
            if (seriesType == bloodPressureType) {
                int rowSize = 3;
                int startIdx = index * rowSize;
                RawMeasurement meas0 = (RawMeasurement) entries.get(startIdx);
                RawMeasurement meas1 = (RawMeasurement) entries.get(startIdx + 1);

                // If either of the first two entries is null, the tap does nothing.
                if (meas0 != null && meas1 != null) {
                    RawMeasurement meas2 = (RawMeasurement) entries.get(startIdx + 2);
                    ArrayList mapped;
                    // The same systolic-first ordering rule as in bind is applied before mapping.
                    if (meas0.subTypeId == SubType.Systolic.getSubTypeId()) {
                        mapped = BloodPressureMapper.a(meas0, meas1, meas2);
                    } else {
                        mapped = BloodPressureMapper.a(meas1, meas0, meas2);
                    }

                    MeasurementBundles bf = bundleFactory;
                    MeasurementSeries st = bloodPressureType;

                    Bundle bundle = bf.createSeriesMeasurementsBundle("Graph", mapped);
                    activity.showFragmentFor(bundle, st);
                }
                return;
            }


            // An entry that passes hasHcsUkMilestone shows the verified_weight_edit_toast message
            // instead of building an update bundle.
            boolean verified = ActivityFormatter.hasHcsUkMilestone((RawMeasurement) entries.get(index));
            if (!verified) {
                RawMeasurement targetMeas = (RawMeasurement) entries.get(index);
                ActivitySource source = ActivitySource.construct(targetMeas.source);
                // The update model starts from the entry's source and the adapter's series id,
                // then takes the entry's id, reference date, normalized unit, raw value and
                // subtype.
                UpdateMeasurement3 updateModel = UpdateMeasurement3.fromSource(source, seriesType.getSeriesId());

                MeasurementSeries st = seriesType;
                MeasurementBundles bf = bundleFactory;

                updateModel.id = targetMeas.id;
                Date formattedDate = CalendarUtils.toReferenceDate(targetMeas.referenceDate);
                updateModel.referenceDate = formattedDate;
                String formattedUnit = TimeUtils.normalize(targetMeas.unit);
                updateModel.unitStr = formattedUnit;

                updateModel.valueStr = targetMeas.value;
                updateModel.subTypeId = targetMeas.subTypeId;

                List tagsPassed = targetMeas.metadata;
                // Context tags are carried only for mood and fluids, taken from the metadata under
                // each one's key; every other series sends an empty list.
                List activityFormatterFilteredTags = Collections.EMPTY_LIST;

                if (st == MeasurementSeries.MOOD) {
                    String moodKey = CountryEnum.MOOD_CONTEXT.name();
                    activityFormatterFilteredTags = ActivityFormatter.findMetadataValues(moodKey, tagsPassed);
                } else if (st == MeasurementSeries.FLUIDS) {
                    String fluidsKey = CountryEnum.FLUID_CONSUMPTION_TAGS.name();
                    activityFormatterFilteredTags = ActivityFormatter.findMetadataValues(fluidsKey, tagsPassed);
                }

                updateModel.context = activityFormatterFilteredTags;

                // With no activity the model is built but no fragment is shown.
                if (activity != null) {

                    Bundle updateBundle = bf.createSeriesMeasurementBundle(updateModel, "Graph");
                    MeasurementSeries fragmentSeriesType = st;

                    // A steps or duration adapter may hold both kinds of entry, so the fragment
                    // series is chosen per entry with the same subtype test as in bind: the steps
                    // subtype opens STEPS, any other opens DURATION.
                    if ((st == MeasurementSeries.STEPS) || (st == MeasurementSeries.DURATION)) {
                        RawMeasurement currentMeas = (RawMeasurement) entries.get(index);

                        if (currentMeas.subTypeId == stepsValueKey) {
                            fragmentSeriesType = MeasurementSeries.STEPS;
                        } else {
                            fragmentSeriesType = MeasurementSeries.DURATION;
                        }
                    }

                    activity.showFragmentFor(updateBundle, fragmentSeriesType);
                }
            } else {
                ConfirmationUi ui = toaster;
                int verifiedMessageString = R.string.verified_weight_edit_toast;
                ui.showInfoRes(verifiedMessageString);
            }
        }
    }

    public interface AdapterFactory {
        /**
         * Callers give only the series, activity and toaster; the formatter, data source, bundle
         * factory and label provider are not part of this signature.
         */
        MeasurementTimelineAdapter create(MeasurementSeries seriesType, MeasurementActivity activity, ConfirmationUi toaster);
    }
}
