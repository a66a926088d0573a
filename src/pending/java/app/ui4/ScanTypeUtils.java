/*
 * Maps scan schedules and scan types to string resources for the UI. ScheduleInterval pairs a day
 * count with a label, builds the choice list for a picker, and finds the label for a day count,
 * falling back to the custom title for any count not in the enum; getScanTitleRes picks a title
 * for each ScanType.
 */
package app.ui4;

import java.util.ArrayList;
import java.util.List;

import scanner.R;

import scanning.ScanRequest;

import app.widget.ResourceChoice;

public abstract class ScanTypeUtils {

    public enum ScheduleInterval {
        ONE_DAY(1, commonui.R.string.interval_one_day),
        THREE_DAYS(3, commonui.R.string.interval_three_days),
        SEVEN_DAYS(7, commonui.R.string.interval_seven_days),
        FOURTEEN_DAYS(14, commonui.R.string.interval_fourteen_days),
        THIRTY_DAYS(30, commonui.R.string.interval_thirty_days),
        NINETY_DAYS(90, commonui.R.string.interval_ninety_days),
        ONE_YEAR(365, commonui.R.string.interval_one_year);

        public int days;
        public int labelRes;

        ScheduleInterval(int i, int i2) {
            this.days = i;
            this.labelRes = i2;
        }

        /**
         * Returns a new array on each call, in the same order as the declarations.
         */
        public static ScheduleInterval[] getAll() {
            return new ScheduleInterval[]{ONE_DAY, THREE_DAYS, SEVEN_DAYS, FOURTEEN_DAYS, THIRTY_DAYS, NINETY_DAYS, ONE_YEAR};
        }

        /**
         * Example: i=7 gives the seven interval choices in declaration order; i=5 matches none, so
         * an eighth choice, custom with value 5, goes at index 0.
         */
        public static List<ResourceChoice> buildOptions(int i) {
            List<ResourceChoice> arrayList = new ArrayList<>();
            boolean z = false;
            for (ScheduleInterval scheduleInterval : values()) {
                arrayList.add(new ResourceChoice(scheduleInterval.labelRes, Integer.valueOf(scheduleInterval.days)));
                if (!z && scheduleInterval.days == i) {
                    z = true;
                }
            }
            // a value outside the predefined intervals is offered first as a custom entry
            if (!z) {
                arrayList.add(0, new ResourceChoice(R.string.shortcut_custom_title, Integer.valueOf(i)));
            }
            return arrayList;
        }

        public static int findLabelRes(int i) {
            // Example: 14 returns the fourteen-day label, while 5 returns the custom title.
            int i2 = R.string.shortcut_custom_title;
            for (ScheduleInterval scheduleInterval : values()) {
                if (scheduleInterval.days == i) {
                    return scheduleInterval.labelRes;
                }
            }
            return i2;
        }

        public int getLabelRes() {
            return this.labelRes;
        }
    }

    public static int getScanTitleRes(ScanRequest.ScanType scanType) {
        switch (scanType) {
            case ON_DEMAND:
                return R.string.scan_on_demand_title;
            case SCAN_WHILE_CHARGING:
                return R.string.scan_application_while_charging;
            case ON_IDLE:
            // These three types share one title, and any type not listed falls back to the
            // on-demand title.
            case SCHEDULED:
            case FIRST_SCAN:
                return R.string.scan_application_on_idle;
            case REMOTE_SCAN:
                return R.string.remote_management_requested_scan;
            default:
                return R.string.scan_on_demand_title;
        }
    }
}
