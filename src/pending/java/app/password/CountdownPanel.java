/*
 * Password panel that adds a remaining-time label and can hide its code field. onBindView looks up
 * both views, reverts the root for right-to-left layouts and runs onModeSetup.
 * setInputEnabled(false) hides the field, and hasInputText then reports true regardless of the
 * superclass check. showRemainingTime turns milliseconds into a minute or hour message.
 */
package app.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.base3.ViewUtils;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Layouts;
import app.resources.ids.ResourceIdBlockTwo;
import app.resid.Ids;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.SearchFragment;

/**
 * Password input panel that can also show the remaining time.
 */
public class CountdownPanel extends SearchFragment {

    public TextView remainingText;
    /**
     * Starts enabled, so hasInputText defers to the superclass until setInputEnabled(false) is
     * called.
     */
    public boolean inputEnabled = true;
    public EditText codeInput;

    public CountdownPanel() {
        setLayoutRes(Layouts.countdownPanel);
    }

    @Override
    public void onBindView(View rootView) {
        super.onBindView(rootView);

        remainingText = (TextView) rootView.findViewById(Ids.remainingText);
        codeInput = (EditText) rootView.findViewById(Ids.codeInput);

        RTLHelper.revertView(rootView);
        onModeSetup();
    }

    /**
     * No input is required while the code field is disabled.
     */
    @Override
    public boolean hasInputText() {
        return !inputEnabled || super.hasInputText();
    }

    public void showRemainingTime(int timeMillis) {
        // Integer division truncates: 59,999 ms gives 0 minutes, and 5,400,000 ms gives 90
        // minutes, hence 1 hour. Only 1 and 4 hours have messages; 3 hours, for example, logs the
        // count and leaves remainingText unchanged.
        int minutes = timeMillis / 60 / 1000;
        if (minutes >= 60) {
            int hours = minutes / 60;
            if (hours == 1) {
                remainingText.setText(GuiResources.getString(ResourceIdBlockTwo.remainingOneHour));
            } else if (hours == 4) {
                remainingText.setText(GuiResources.getString(ResourceIdBlockTwo.remainingFourHours));
            } else {
                Logger.asType(Type.VERBOSE).set("hours", hours).log("acabb295d2b0079787bd7bbe328f29919ee1ab927977af666c60e32298a9c5d8");
            }
        } else {
            remainingText
                .setText(GuiResources.getString(ResourceIdBlockTwo.remainingMinutes, minutes));
        }
    }

    public void setInputEnabled(boolean enabled) {
        // The flag and the visibility change together, so hasInputText matches what the user can
        // see.
        inputEnabled = enabled;
        ViewUtils.setVisible(codeInput, enabled);
    }
}
