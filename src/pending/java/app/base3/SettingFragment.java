/*
 * Page controller for an on/off feature whose state is read with one command item and written with
 * another. On attach it wires the LockableFragment's listeners, copies the stored state into the
 * locked flag and hides the root row while the feature is enabled. Toggling the row writes the new
 * state and updates visibility and page status. It also calls the onEnabledChanged hook when
 * enabling.
 */
package app.base3;

import com.quanorix.commongui.gui.common.controllers.PageController;

import com.quanorix.commongui.gui.common.fragments.PageFragment;

import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CmdCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.config6.NotificationSeverity;
import app.resid.Ids;
import app.ui8.LockableFragment;
import app.widget.ToggleRowFragment;

/**
 * Common base for feature toggles that read and write their state through EventBus keys.
 */
public abstract class SettingFragment extends PageController implements ToggleRowFragment.ToggleListener, IEventHandler {
    public CmdCodeItem readSetting;
    public CmdCodeItem writeSetting;

    public SettingFragment(CmdCodeItem readProducer, CmdCodeItem writeProducer) {
        this.readSetting = readProducer;
        this.writeSetting = writeProducer;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment) {
        super.onAttachToFragment(fragment);
        getController().setListener(this);
        getController().setNavigationListener(this);
        getController().setClickListener(this);
        boolean enabled = isEnabled();
        getController().setLocked(enabled);
        getController().setRootVisible(!getController().isLocked());
        if (enabled) {
            onEnabledChanged();
        }
    }

    @Override
    public void onPageStatusChanged(NotificationSeverity severity) {
        // While disabled, the page status is always UNDEFINED, whatever severity is reported.
        super.onPageStatusChanged(!isEnabled() ? NotificationSeverity.UNDEFINED : severity);
    }

    public abstract LockableFragment getController();

    public boolean isEnabled() {
        // Cacheable items are answered from the last event data without sending a command; either
        // result is unboxed, so it must be a non-null Boolean.
        return readSetting instanceof CacheableEventCodeItem
                ? (Boolean) CommandHelper.getLastEventData((CacheableEventCodeItem) readSetting)
                : (Boolean) CommandHelper.send(readSetting).getResult();
    }

    public void setEnabled(boolean enabled) {
        writeEnabled(enabled);
        getController().setRootVisible(!enabled);
        if (enabled) {
            refreshPageStatus();
            onEnabledChanged();
        } else {
            onPageStatusChanged(NotificationSeverity.UNDEFINED);
        }
    }

    /**
     * Hook run after attach when the feature is already enabled, and after each switch to enabled;
     * empty by default.
     */
    public void onEnabledChanged() {
    }

    public void writeEnabled(boolean enabled) {
        CommandHelper.send(writeSetting, enabled);
    }

    @Override
    public void onToggled(ToggleRowFragment toggle) {
        // Only the row with root id Ids.idLowerP1 counts; the new state is read from the
        // controller's locked flag, the same flag onAttachToFragment loads from the stored
        // setting.
        if (toggle.getRootId() == Ids.idLowerP1) {
            setEnabled(getController().isLocked());
        }
    }
}
