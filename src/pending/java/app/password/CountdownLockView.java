/*
 * Fragment that turns a root view into a remaining-time entry with a confirm dialog. bindView
 * stores the view, routes its clicks here, hides it and subscribes clickHandler to the
 * PickerController. Tapping the timeText id fills the controller with title, message, CANCEL and
 * CONFIRM. Choosing CONFIRM calls the listener's onCountdownFinished. showTimeLeft formats
 * milliseconds with DateTimeUtils.formatHoursMinutes into the lockTimeLeft text.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.base3.MenuActions;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resources.ids.ResourceIdBlockTwo;
import app.widget.PickerController;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

public class CountdownLockView extends BaseFragment {

    public final PickerController controller = new PickerController();
    public CountdownListener listener;
    public View buttonView;
    public final ClickListener clickHandler = new ClickListener() {
        @Override
        public void onItemSelected(int i) {
            // Only CONFIRM with a listener set triggers onCountdownFinished; other ids and a null
            // listener are ignored.
            if (MenuActions.CONFIRM.getResolvedId() == i && getListener(CountdownLockView.this) != null) {
                getListener(CountdownLockView.this).onCountdownFinished();
            }
        }

        @Override
        public void onRestricted() {
        }
    };

    public interface CountdownListener {
        void onCountdownFinished();
    }

    public static CountdownListener getListener(CountdownLockView lockView) {
        return lockView.listener;
    }

    @Override
    public void notifyClick(int resourceId) {
        // The dialog is prepared before the superclass handles the click.
        if (R.id.timeText == resourceId) {
            showButtons();
        }
        super.notifyClick(resourceId);
    }

    public void bindView(View rootView) {
        buttonView = rootView;

        rootView.setOnClickListener(this);
        // Starts GONE until the owning screen calls setVisible.
        rootView.setVisibility(View.GONE);
        controller.addListener(clickHandler);
    }

    public void stopIfRunning() {
        if (isRunning()) {
            controller.confirmAndClose();
        }
    }

    public boolean isRunning() {
        // controller is final and set at construction, so it is never null here.
        return controller.canProceed();
    }

    public void updateTime(long remainingMillis) {
        // Same effect as showTimeLeft; this is the entry point refreshStatus uses.
        showTimeLeft(remainingMillis);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void showTimeLeft(long remainingMillis) {
        // Negative values such as -1 leave the previous text unchanged; zero is still shown.
        if (remainingMillis >= 0) {
            // Needs bindView to have run; a layout without timeText is skipped.
            TextView textView = (TextView) buttonView.findViewById(R.id.timeText);
            if (textView != null) {
                textView.setText(GuiResources.getText(ResourceIdBlockTwo.lockTimeLeft, DateTimeUtils.formatHoursMinutes(remainingMillis)));
            }
        }
    }

    public void setVisible(boolean visible) {
        buttonView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showButtons() {
        controller.setButtons(ResourceIdBlockTwo.lockDialogTitle,
                              ResourceIdBlockTwo.lockDialogMessage,
                              MenuActions.CANCEL,
                              MenuActions.CONFIRM);
        controller.applyView(buttonView);
    }
}
