/*
 * A list row with a title, status icon and badge, an optional action button, an upgrade button and
 * a lock overlay, all found by id in bindViews, which must run before setters that use rowView,
 * iconView or titleView. The status level picks the row background and the badge icon. ItemState,
 * lock state and window mode decide whether the row is enabled, clickable, visible and locked.
 * Clicks on the action button pass an access check before the default row action runs; other
 * clicks go to the inherited handling.
 */
package app.widget;

import android.view.View;
import android.widget.TextView;

import app.base3.PresenterScreen;
import app.base3.SelectionListener;
import app.base3.ViewUtils;
import com.quanorix.commongui.gui.common.fragments.BaseFragment;
import config.LicenseType;
import app.config6.NotificationSeverity;
import app.overlay.ActivityLauncher;
import app.resid.Drawables;
import app.resid.Ids;
import state.ItemState;
import com.quanorix.commongui.gui.helpers.RTLHelper;

public class StatusRowFragment extends BaseFragment {
	
	public enum StatusLevel {
		NORMAL,
		INFORMATION,
		ATTENTION_REQUIRED,
		SECURITY_RISK,
		DISABLED,
		REMOVED;
		
		/**
		 * Builds a new array in declaration order on each call.
		 */
		public static StatusLevel[] allValues() {
			StatusLevel[] values = new StatusLevel[6];
			values[0] = NORMAL;
			values[1] = INFORMATION;
			values[2] = ATTENTION_REQUIRED;
			values[3] = SECURITY_RISK;
			values[4] = DISABLED;
			values[5] = REMOVED;
			return values;
		}
		
		public static StatusLevel fromLicenseLevel(NotificationSeverity level) {
			// Any severity without its own case maps to DISABLED.
			switch (level) {
			case NORMAL:
				return NORMAL;
			case ATTENTION_REQUIRED:
				return ATTENTION_REQUIRED;
			case INFORMATION:
				return INFORMATION;
			case SECURITY_RISK:
				return SECURITY_RISK;
			default:
				return DISABLED;
			}
		}
	}
	
	public enum LockState {
		UNLOCKED,
		LOCKED,
		LOCKED_WITH_CLICKS_DISABLED;
		
		public static LockState[] allValues() {
			LockState[] values = new LockState[3];
			values[0] = UNLOCKED;
			values[1] = LOCKED;
			values[2] = LOCKED_WITH_CLICKS_DISABLED;
			return values;
		}
		
		public boolean isLocked() {
			// Both locked states count as locked.
			return this == LOCKED || this == LOCKED_WITH_CLICKS_DISABLED;
		}
	}
	
	public View rowView;
	public TextView titleView;
	public View iconView;
	public View badgeView;
	/**
	 * The requested clickable state of the row, kept apart from enabled so that re-enabling the
	 * row restores it.
	 */
	public boolean clickable = true;
	public View actionView;
	public View upgradeView;
	public View lockView;
	
	/**
	 * Icon set through setIconRes, where 0 means no icon; setStatusLevel updates the badge only
	 * while this is non-zero.
	 */
	public int iconRes;
	
	public StatusLevel statusLevel = StatusLevel.NORMAL;
	
