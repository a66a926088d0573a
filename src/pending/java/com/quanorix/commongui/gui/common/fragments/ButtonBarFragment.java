/*
 * Runs a bar of two buttons inside a container view and maps up to two menu items onto them.
 * bindContainer must run first: it finds both buttons and makes this object their click listener,
 * and showItems, setFirstEnabled and setSecondEnabled then use those buttons directly. showItems
 * stores each item next to its button, so a click can find its item by view id. handleButtonClick
 * runs the item's access level through checkAccess, and only the callback from that check passes
 * the resolved id to selectionListener. hide, reset, isShowing and setEnabledState all check for a
 * null container.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.Button;

import app.base3.AccessRequest;
import app.base3.MenuItem;

import app.resid.Dimens;
import app.resid.Ids;

import com.quanorix.commongui.androidapi.GuiResources;

import com.quanorix.commongui.gui.helpers.RTLHelper;

public class ButtonBarFragment extends BaseFragment {
    public Button firstButton;
    /**
     * Items bound by showItems; a null entry means its button is hidden, and clicks on it are
     * ignored.
     */
    public MenuItem secondItem;
    public MenuItem firstItem;
    public Button secondButton;
    /**
     * Read when the access-check callback runs, not when the click happens, so release() also
     * silences callbacks still pending.
     */
    public ClickListener selectionListener;
    public boolean paddingEnabled = false;
    public View container;
    /**
     * Dimension resource added to the base side padding when applyPadding is called with compact
     * true.
     */
    public int paddingResource;
    /**
     * Set by showItems and cleared by hide; isShowing also needs a bound container.
     */
    public boolean visible;
    public boolean enabledState;
    public boolean compact;

    public ButtonBarFragment() {
        this.paddingResource = Dimens.buttonBarExtraPadding;
        this.visible = false;
        this.enabledState = false;
        this.compact = false;
    }

    @Override
    public void handleClick(View view) {
        int viewId = view.getId();
        // Only the two button ids are routed to items; any other view goes straight to the
        // superclass.
        if (viewId == Ids.firstButton) {
            this.handleButtonClick(this.firstItem);
        } else if (viewId == Ids.secondButton) {
            this.handleButtonClick(this.secondItem);
        }

        // The superclass sees every click, after any item routing has started.
        super.handleClick(view);
    }

    public void showItems(MenuItem first, MenuItem second) {
        // 0 is View.VISIBLE. The container is shown before binding, and only afterwards is the
        // case of no items checked, so showItems(null, null) ends with the container GONE and
        // visible false.
        this.container.setVisibility(0);
        this.visible = true;
        this.firstItem = first;
        this.bindButton(this.firstButton, first);
        this.secondItem = second;
        this.bindButton(this.secondButton, second);
        if (first == null && second == null) {
            this.hide();
        }
    }

    public void hide() {
        // 8 is View.GONE. With no container this does nothing and leaves visible unchanged.
        if (this.container != null) {
            this.container.setVisibility(8);
            this.visible = false;
        }
    }

    @Override
    public void release() {
        // The listener is cleared before the superclass releases, so a late access callback finds
        // null and skips delivery.
        this.selectionListener = null;
        super.release();
    }

    public void bindContainer(View source) {
        this.container = source;
        // Always passes true, so when padding is enabled the extra amount is added.
        // setPaddingEnabled must therefore be called before this for the padding to apply.
        this.applyPadding(true);
        this.firstButton = (Button)this.container.findViewById(Ids.firstButton);
        this.firstButton.setOnClickListener(this);
        this.secondButton = (Button)this.container.findViewById(Ids.secondButton);
        this.secondButton.setOnClickListener(this);
        RTLHelper.revertView(source);
    }

    public boolean isShowing() {
        return this.container != null && this.visible;
    }

    public final void handleButtonClick(final MenuItem item) {
        // A null item comes from an unbound or hidden button and causes no access check.
        if (item != null) {
            this.checkAccess(item.getAccessLevel(), new AccessRequest.DoneCallback() {
                @Override
                public void onDone() {
                    if (ButtonBarFragment.this.selectionListener != null) {
                        ButtonBarFragment.this.selectionListener.onItemSelected(item.getResolvedId());
                    }

                }
            });
        }
    }

    public void applyPadding(boolean compact) {
        if (this.paddingEnabled) {
            // Left and right both get the base padding plus, when compact, the extra resource. For
            // example, base 16 and extra 8 give 24 on each side, or 16 when not compact. Top and
            // bottom keep their current values.
            int padding = GuiResources.getDimensionFromResource(Dimens.buttonBarPadding) + (compact ? GuiResources.getDimensionFromResource(this.paddingResource) : 0);
            this.container.setPadding(padding, this.container.getPaddingTop(), padding, this.container.getPaddingBottom());
        }
    }

    public void reset() {
        // Hides the bar, undoes both enable states and the second button's dimming, then clears
        // enabledState.
        this.hide();
        if (this.firstButton != null) {
            this.firstButton.setEnabled(true);
        }

        if (this.secondButton != null) {
            this.secondButton.setEnabled(true);
            this.secondButton.setAlpha(1.0F);
        }

        this.setEnabledState(false);
    }

    public void setPaddingResource(int paddingResource) {
        this.paddingResource = paddingResource;
    }

    public void setCompact(boolean compact) {
        if (this.compact != compact) {
            this.compact = compact;
        }
    }

    public void setPaddingEnabled(boolean paddingEnabled) {
        this.paddingEnabled = paddingEnabled;
    }

    public void setSelectionListener(ClickListener listener) {
        this.selectionListener = listener;
    }

    public void setSecondEnabled(boolean enabled) {
        this.secondButton.setEnabled(enabled);
        // Only the second button is dimmed: 0.4 alpha when disabled. bindButton and reset put it
        // back to 1.0.
        this.secondButton.setAlpha(enabled ? 1.0F : 0.4F);
    }

    public void setEnabledState(boolean enabled) {
        // Without a bound container the state is always forced to false.
        if (this.container != null) {
            if (this.enabledState != enabled) {
                this.enabledState = enabled;
            }
        } else {
            this.enabledState = false;
        }
    }

    public void setFirstEnabled(boolean enabled) {
        this.firstButton.setEnabled(enabled);
    }

    public final void bindButton(Button button, MenuItem item) {
        int id;
        // A null item makes the button GONE. Otherwise the button is shown, its text is set from
        // the item's title resource and it is re-enabled.
        if (item == null) {
            button.setVisibility(8);
        } else {
            button.setVisibility(0);
            id = item.getTitleId();
            button.setText(id);
            button.setEnabled(true);
            // The alpha is reset only for the second button, because only setSecondEnabled changes
            // alpha.
            if (button == this.secondButton) {
                button.setAlpha(1.0F);
            }
        }
    }
}
