/*
 * Builds a priority legend, a timeline of scheduled days and a slot card for one scheduled entry,
 * plus an interval row whose picker this class opens. onViewCreated paints four legend rows,
 * registers the interval row as sliderRow and hands the timeline its container. bindScheduleSlot
 * and showPicker rely on the rootView and sliderRow set there. The timeline and the legend
 * swatches both take their value resources from Priority.getValueRes.
 */
package app.ui.fragments;

import com.quanorix.app.endpointsecurity.R;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.apps2.PackageInfoHelper;
import app.base3.ViewUtils;
import app.locale.LocaleManager;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resources8.ResourcesHolder;
import app.base3.MenuActions;
import app.control.AppControlRecord;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.tasks2.Priority;
import tasks.TimeRange;
import app.viewmodel.ViewModelFactoryDelegate;
import app.widget.TextRowFragment;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;
import com.quanorix.commongui.gui.controls.fragments.TimeIntervalFragment;

import java.util.List;

public class PriorityFilterFragment extends CompositeFragment implements ViewModelFactoryDelegate {
    public TimelineFragment timeline;
    public View rootView;
    public TextRowFragment sliderRow;

    public PriorityFilterFragment() {
        // Each duration is mapped through Priority.fromDuration to that priority's value resource,
        // the same one bindPriority uses as a colour.
        this.timeline = new TimelineFragment(duration -> Priority.fromDuration(duration).getValueRes());
        setLayoutRes(R.layout.priority_filter_layout);
    }

    public final void bindPriority(View view, Priority priority) {
        // getValueRes is read as a colour resource through Resources.getColor(int, Theme) with no
        // theme and painted as the icon's background.
        view.findViewById(R.id.iconImage).setBackgroundColor(((ResourcesHolder) getViewModel(ResourcesHolder.class)).getResources().getColor(priority.getValueRes(), null));
        ((TextView) view.findViewById(R.id.priorityLabel)).setText(priority.getLabelRes());
    }

    public void updateSlot(TimeRange schedule, int i, int i2) {
        this.timeline.renderDays(schedule.getDays(), i, i2);
    }

    /**
     * Fills the slot card for one entry and writes the hour range into sliderRow. rootView and
     * sliderRow both come from onViewCreated.
     */
    public void bindScheduleSlot(AppControlRecord scheduleEntry, int startHour, int endHour, String label) {
        View findViewById = rootView.findViewById(R.id.slotView);
        ((TextView) findViewById.findViewById(R.id.titleText)).setText(label);
        ViewUtils.setChildText(findViewById, R.id.secondaryText, DateTimeUtils.formatElapsed(scheduleEntry.getStartTime()));
        findViewById.findViewById(R.id.secondaryText).setVisibility(0);
        Drawable drawable = ((PackageInfoHelper) createWithExtras(PackageInfoHelper.class)).getAppIcon(scheduleEntry.getName());
        // An app with no icon from PackageInfoHelper falls back to the default drawable.
        if (drawable == null) {
            drawable = GuiResources.getDrawable(Drawables.defaultIcon);
        }
        ((ImageView) findViewById.findViewById(R.id.iconImage)).setImageDrawable(drawable);
        // Formats whole hours only, zero-padded to two digits, so 8 and 17 give 08:00 - 17:00. The
        // system locale is passed to the formatter, so a locale with its own digits renders the
        // hours in those digits.
        this.sliderRow.setStatusText(String.format(((LocaleManager) getViewModel(LocaleManager.class)).getSystemLocale(), "%02d:00 - %02d:00", new Object[]{Integer.valueOf(startHour), Integer.valueOf(endHour)}));
    }

    public void setItems(List list) {
        this.timeline.highlightEvents(list);
    }

    public void setListener(TimelineFragment.LayoutListener layoutListener) {
        this.timeline.setReadyListener(layoutListener);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Saved first because bindScheduleSlot and showPicker look views up from it.
        this.rootView = view;
        bindPriority(view.findViewById(R.id.priorityLowRow), Priority.LOW);
        bindPriority(view.findViewById(R.id.priorityNormalRow), Priority.NORMAL);
        bindPriority(view.findViewById(R.id.priorityMediumRow), Priority.MEDIUM);
        bindPriority(view.findViewById(R.id.priorityHighRow), Priority.HIGH);
        this.sliderRow = (TextRowFragment) addChildWithIndex(view.findViewById(R.id.sliderTitle), R.string.intervalRowTitle, R.color.defaultColor);
        this.timeline.onViewCreated(view.findViewById(R.id.timelineContainer));
        RTLHelper.revertView(view.findViewById(R.id.slotView));
    }

    /**
     * Opens a new interval picker on each call, starting at hour i and minute i2. sliderRow is the
     * picker's callback, and the confirm action is its positive button.
     */
    public void showPicker(TimeIntervalFragment.OnIntervalSelectedListener onIntervalSelectedListener, int i, int i2) {
        TimeIntervalFragment timeIntervalFragment = new TimeIntervalFragment();
        timeIntervalFragment.setCallback(this.sliderRow);
        timeIntervalFragment.setListener(onIntervalSelectedListener);
        timeIntervalFragment.setTitleResId(R.string.intervalPickerTitle);
        timeIntervalFragment.setInitialHour(i);
        timeIntervalFragment.setInitialMinute(i2);
        timeIntervalFragment.setPositiveAction(MenuActions.CONFIRM);
        timeIntervalFragment.show(this.rootView);
    }
}
