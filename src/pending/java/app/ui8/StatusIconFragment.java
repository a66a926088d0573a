/*
 * Clickable status tile. onViewCreated caches the root, the icons and the title, and makes the
 * whole root clickable into this fragment. updateStatusIcon maps a TrayStatus to a main status
 * drawable and a secondary indicator, sets whether the tile is clickable, and animates the status
 * icon. setWindowMode shows a free badge and hides both status icons in FREE mode, but only when a
 * toggle icon exists and the UI is active. release removes the root's click listener before the
 * base release runs.
 */
package app.ui8;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base3.ViewUtils;
import app.config6.LicenseType2;
import app.config6.TrayStatus;
import app.resid.Drawables;
import app.resid.Ids;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.support2.ViewStyleUtils;

import com.quanorix.commongui.gui.common.fragments.ClickableFragment;

public class StatusIconFragment extends ClickableFragment {
    public View rootView;
    public ImageView secondaryIcon;
    public ImageView iconView;
    public ImageView statusIcon;
    public TextView titleView;
    public ImageView toggleIcon;

    @Override
    public void release() {
        // rootView stays null if onViewCreated never ran, so the listener is cleared only when the
        // root exists.
        View view = this.rootView;
        if (view != null) {
            view.setOnClickListener(null);
        }
        super.release();
    }

    @Override
    public void setWindowMode(LicenseType2 mode) {
        super.setWindowMode(mode);
        // Without a toggle icon, or while the UI is inactive, the badge and the status icons are
        // left unchanged.
        if (this.toggleIcon != null && isUiActive()) {
            boolean isFree = mode == LicenseType2.FREE;
            ImageView imageView = this.toggleIcon;
            int resId = Drawables.freeBadge;
            // In FREE mode the badge is set, using the alternate drawable for right-to-left
            // languages; in any other mode the badge image is cleared.
            if (isFree) {
                if (RTLHelper.isRtlLanguage()) {
                    resId = Drawables.freeBadgeAlternate;
                }
                imageView.setImageResource(resId);
            } else {
                imageView.setImageDrawable(null);
            }
            // The status and secondary icons are visible exactly when the badge is not, e.g. FREE
            // hides both, and any other mode shows both.
            ViewUtils.setVisible(this.statusIcon, !isFree);
            ViewUtils.setVisible(this.secondaryIcon, !isFree);
        }
    }

    public void onViewCreated(View rootView) {
        this.rootView = rootView;
        // The whole root is the click target; release later clears this listener.
        rootView.setOnClickListener(this);
        this.secondaryIcon = (ImageView) rootView.findViewById(Ids.secondaryIcon);
        this.statusIcon = (ImageView) rootView.findViewById(Ids.statusIcon);
        this.iconView = (ImageView) rootView.findViewById(Ids.icon);
        this.titleView = (TextView) rootView.findViewById(Ids.title);
        this.toggleIcon = (ImageView) rootView.findViewById(Ids.toggleIcon);
        RTLHelper.revertView(this.rootView);
    }

    public void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setTitleResource(int title) {
        this.titleView.setText(title);
    }

    public void setSelectedState(boolean state) {
        this.rootView.setSelected(state);
    }

    public void updateStatusIcon(TrayStatus stateOverride) {
        TrayStatus status = stateOverride;
        int secondaryIconId;
        boolean clickable = true;
        int res = 0;
        // A null override is treated as NORMAL.
        if (status == null) {
            status = TrayStatus.NORMAL;
        }
        switch (status) {
            case NORMAL:
                res = Drawables.statusNormal;
                secondaryIconId = Drawables.indicatorNormal;
                break;
            case INFORMATION:
                res = Drawables.statusInformation;
                secondaryIconId = Drawables.indicatorInformation;
                break;
            case ATTENTION_REQUIRED:
                res = Drawables.statusAttention;
                secondaryIconId = Drawables.indicatorAttention;
                break;
            case SECURITY_RISK:
                res = Drawables.statusRisk;
                secondaryIconId = Drawables.indicatorRisk;
                break;
            // The three background-progress states share the progress drawable and differ only in
            // their indicator, e.g. BACKGROUND_PROGRESS_SECURITY_RISK gives statusProgress with
            // indicatorRisk.
            case BACKGROUND_PROGRESS:
                res = Drawables.statusProgress;
                secondaryIconId = Drawables.indicatorNormal;
                break;
            case BACKGROUND_PROGRESS_ATTENTION_REQUIRED:
                res = Drawables.statusProgress;
                secondaryIconId = Drawables.indicatorAttention;
                break;
            case BACKGROUND_PROGRESS_SECURITY_RISK:
                res = Drawables.statusProgress;
                secondaryIconId = Drawables.indicatorRisk;
                break;
            // DISABLED and TURNED_OFF use the same off drawables, but only DISABLED makes the tile
            // unclickable.
            case DISABLED:
                secondaryIconId = Drawables.indicatorOff;
                clickable = false;
                res = Drawables.statusOff;
                break;
            case TURNED_OFF:
                secondaryIconId = Drawables.indicatorOff;
                res = Drawables.statusOff;
                break;
            // Any other value leaves both resource ids at 0 and the tile clickable.
            default:
                secondaryIconId = 0;
                break;
        }
        // Runs for every status, so each call fully replaces the icons and clickability from the
        // previous call.
        this.statusIcon.setImageResource(res);
        // The indicator is passed through RTLHelper.revertBitmap and set as a bitmap, while the
        // main icon is set by resource id.
        this.secondaryIcon.setImageBitmap(RTLHelper.revertBitmap(secondaryIconId));
        this.rootView.setClickable(clickable);
        ViewStyleUtils.startAnimation(this.statusIcon);
    }
}
