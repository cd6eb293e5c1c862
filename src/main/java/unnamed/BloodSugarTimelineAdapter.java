/*
 * Binds blood sugar entries (CacheEntry) to rows of a vertical timeline list. getView inflates a
 * row or reuses one, keeping its child views in a ViewHolder stored as the row's tag. It then
 * fills in date, time, unit, value, source label, icon and a tag line, and hides the connector
 * lines at the list's ends. The constructor hands the same list to the ArrayAdapter superclass and
 * to items, so getItem, getCount and the line logic all read one shared list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavia.MyApplication;
import com.garvavia.diga.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public final class BloodSugarTimelineAdapter
extends ArrayAdapter<CacheEntry> {
	public ArrayList items;

    /**
     * Rows whose status equals ActivitySource.MANUAL get type 0 and every other status gets type
     * 1. A null status throws NullPointerException.
     */
    @Override
    public final int getItemViewType(int n) {
        if (((CacheEntry)this.items.get(n)).status.equals(ActivitySource.MANUAL)) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        String string;
        ViewHolder viewHolder;
        CacheEntry logEntryHR = this.getItem(n);
        // A row is inflated only when there is no recycled view. attachToRoot is false because the
        // list adds the row itself. Storing the holder as the tag lets later calls skip the
        // findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.blood_sugar_timeline_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag((Object)viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }
        // The timestamp is converted by DateUtils.toDate. Date and time are formatted separately,
        // the time in short style for the locale from LocaleResolver.
        viewHolder.dateView.setText((CharSequence)CalendarUtils.formatDate(DateUtils.toDate(logEntryHR.timestamp).getTime()));
        viewHolder.timeView.setText((CharSequence)DateFormat.getTimeInstance(DateFormat.SHORT, LocaleResolver.resolveLocale()).format(DateUtils.toDate(logEntryHR.timestamp)));
        // The unit label is chosen by the lowercased description, so "mmol/L" and "MG/DL" both
        // match. Any other text gives an empty label, and a null description throws
        // NullPointerException.
        switch (logEntryHR.description.toLowerCase()) {
            default: {
                string = "";
                break;
            }
            case "mmol/l": {
                string = TimeUtils.getString(R.string.mmol_label);
                break;
            }
            case "mg/dl": {
                string = TimeUtils.getString(R.string.mgdL_label);
            }
        }
        viewHolder.unitView.setText((CharSequence)string);
        viewHolder.valueView.setText((CharSequence)ActivityFormatter.formatNumber(logEntryHR.title));
        TextView textView = viewHolder.sourceView;
        // The label stays empty when getSourceLabel returns -1. An IllegalArgumentException is
        // recorded and also leaves it empty.
        string = "";
        try {
            int n2 = ActivityFormatter.getSourceLabel(logEntryHR.status);
            if (n2 != -1) {
                string = MyApplication.getAppContext().getString(n2);
            }
        }
        catch (IllegalArgumentException illegalArgumentException) {
            Ds2.a((Throwable)illegalArgumentException);
        }
        textView.setText((CharSequence)string);
        // version is used directly as the drawable resource id.
        viewHolder.iconView.setImageResource(logEntryHR.version);
        ArrayList<String> arrayList = new ArrayList<String>();
        // The labels for cacheKey and cacheValue are joined and null labels are dropped. When both
        // are null, the row shows the "unspecified" string.
        string = LabelRanges.getTagLabel(logEntryHR.cacheKey);
        String string2 = LabelRanges.getTagLabel(logEntryHR.cacheValue);
        if (string != null) {
            arrayList.add(string);
        }
        if (string2 != null) {
            arrayList.add(string2);
        }
        if (arrayList.isEmpty()) {
            arrayList.add(TimeUtils.getString(R.string.unspecified));
        }
        viewHolder.metadataView.setText((CharSequence)Strings.join(arrayList));
        // Both lines are first made visible again because a recycled row may still have one
        // hidden. For three items, position 0 hides the up line, 1 shows both and 2 hides the down
        // line. A single item hides both.
        viewHolder.upLineView.setVisibility(View.VISIBLE);
        viewHolder.downLineView.setVisibility(View.VISIBLE);
        if (this.items.size() == 1) {
            viewHolder.upLineView.setVisibility(View.INVISIBLE);
            viewHolder.downLineView.setVisibility(View.INVISIBLE);
        } else if (n == 0) {
            viewHolder.upLineView.setVisibility(View.INVISIBLE);
        } else if (n == this.items.size() - 1) {
            viewHolder.downLineView.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * The layout id n only reaches the superclass, because getView always inflates
     * blood_sugar_timeline_item. A list that is not an ArrayList fails the cast here.
     */
    public BloodSugarTimelineAdapter(Context context, int n, List list) {
        super(context, n, list);
        this.items = (ArrayList) list;
    }

    public final class ViewHolder {
        public final TextView dateView;
        public final TextView timeView;
        public final ImageView iconView;
        public final TextView valueView;
        public final TextView unitView;
        public final TextView sourceView;
        public final TextView metadataView;
        public final View upLineView;
        public final View downLineView;

        public ViewHolder(View view) {
            this.dateView = view.findViewById(R.id.blood_sugar_date);
            this.timeView = view.findViewById(R.id.blood_sugar_time);
            this.iconView = view.findViewById(R.id.blood_sugar_icon);
            this.valueView = view.findViewById(R.id.blood_sugar_value);
            this.unitView = view.findViewById(R.id.blood_sugar_unit);
            this.sourceView = view.findViewById(R.id.blood_sugar_source);
            this.metadataView = view.findViewById(R.id.blood_sugar_metadata);
            this.upLineView = view.findViewById(R.id.up_line_view);
            this.downLineView = view.findViewById(R.id.down_line_view);
        }
    }

}