	/**
	 * Only the three alert levels have a badge icon; every other level returns 0, which
	 * setStatusLevel passes on to clear the badge background.
	 */
	public static int getIconRes(final StatusLevel level) {
		switch (level) {
		case INFORMATION:
			return Drawables.status_icon_information;
		case ATTENTION_REQUIRED:
			return Drawables.status_icon_attention;
		case SECURITY_RISK:
			return Drawables.status_icon_risk;
		default:
			return 0;
		}
	}
	
	
	/**
	 * REMOVED gets its own background although it has no icon; NORMAL, DISABLED and any other
	 * level share the normal background.
	 */
	public static int getBackgroundRes(final StatusLevel level) {
		switch (level) {
		case INFORMATION:
			return Drawables.status_background_information;
		case ATTENTION_REQUIRED:
			return Drawables.status_background_attention;
		case SECURITY_RISK:
			return Drawables.status_background_risk;
		case REMOVED:
			return Drawables.status_background_removed;
		default:
			return Drawables.status_background_normal;
		}
	}
	
	
	@Override
	public void notifyClick(int controlId) {
		// The action button counts only when the row is accessible; otherwise its click goes to
		// handleAction like any other id.
		if (controlId == Ids.action_button && isAccessible()) {
        	// The default action runs from the callback, after the selection step for this access
        	// level is done.
        	onSelected(getAccessLevel(), new SelectionListener.DoneCallback() {
				@Override
				public void onDone() {
					performDefaultAction();
				}
			});
        	
        } else if (controlId == Ids.upgrade_button) {
        	// The upgrade button opens the PresenterScreen activity.
        	ActivityLauncher.startActivity(PresenterScreen.class);
        	
        } else {
        	handleAction(controlId);
        }
	}
	
	
	@Override
	public void setWindowMode(LicenseType Wmode) {
		super.setWindowMode(Wmode);
		
		if (lockView != null) {
			// The lock overlay shows only when the UI is active in FREE mode, with an alternate
			// background in right-to-left languages; in every other case its background is cleared
			// and it is hidden.
			if (isUiActive() && Wmode == LicenseType.FREE) {
				lockView.setVisibility(View.VISIBLE);
				lockView.setBackgroundResource(RTLHelper.isRtlLanguage() ? Drawables.lock_background_alternate : Drawables.lock_background);
			} else {
				lockView.setBackgroundDrawable(null);
				lockView.setVisibility(View.GONE);
			}
		}
	}
	
	
	@Override
	public void refresh() {
		super.refresh();
		
		// The action button follows accessibility on each refresh.
		setActionVisible(isAccessible());
	}
	
	
	public void bindViews(View rootView) {
		rowView = rootView;
		rootView.setOnClickListener(this);
		// Reapplies the stored clickable flag, so setRootClickable calls made before binding take
		// effect.
		rowView.setClickable(clickable);
		
		// Subclasses can point the action at a different view by overriding getButtonId.
		actionView = rootView.findViewById(getButtonId());
		if (actionView != null) {
			actionView.setTag(this);
			actionView.setOnClickListener(this);
		}
		
		upgradeView = rootView.findViewById(Ids.upgrade_button);
		if (upgradeView != null) {
			upgradeView.setOnClickListener(this);
		}
		
		iconView = rootView.findViewById(Ids.icon);
		badgeView = rootView.findViewById(Ids.badge);
		
		titleView = (TextView) rootView.findViewById(Ids.title);
		
		lockView = rowView.findViewById(Ids.lock_overlay);
		if (lockView != null) {
			lockView.setOnClickListener(this);
			// The lock overlay starts hidden until setWindowMode decides.
			lockView.setVisibility(View.GONE);
		}
		
		RTLHelper.revertView(rowView);
	}
	
	
	public int getRootId() {
		return rowView.getId();
	}
	
	
	public int getButtonId() {
		return Ids.action_button;
	}
	
	
	public StatusLevel getStatusLevel() {
		return statusLevel;
	}
	
	
	public boolean isClickable() {
		return clickable;
	}
	
	
	public void performDefaultAction() {
		// Sends the row's own id through the inherited click handling, as if the row itself had
		// been clicked.
		handleAction(rowView.getId());
	}
	
	
	public void handleAction(int controlId) {
		super.notifyClick(controlId);
	}
	
	
	public void setIconShown(boolean shown) {
		
		View iconContainer = rowView.findViewById(Ids.icon_container);
		ViewUtils.setVisible(iconContainer, shown);
	}
	
	
	public void setRootEnabled(boolean enabled) {
		if (enabled) {
			rowView.setEnabled(true);
			// Re-enabling restores the stored clickable flag; disabling always makes the row
			// unclickable but leaves the flag unchanged.
			rowView.setClickable(clickable);
		} else {
			rowView.setEnabled(false);
			rowView.setClickable(false);
		}
	}
	
	
	public void setIconRes(int iconId) {
		this.iconRes = iconId;
		
		// A non-zero id draws and shows the icon together with the badge; with 0, both are hidden
		// when an icon view exists.
		if (iconId != 0) {
			iconView.setBackgroundResource(iconRes);
			iconView.setVisibility(View.VISIBLE);
			if (badgeView != null) {
				badgeView.setVisibility(View.VISIBLE);
			}
			
		} else if (iconView != null) {
			iconView.setVisibility(View.GONE);
			if (badgeView != null) {
				badgeView.setVisibility(View.GONE);
			}
		}
	}
	
	
	public void setRootClickable(boolean clickable) {
		
		this.clickable = clickable;
		if (rowView != null) {
			rowView.setClickable(clickable);
		}
	}
	
	
	public void applyLockState(LockState state) {
		
		if (upgradeView != null) {
			upgradeView.setVisibility(state.isLocked() ? View.VISIBLE : View.GONE);
			
			// A locked row hides the action button, and an unlocked row shows it only when
			// accessible. Neither happens unless an upgrade button exists.
			setActionVisible(!state.isLocked() && isAccessible());
		}
	}
	
	
	public void setTitleRes(int textId) {
		titleView.setText(textId);
	}
	
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	
	public void setStatusLevel(StatusLevel level) {
		this.statusLevel = level;
		
		int iconId = 0;
		int backgroundId = getBackgroundRes(level);
		
		// The row is re-enabled first, so moving from DISABLED to another level undoes the earlier
		// disable.
		setRootEnabled(true);
		
		switch (level) {
		case DISABLED:
			setRootEnabled(false);
			break;
		case REMOVED:
			break;
		case NORMAL:
			break;
		default:
			iconId = getIconRes(level);
			break;
		}
		
		// The badge changes only when a row icon was set, and NORMAL, DISABLED and REMOVED pass 0,
		// which clears it. For example, an ATTENTION_REQUIRED row with an icon keeps its icon and
		// gets the attention badge and the attention background.
		if (this.iconRes != 0) {
			iconView.setBackgroundResource(this.iconRes);
			badgeView.setBackgroundResource(iconId);
		}
		
		rowView.setBackgroundResource(backgroundId);
	}
	
	
	public void setRootVisible(boolean visible) {
		rowView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
	
	
	public void applyState(ItemState state) {
		// Enabled is applied before clickable, so the clickable flag from the state is stored and
		// applied last.
		setRootEnabled(state.isEnabled());
		setRootVisible(state.isVisible());
		setRootClickable(state.isClickable());
		
		setUiActive(state.isUiActive());
		setAccessLevel(state.getAccessLevel());
	}
	
	
	public final void setActionVisible(boolean visible) {
		if (actionView != null) {
			actionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
	
	
	@Override
	public View getRootView() {
		return rowView;
	}
}
