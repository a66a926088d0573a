/*
 * Draws an hour-by-day usage grid and colors its cells from usage records. The grid has one row
 * per day counting back from now and one column per hour in a chosen range. bindToView posts a
 * width measurement and then calls the TableListener, and createAppUsageTable relies on that width
 * to size cells, so it belongs after the callback. Each cell carries an Integer tag built from its
 * day offset and absolute hour. setAppUsageDataToTable rebuilds the same tag from each item's
 * timestamp, finds the cell with findViewWithTag and recolors it through the IUsageColorResolver.
 */
package com.quanorix.appcontrolgui.gui.fragments;

import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.quanorix.appcontrolgui.R;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.common.entities.IUsageItem;
import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.utilities.StringUtils;

import java.util.Calendar;
import java.util.List;

public class UsageTableFragment extends PageContentFragment {

    /**
     * These sizes are read from resources once, when the class is initialised, and shared by every
     * instance.
     */
    public static final int ROW_HEIGHT = GuiResources.getDimensionFromResource(R.dimen.app_usage_table_row_height);
    public static final int LABEL_WIDTH = GuiResources.getDimensionFromResource(R.dimen.app_usage_table_label_width);
    public static final int DIVIDER_SIZE = GuiResources.getDimensionFromResource(R.dimen.app_usage_table_divider_size);

    public LinearLayout m_table;
    /**
     * Horizontal space left for the hour columns after the row label. It is set only inside the
     * posted runnable in bindToView.
     */
    public int m_tableWidth;
    /**
     * Layout weight given to each hour cell, computed per table build from m_tableWidth and the
     * hour span.
     */
    public float m_cellWeight;
    public IUsageColorResolver m_usageColorResolver;
    public TableListener m_tableLoadedListener;

    public UsageTableFragment(IUsageColorResolver usageColorResolver) {
        m_usageColorResolver = usageColorResolver;
    }

    @Override
    public View getView() {
        return m_table;
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);

        m_table = (LinearLayout) view;

