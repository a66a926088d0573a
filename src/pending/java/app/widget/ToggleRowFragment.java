/*
 * A row with a check box whose state drives the status level, the status text and whether the row
 * is enabled. User changes go through onCheckedChanged, which sends a CHECKED_CHANGED event and
 * notifies the listener. setToggled changes the box with ignoreChanges raised, so neither of those
 * happens. Optional checked and unchecked texts replace the status text when their flags are set,
 * and updateText reapplies them after each change.
 */
package app.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import config.LicenseType;
import com.quanorix.framework.commands.CommandHelper;
import events.EventType;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Ids;
import app.resid.ResourceIds;
import state.ItemState;

public class ToggleRowFragment extends TextRowFragment implements CompoundButton.OnCheckedChangeListener {
	
	public interface ToggleListener {
		
		void onToggled(ToggleRowFragment statusBox);
	}
	
	
	public CheckBox toggleBox;
	/**
	 * Raised only around a programmatic setChecked, so onCheckedChanged skips the level change,
	 * the event and the listener.
	 */
	public boolean ignoreChanges = false;
	public ToggleListener changeListener;
	public View containerView;
	public StatusLevel checkedLevel = StatusLevel.NORMAL;
	public StatusLevel uncheckedLevel = StatusLevel.DISABLED;
	
