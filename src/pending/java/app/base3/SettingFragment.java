package app.base3;

import com.quanorix.commongui.gui.common.fragments.FragmentContract;

import app.bus.EventBus;
import app.bus.ProcessorEventType;
import app.bus.Producer;
import app.bus.StickyEventKey;
import app.config6.NotificationSeverity;
import app.resid.Ids;
import app.ui8.LockableFragment;
import app.widget.ToggleRowFragment;

/**
 * Common base for feature toggles that read and write their state through EventBus keys.
 */
public abstract class SettingFragment extends BaseScreen implements ToggleRowFragment.ToggleListener, ProcessorEventType {
    public Producer readSetting;
    public Producer writeSetting;

    public SettingFragment(Producer readProducer, Producer writeProducer) {
        this.readSetting = readProducer;
        this.writeSetting = writeProducer;
    }

    @Override
    public void attachFragment(FragmentContract fragment) {
        super.attachFragment(fragment);
        getController().setListener(this);
        getController().setNavigationListener(this);
        getController().setClickListener(this);
        boolean enabled = isEnabled();
        // The locked state mirrors the current setting, and the root is visible only while
        // unlocked.
        getController().setLocked(enabled);
        getController().setRootVisible(!getController().isLocked());
        if (enabled) {
            onEnabledChanged();
        }
    }

    @Override
    public void onPageStatusChanged(NotificationSeverity severity) {
        // While disabled, the page always reports UNDEFINED, whatever severity is passed in.
        super.onPageStatusChanged(!isEnabled() ? NotificationSeverity.UNDEFINED : severity);
    }

    public abstract LockableFragment getController();

    public boolean isEnabled() {
        // Sticky keys read the cached value, other keys are queried. Either result must be a
        // non-null Boolean, or the cast or unboxing throws.
        return readSetting.isSticky()
                ? (Boolean) EventBus.getValue((StickyEventKey) readSetting)
                : (Boolean) EventBus.query(readSetting).getResult();
    }

    public void setEnabled(boolean enabled) {
        // The new value is written before the UI updates. Disabling reports UNDEFINED directly
        // instead of refreshing the page status.
        writeEnabled(enabled);
        getController().setRootVisible(!enabled);
        if (enabled) {
            refreshPageStatus();
            onEnabledChanged();
        } else {
            onPageStatusChanged(NotificationSeverity.UNDEFINED);
        }
    }

    public void onEnabledChanged() {
    }

    public void writeEnabled(boolean enabled) {
        EventBus.submit(writeSetting, enabled);
    }

    @Override
    public void onToggled(ToggleRowFragment toggle) {
        if (toggle.getRootId() == Ids.idLowerP1) {
            // The controller's locked state after the toggle becomes the new setting.
            setEnabled(getController().isLocked());
        }
    }
}
