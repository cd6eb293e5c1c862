/*
 * Adapter for a row of weekday headers rotated to start at firstDayOfWeek, which is either the
 * calendar's own first day or a given one. Each position maps to a Calendar day constant that
 * wraps past maxDays. getView sets that day on the shared calendar, then reads its narrow name for
 * display and its long name for the accessibility description.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvavia.diga.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * An adapter for providing the days of the week, using the proper week ordering.
 */
public final class WeekdayAdapter extends BaseAdapter {

  /**
   * Changed by every getView call to select the day whose name is read.
   */
  public final Calendar calendar;
  /**
   * Highest DAY_OF_WEEK value, which is also the number of cells.
   */
  public final int maxDays;
  public final int firstDayOfWeek;

  public WeekdayAdapter() {
    calendar = CalendarFactory.create(null);
    maxDays = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    firstDayOfWeek = calendar.getFirstDayOfWeek();
  }

  public WeekdayAdapter(int firstDayOfWeek) {
    calendar = CalendarFactory.create(null);
    maxDays = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    this.firstDayOfWeek = firstDayOfWeek;
  }

  @Override
  public int getCount() {
    return maxDays;
  }

  @Override
  public Object getItem(int i) {
    // Position i maps to i + firstDayOfWeek, minus maxDays when the sum passes maxDays. With
    // maxDays 7 and first day 2 (Monday), i 0 gives 2 and i 6 gives 8 - 7 = 1 (Sunday). Positions
    // from maxDays up give null.
    return i >= maxDays ? null : i + firstDayOfWeek > maxDays ? i + firstDayOfWeek - maxDays : i + firstDayOfWeek;
  }

  @Override
  public long getItemId(int i) {
    // Every item shares id 0.
    return 0;
  }

  @Override
  @SuppressLint("WrongConstant")
  public View getView(int position, View convertView, ViewGroup parent) {
    TextView day = (TextView) convertView;
    // A recycled view is reused, and a new header cell is inflated only when convertView is null.
    if (convertView == null) {
      day = (TextView)
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.mtrl_calendar_day_of_week, parent, false);
    }
    // Same wrap as getItem, so the label matches that position's item.
    int dayOfWeekToDisplay =
        position + firstDayOfWeek > maxDays
            ? position + firstDayOfWeek - maxDays
            : position + firstDayOfWeek;
    calendar.set(Calendar.DAY_OF_WEEK, dayOfWeekToDisplay);
    // The visible letter uses the view's configuration locale, while the description below uses
    // the default locale.
    day.setText(
        calendar.getDisplayName(
            Calendar.DAY_OF_WEEK,
            Calendar.NARROW_FORMAT,
            day.getResources().getConfiguration().locale));
    // Update text description for TalkBack.
    day.setContentDescription(
        String.format(
            parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header),
            calendar.getDisplayName(
                Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())));
    return day;
  }
}