        // Posting defers the read until the view has been laid out. Before layout getWidth returns
        // 0.
        m_table.post(new Runnable() {
            @Override
            public void run() {
                m_tableWidth = m_table.getWidth() - LABEL_WIDTH;

                if (m_tableLoadedListener != null) {
                    m_tableLoadedListener.onMeasure();
                }
            }
        });
    }

    public void setOnTableLoadedListener(TableListener listener) {
        m_tableLoadedListener = listener;
    }

    public void createAppUsageTable(int days, int hourBegin, int hourEnd) {
        m_table.removeAllViews();

        // Each hour column is a fixed divider plus a weighted cell, so the divider is taken off
        // the per-hour share. Example: width 960 and hours 8 to 20 give 960 / 12 = 80, minus
        // DIVIDER_SIZE.
        m_cellWeight = m_tableWidth / (float) (hourEnd - hourBegin) - DIVIDER_SIZE;

        setTableHeader(hourBegin, hourEnd);

        Tools tools = AndroidApiServiceManager.get(Tools.class);
        long now = tools.getTimeInMiliseconds();
        for (int day = 0; day < days; ++day) {
            LinearLayout row = createTableRow();

            // Day 0 is the current moment and each later row is 24 hours earlier. The long literal
            // keeps day * 86,400,000 from overflowing int once day reaches 25.
            long currentTimeStamp = now - day * (24 * 60 * 60 * 1000L);
            createRowLabel(generateRowLabel(currentTimeStamp), row);

            createCells(hourBegin, hourEnd, day, row);

            m_table.addView(row);
            // Every day row is followed by a full-width divider view directly in m_table, not
            // inside the row.
            createTableRowDivider(currentTimeStamp);
        }

        RTLHelper.revertView(m_table);
    }

    public final void createCells(int hourBegin, int hourEnd, int day, LinearLayout row) {
        // Hours run over the whole day but only those in [hourBegin, hourEnd) get cells. The tags
        // therefore use absolute hours, which match Calendar.HOUR_OF_DAY of the data.
        for (int hour = 0; hour < 24; ++hour) {
            if (hour >= hourBegin && hour < hourEnd) {
                addCell(row, generateCellTagId(day, hour));
            }
        }
    }

    public final void setTableHeader(int hourBegin, int hourEnd) {
        LinearLayout row = createTableRow();

        // Header labels are thinned out for wide ranges: a span of 16 or more hours labels every
        // third hour, 12 to 15 every second, and fewer labels every hour.
        int divider = getColumnHeaderIndex(hourEnd - hourBegin);

        createRowLabel("", row);

        // Example: hours 6 to 19 is 13 hours, so divider is 2. Labels go at 6, 8 … 16, each
        // spanning 2 hours, and at 18, which spans min(2, 1) = 1. The header widths then add up to
        // the cell columns.
        for (int hour = hourBegin; hour < hourEnd; ++hour) {
            if (hour == hourBegin) {
                createTableHeader(row, String.valueOf(hour), Math.min(divider, hourEnd - hour));
            } else if (insertColumnHeaderEnabled(divider, hour - hourBegin)) {
                createTableHeader(row, String.valueOf(hour), Math.min(divider, hourEnd - hour));
            }
        }

        m_table.addView(row);
    }

    public final int getColumnHeaderIndex(int dif) {
        if (dif >= 16) {
            return 3;
        } else if (dif >= 12) {
            return 2;
        }

        return 1;
    }

    public final boolean insertColumnHeaderEnabled(int divider, int number) {
        // number is the offset from hourBegin, so labels fall on every divider-th column counting
        // from the first.
        return number % divider == 0;
    }

    public final void createTableHeader(LinearLayout row, String value, int divider) {
        TextView textView = new TextView(m_table.getContext());
        textView.setText(value);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, GuiResources.getDimensionFromResource(R.dimen.app_usage_table_text_size));
        textView.setTextAppearance(m_table.getContext(), R.style.AppUsageTableLabel);
        // The divider width is added back and multiplied by the number of hours the header spans,
        // so each header lines up with its divider and cell pairs.
        float widthWeight = (m_cellWeight + DIVIDER_SIZE) * divider;
        textView.setLayoutParams(new TableLayout.LayoutParams(0, ROW_HEIGHT, widthWeight));
        row.addView(textView, new TableRow.LayoutParams(0, ROW_HEIGHT, widthWeight));
    }

    public final LinearLayout createTableRow() {
        LinearLayout row = new LinearLayout(m_table.getContext());

        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, ROW_HEIGHT);
        row.setLayoutParams(rowParams);

        return row;
    }

    public final void addCell(LinearLayout row, int tag) {
        // A divider view comes before every cell, matching the header width formula of (cell
        // weight + divider) per hour.
        View divider = new View(m_table.getContext());
        TableLayout.LayoutParams dividerParams = new TableLayout.LayoutParams(DIVIDER_SIZE, ROW_HEIGHT);
        divider.setLayoutParams(dividerParams);
        row.addView(divider, new TableRow.LayoutParams(DIVIDER_SIZE, ROW_HEIGHT));

        View cellView = new View(m_table.getContext());
        TableLayout.LayoutParams childParams1 = new TableLayout.LayoutParams(0, TableLayout.LayoutParams.MATCH_PARENT, m_cellWeight);
        cellView.setLayoutParams(childParams1);
        cellView.setBackgroundColor(GuiResources.getColorFromResource(R.color.app_usage_table_cell));
        cellView.setTag(tag);
        row.addView(cellView, new TableRow.LayoutParams(0, ROW_HEIGHT, m_cellWeight));
    }

    public final void createTableRowDivider(long currentDate) {
        View divider = new View(m_table.getContext());

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentDate);

        int height = DIVIDER_SIZE;
        // Rows run backwards in time, so the triple-height line under a Monday row separates it
        // from the Sunday before it, and the one under a Saturday row separates it from the Friday
        // before it.
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            height = DIVIDER_SIZE * 3;
        }

        TableLayout.LayoutParams childParams1 = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, height);
        divider.setLayoutParams(childParams1);

        m_table.addView(divider);
    }

    public final void createRowLabel(String value, LinearLayout row) {
        TextView rowLabel = new TextView(m_table.getContext());
        rowLabel.setText(value);
        rowLabel.setTextAppearance(m_table.getContext(), R.style.AppUsageTableLabel);
        rowLabel.setLayoutParams(new TableLayout.LayoutParams(LABEL_WIDTH, ROW_HEIGHT));
        row.addView(rowLabel, new TableRow.LayoutParams(LABEL_WIDTH, ROW_HEIGHT));
    }

    public final String generateRowLabel(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        // Calendar months are zero-based, hence the +1. For example, March 5 becomes "03/05".
        return StringUtils.format("%02d/%02d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    // Cell tags encode the day offset and hour as day * 24 + hour
    public final int generateCellTagId(int day, int hour) {
        // Both branches give 24 * day + hour, and the values are unique for hours 0 to 23. For
        // example, day 2 hour 14 gives 62.
        if (day != 0) {
            return (24 * day) + hour;
        } else {
            return hour;
        }
    }

    public void setAppUsageDataToTable(int days, List<? extends IUsageItem> appUsageDataItemList) {
        Calendar calendar = Calendar.getInstance();

        Tools tools = AndroidApiServiceManager.get(Tools.class);
        calendar.setTimeInMillis(tools.getTimeInMiliseconds());
        int todayDay = calendar.get(Calendar.DAY_OF_YEAR);
        int todayYear = calendar.get(Calendar.YEAR);

        for (IUsageItem appUsageItem : appUsageDataItemList) {

            calendar.setTimeInMillis(appUsageItem.getTimeStamp());

            // Within one year the offset is the distance in day-of-year. For example, today 40 and
            // item 38 give 2.
            int dayOffset = Math.abs(todayDay - calendar.get(Calendar.DAY_OF_YEAR));
            if (calendar.get(Calendar.YEAR) < todayYear) {
                // Across a year end, days left in the item's year are added to today's
                // day-of-year. For example, Jan 2 (day 2) and Dec 31 of a 365-day year give 2 +
                // 365 - 365 = 2. getActualMaximum accounts for leap years.
                dayOffset = todayDay + calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR);
            }
            // Items outside the drawn days or hour range match no tagged view and yield null, so
            // they are skipped.
            View cell = getCellByTag(generateCellTagId(dayOffset, calendar.get(Calendar.HOUR_OF_DAY)));

            if (cell != null) {
                setCellBackground(cell, m_usageColorResolver.getColorResourceId(appUsageItem.getUsage()));
            }
        }
    }

    public final View getCellByTag(int tag) {
        return m_table.findViewWithTag(tag);
    }

    public final void setCellBackground(View cellView, int colorResId) {
        if (cellView != null) {
            // A resource id of 0 or less leaves the cell in its default app_usage_table_cell
            // color.
            if (colorResId > 0) {
                cellView.setBackgroundColor(GuiResources.getColorFromResource(colorResId));
            }
        }
    }

    /**
     * Maps a usage amount to a color resource id. Returning 0 or less keeps the default cell
     * color.
     */
    public interface IUsageColorResolver {
        int getColorResourceId(long usage);
    }

    /**
     * Called once the table width is known, which is the point from which createAppUsageTable can
     * size cells correctly.
     */
    public interface TableListener {
        void onMeasure();
    }
}
