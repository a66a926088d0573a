/*
 * Draws a day-by-hour grid and colours the hour cells that events fall into. bindToView posts a
 * task that measures the space left beside the label column and then tells the ready listener.
 * renderDays should run after that, because its cell weights come from the measured width.
 * renderDays rebuilds the grid: an hour header, then one row per day going back from now, each
 * with a date label, tagged hour cells and a separator. highlightEvents finds cells by the same
 * day-and-hour tags and colours them through the ColorProvider.
 */
package app.ui.fragments;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.zone.ZoneRules;
import java.util.Calendar;
import java.util.List;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import app.guard.TimeRange;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Colors;
import app.resid.Dimens;
import app.resid.StringResourceIds;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.time.TimeSource;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelFactoryDelegate;

public class TimelineFragment
    extends PageContentFragment
    implements ViewModelFactoryDelegate
{

    /**
     * The three sizes are read once, when the class is initialised.
     */
    private static final int rowHeight =
        GuiResources.getDimensionFromResource(Dimens.row_height);
    private static final int labelWidth =
        GuiResources.getDimensionFromResource(Dimens.label_width);
    private static final int dividerHeight =
        GuiResources.getDimensionFromResource(Dimens.divider_size);

    public interface ColorProvider
    {
        int getColor(long timestamp);
    }

    public interface LayoutListener
    {
        void onLayoutReady();
    }

    public TimelineFragment(ColorProvider colorProvider)
    {
        this.colorProvider = colorProvider;
    }

    private LinearLayout   timelineLayout;
    private LayoutListener readyListener;
    private ColorProvider  colorProvider;
    /**
     * Set in the task posted by bindToView, as the layout width minus the label column. It is 0
     * until that task runs.
     */
    private int            availableWidth;
    /**
     * The layout weight of one hour cell, recomputed by each renderDays call.
     */
    private float          hourScale;

    protected int getColumnSpan(int span)
    {
        // Sets how many hours each header label covers. Example: an 8-hour range gives 1, 12 to 15
        // hours give 2, and 16 or more give 3.
        if (span >= 16) {
            return 3;
        } else if (span >= 12) {
            return 2;
        }
        return 1;
    }

    private LocalDateTime currentDateTime()
    {
        TimeSource timeSource = getSharedViewModel(TimeSource.class);
        // The time comes from the shared TimeSource, while the zone offset is the one in force
        // now.
        return toLocalDateTime(timeSource.getCurrentTimeMillis(), Instant.now());
    }

    private LocalDateTime toLocalDateTime(long timeMillis, Instant instant)
    {
        // Milliseconds are dropped, and the offset is the system zone's offset at the given
        // instant, so daylight-saving changes are respected.
        long epochSecond = timeMillis / 1000;
        ZoneId zoneId = ZoneId.systemDefault();
        ZoneRules rules = zoneId.getRules();
        ZoneOffset offset = rules.getOffset(instant);

        return LocalDateTime.ofEpochSecond(epochSecond, 0, offset);
    }

    private LocalDateTime eventDateTime(TimeRange range)
    {
        // The event's end time gives both the local time and the instant used for the offset.
        return toLocalDateTime(
            range.getEndTime(),
            Instant.ofEpochSecond(range.getEndTime() / 1000));
    }

    private boolean isMultipleOf(int divisor, int dividend)
    {
        // The divisor comes first. addHourLabels passes the span as divisor and the hour offset as
        // dividend.
        boolean multiple = ((dividend % divisor) == 0);

        return multiple;
    }

    public void highlightEvents(List<TimeRange> events)
    {
        LocalDate today = currentDateTime().toLocalDate();

        for (TimeRange e : events) {
            LocalDateTime timestamp = eventDateTime(e);
            // The difference in calendar days picks the row, with 0 meaning today. This matches the
            // day index used by renderDays.
            int hours = (int) Math.abs(ChronoUnit.DAYS.between(timestamp.toLocalDate(), today));
            // The hours variable holds the day difference and is passed as the day. Example: an
            // event ending yesterday at 14:20 maps to slot 24 + 14 = 38. If no cell has that tag,
            // because the day or hour lies outside the rendered grid, the event is skipped.
            View cell = findCellByTag(toSlotIndex(hours, timestamp.getHour()));
            if (cell != null) {
                // The cell is chosen by the end time, but its colour comes from the start time.
                setCellColor(cell, colorProvider.getColor(e.getStartTime()));
            }
        }
    }

    private void setCellColor(View view, int color)
    {
        // The colour is treated as a colour resource id. Zero or a negative value leaves the cell
        // unchanged.
        if ((view != null) && (color > 0)) {
            view.setBackgroundColor(GuiResources.getColorFromResource(color));
        }
    }

    public void setReadyListener(LayoutListener listener)
    {
        readyListener = listener;
    }

    private void addHourLabels(int startHour, int endHour)
    {
        LinearLayout header = createRow();
        int span = getColumnSpan(endHour - startHour);

        // The blank first cell lines the hour labels up with the date-label column of the day
        // rows.
        addLabelCell("", header);
        for (int hour = startHour; hour < endHour; ++hour) {

            // The first hour is always labelled at full span.
            if (hour == startHour) {
                addHourLabel(header, String.valueOf(hour), span);
                continue;
            }

            int offset = hour - startHour;
            // Later hours are labelled every span hours, with the width clipped to the hours left.
            // Example: 6 to 23 gives span 3, so the labels are 6, 9, 12, 15, 18 and 21, and 21
            // covers only min(3, 2) = 2 hours.
            if (isMultipleOf(span, offset)) {
                addHourLabel(header, String.valueOf(hour), Math.min(span, endHour - hour));
            }
        }
        timelineLayout.addView(header);
    }

    @Override
    public void bindToView(View contentView)
    {
        super.bindToView(contentView);

        timelineLayout = (LinearLayout) contentView;
        // Posting defers the width read until the view has been laid out. Before that, getWidth
        // would not reflect the real size.
        timelineLayout.post(new Runnable() {
            public void run()
            {
                availableWidth = (timelineLayout.getWidth() - labelWidth);
                if (readyListener != null) {
                    readyListener.onLayoutReady();
                }
            }
        });
    }

    private void addHourCells(LinearLayout row, int tag)
    {
        Context context = timelineLayout.getContext();
        View divider = new View(context);
        divider.setLayoutParams(new TableLayout.LayoutParams(dividerHeight, rowHeight));
        // A thin divider precedes every hour cell and uses dividerHeight as its width.
        row.addView(divider, new TableRow.LayoutParams(dividerHeight, rowHeight));

        View cell = new View(context);
        cell.setLayoutParams(new TableLayout.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, hourScale));
        cell.setBackgroundColor(GuiResources.getColorFromResource(Colors.empty_cell));
        // The tag is the slot index, so highlightEvents can find this cell again with
        // findCellByTag.
        cell.setTag(tag);
        row.addView(cell, new TableRow.LayoutParams(0, rowHeight, hourScale));
    }

    public void renderDays(int days, int startHour, int endHour)
    {
        // Clearing first means each call replaces the grid instead of adding to it.
        timelineLayout.removeAllViews();
        hourScale = ((float) availableWidth / (endHour - startHour));
        // Example: 960 px across 8 to 20 gives 960 / 12 = 80, and subtracting a 2 px divider gives
        // 78. Hour labels add the divider back when they compute their weight.
        hourScale -= dividerHeight;
        addHourLabels(startHour, endHour);

        // Row dates come from this clock, while highlightEvents finds today through TimeSource, so
        // both must agree for the highlights to land on the right rows.
        long timestamp = ApplicationComponents.getAndroidApi(Tools.class).getTimeInMiliseconds();
        final long dayMillis = (24 * 60 * 60 * 1000);

        for (int day = 0; day < days; ++day) {
            LinearLayout row = createRow();
            // Each row steps back exactly 24 hours from now, and the day index multiplies as a
            // long.
            long currentDay = timestamp - (day * dayMillis);
            addLabelCell(formatDate(currentDay), row);
            addDayCells(startHour, endHour, day, row);
            timelineLayout.addView(row);
            // The separator follows its row, and its thickness depends on that row's weekday.
            addDaySeparator(currentDay);
        }
        // Applied once, after every row has been added.
        RTLHelper.revertView(timelineLayout);
    }

    private void addDayCells(int startHour, int endHour, int day, LinearLayout row)
    {
        // Cells are created only for hours in range, but they are tagged with the real hour, so
        // the tags match what highlightEvents computes.
        for (int hour = 0; hour < 24; ++hour) {
            if ((hour >= startHour) && (hour < endHour)) {
                addHourCells(row, toSlotIndex(day, hour));
            }
        }
    }

    private void addLabelCell(String text, LinearLayout container)
    {
        TextView label = new TextView(timelineLayout.getContext());
        label.setText(text);
        label.setTextAppearance(timelineLayout.getContext(),
                                StringResourceIds.timeline_label);
        label.setLayoutParams(new TableLayout.LayoutParams(labelWidth, rowHeight));
        container.addView(label, new TableRow.LayoutParams(labelWidth, rowHeight));
    }

    private void addHourLabel(LinearLayout container, String text, int span)
    {
        TextView label = new TextView(timelineLayout.getContext());
        label.setText(text);

        // The size is read in pixels from the dimension resource and applied in pixels.
        float textSize = GuiResources.getDimensionFromResource(Dimens.label_text_size);
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        label.setTextAppearance(timelineLayout.getContext(),
                                StringResourceIds.timeline_label);

        // Adding the divider back makes a label weigh the same as one divider plus one hour cell,
        // for each hour the label covers.
        float scale = ((hourScale + dividerHeight) * span);
        label.setLayoutParams(new TableLayout.LayoutParams(0, rowHeight, scale));
        container.addView(label, new TableRow.LayoutParams(0, rowHeight, scale));
    }

    private LinearLayout createRow()
    {
        LinearLayout row = new LinearLayout(timelineLayout.getContext());
        row.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, rowHeight));
        return row;
    }

    @Override
    public View getContentView()
    {
        return timelineLayout;
    }

    private void addDaySeparator(long dateMillis)
    {
        View separator = new View(timelineLayout.getContext());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);
        int height = dividerHeight;
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        // Mondays and Saturdays get a thicker separator
        if ((day == Calendar.MONDAY) ||
            (day == Calendar.SATURDAY)) {
            height = (dividerHeight * 3);
        }
        separator.setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, height));
        timelineLayout.addView(separator);
    }

    // Cells are tagged with day * 24 + hour
    private int toSlotIndex(int day, int hour)
    {
        // Day 0 gives the same result as the general formula. Example: day 2 at hour 5 gives 5 +
        // 48 = 53.
        if (day == 0) {
            return hour;
        }
        return (hour + (day * 24));
    }

    private String formatDate(long timestamp)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Calendar months start at 0, hence the +1. Example: 7 March prints as 03/07.
        return StringUtils.format("%02d/%02d",
                                  (calendar.get(Calendar.MONTH) + 1),
                                  calendar.get(Calendar.DAY_OF_MONTH));
    }

    private View findCellByTag(int tag)
    {
        // Returns null when no view in the grid carries the tag. The int is boxed, and tags are
        // compared by equality.
        return timelineLayout.findViewWithTag(tag);
    }
}