	public int uncheckedTextRes = ResourceIds.status_disabled;
	public int checkedTextRes = ResourceIds.status_enabled;
	public boolean hasCheckedText = false;
	public boolean hasUncheckedText = false;
	
	
	public void setToggleListener(ToggleListener listener) {
		this.changeListener = listener;
	}
	
	
	public void setToggled(boolean enabled) {
		
		// In the free version with an active UI the box is not changed from code; only the text is
		// refreshed.
		if (getWindowMode() == LicenseType.PREMIUM || !isUiActive()) {
			this.ignoreChanges = true;
			toggleBox.setChecked(enabled);
			this.ignoreChanges = false;
			
			// Calling super skips this class's override, which would store the level as
			// checkedLevel.
			super.setStatusLevel(enabled ? checkedLevel : uncheckedLevel);
			
			setRootEnabled(enabled);
		}
		
		updateText();
	}
	
	
	public void setUncheckedLevel(StatusLevel level) {
		this.uncheckedLevel = level;
	}
	
	
	public void setCheckedTextRes(int checkedTextRes) {
		this.checkedTextRes = checkedTextRes;
		this.hasCheckedText = true;
		
		updateText();
	}
	
	
	public void setUncheckedTextRes(int uncheckedTextRes) {
		this.uncheckedTextRes = uncheckedTextRes;
		this.hasUncheckedText = true;
		
		updateText();
	}
	
	
	public boolean isToggled() {
		return toggleBox.isChecked();
	}
	
	
	public void setToggleFlags(boolean hasCheckedText, boolean hasUncheckedText) {
		
		this.hasCheckedText = hasCheckedText;
		this.hasUncheckedText = hasUncheckedText;
		
		updateText();
	}
	
	
	@Override
	public void setWindowMode(LicenseType Wmode) {
		
		super.setWindowMode(Wmode);
		
		// In the free version, a click on the box goes to this fragment's click handling and the
		// container takes clicks. Otherwise the container uses the stored clickable flag, and
		// check changes are listened to.
		if (Wmode == LicenseType.FREE && isUiActive()) {
			toggleBox.setOnClickListener(this);
			
			containerView.setClickable(true);
			
		} else {
			containerView.setClickable(isClickable());
			
			toggleBox.setOnCheckedChangeListener(this);
		}
	}
	
	
	@Override
	public void bindToView(View rootView) {
		
		toggleBox = (CheckBox) rootView.findViewById(Ids.toggle);
		toggleBox.setTag(this);
		
		// A tap toggles the box; a drag sets it to the side where the finger is released.
		toggleBox.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean touchActive;
			
			
			public boolean startedOnRight;
			
			
			@Override
			public boolean onTouch(View checkBox, MotionEvent event) {
				
				// getWidth() / 2 is integer division, so a width of 101 gives a centre of 50.
				float checkBoxCenter = checkBox.getWidth() / 2;
				
				boolean handled = false;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						
						// The side where the finger went down is remembered, to tell a tap apart
						// from a drag across the centre.
						this.startedOnRight = event.getX() > checkBoxCenter;
						this.touchActive = true;
						
						handled = true;
						break;
						
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						if (this.touchActive) {
							boolean fingerIsOnRight = event.getX() > checkBoxCenter;
							// Releasing on the same side as the press toggles the box; crossing
							// the centre sets it to the release side, with right meaning checked.
							// For example, with width 100, a press at 20 and a release at 80 give
							// checked.
							if (this.startedOnRight == fingerIsOnRight) {
								((CheckBox) checkBox).toggle();
								
							} else {
								((CheckBox) checkBox).setChecked(fingerIsOnRight);
							}
						}
						
						this.touchActive = false;
						
						handled = true;
						break;
				}
				
				// Down, up and cancel are consumed; other actions, such as moves, return false.
				return handled;
			}
		});
		
		containerView = rootView;
		
		super.bindToView(rootView);
		// The stored clickable flag is set to false after the inherited binding, so re-enabling
		// the row never makes it clickable.
		setRootClickable(false);
	}
	
	
	@Override
	public void performDefaultAction() {
		
		// hasImage is true when the action button sits inside the action container.
		boolean hasImage = getView().findViewById(Ids.action_button).getParent().equals(getView().findViewById(Ids.action_container));
		CheckBox toggleBoxView = (CheckBox) getView().findViewById(Ids.toggle);
		
		// Without that image, the default action flips the box. With it, a checked box runs the
		// row action and an unchecked box gets checked.
		if (!hasImage && toggleBoxView != null) {
			toggleBoxView.setChecked(!toggleBoxView.isChecked());
			
		} else if (toggleBoxView != null) {
			if (toggleBoxView.isChecked()) {
				handleAction(getView().getId());
				
			} else {
				toggleBoxView.setChecked(!toggleBoxView.isChecked());
			}
		}
	}
	
	
	@Override
	public void applyLockState(LockState lockState) {
		
		// INVISIBLE keeps the box's space in the layout while the row is locked.
		toggleBox.setVisibility(lockState.isLocked() ? View.INVISIBLE : View.VISIBLE);
		
		super.applyLockState(lockState);
	}
	
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Programmatic changes skip the level change and the event, but the enabled state and text
		// below are still updated.
		if (!this.ignoreChanges) {
			super.setStatusLevel(isChecked ? checkedLevel : uncheckedLevel);
			
			CommandHelper.send(EventType.CHECKED_CHANGED, buttonView);
		}
		
		// An unchecked row is disabled, which also makes it unclickable.
		setRootEnabled(isChecked);
		updateText();
		
		if (changeListener != null && !this.ignoreChanges) {
			changeListener.onToggled(this);
		}
	}
	
	
	@Override
	public void setStatusLevel(StatusLevel level) {
		// The level is always stored as the checked level, but it is applied only when the current
		// level is not DISABLED, so a row currently at DISABLED keeps that look.
		this.checkedLevel = level;
		if (getStatusLevel() != StatusLevel.DISABLED) {
			super.setStatusLevel(level);
		}
	}
	
	
	@Override
	public void applyState(ItemState state) {
		super.applyState(state);
		
		// The state's match level also serves as the unchecked level, and it is set before
		// setToggled so the box's first level uses it.
		setUncheckedLevel(state.getMatchLevel());
		
		setToggled(state.isToggled());
		setToggleFlags(state.hasCheckedText(), state.hasUncheckedText());
	}
	
	
	@Override
	public void setStatusTextRes(int statusTextRes) {
		// While unchecked, the unchecked text resource replaces whatever was passed in.
		if (toggleBox.isChecked()) {
			super.setStatusTextRes(statusTextRes);
		} else {
			super.setStatusTextRes(this.uncheckedTextRes);
		}
	}
	
	
	@Override
	public void setStatusText(String statusText) {
		
		if (toggleBox.isChecked()) {
			super.setStatusText(statusText);
		} else {
			// While unchecked, the unchecked text is shown only when its flag is set.
			if (hasUncheckedText) {
				super.setStatusText(GuiResources.getString(this.uncheckedTextRes));
			} else {
				super.setStatusText(statusText);
			}
		}
	}
	
	
	/**
	 * Uses the inherited setter directly, so the overrides above cannot substitute the unchecked
	 * text. Nothing changes when the flag for the current state is off.
	 */
	public final void updateText() {
		if (toggleBox.isChecked()) {
			if (hasCheckedText) {
				super.setStatusTextRes(this.checkedTextRes);
			}
			
		} else if (hasUncheckedText) {
			super.setStatusTextRes(this.uncheckedTextRes);
		}
	}
}
