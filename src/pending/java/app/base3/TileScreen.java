/*
 * Tile controller that shows a TrayStatus icon driven by a sticky event key. If a key is set
 * before attachPageModel(), it registers for TILE_STATUS_CHANGED on that key and shows the last
 * cached status; without a key it shows WITHOUT_STATUS. setTileEnabled switches handling of the
 * key on or off, either reapplying the cached status or showing TURNED_OFF.
 */
package app.base3;

import com.quanorix.framework.commands.Handler;

import app.config6.AppEventKeys;
import app.config6.TrayStatus;
import com.quanorix.framework.commands.CacheableEventCodeItem;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;
import app.ui8.StatusIconFragment;

public class TileScreen extends NavigationPathFragment implements IEventHandler {
    public CacheableEventCodeItem tileStatusKey;

    private void registerStatus() {
        CommandHelper.registerEventHandler(this);
        CacheableEventCodeItem stickyEventKey = this.tileStatusKey;
        // The runtime handler is registered only when a key exists, so a tile without a key gets
        // no status updates through it.
        if (stickyEventKey != null) {
            CommandHelper.registerRuntimeHandler(this, AppEventKeys.tileStatusChanged, stickyEventKey);
        }
    }

    @Override
    public void refreshContent() {
        registerStatus();
    }

    @Override
    public void attachPageModel(StatusIconFragment model) {
        super.attachPageModel(model);
        if (this.tileStatusKey != null) {
            registerStatus();
            getPresenter().updateStatusIcon((TrayStatus) CommandHelper.getLastEventData(this.tileStatusKey));
            return;
        }
        getPresenter().updateStatusIcon(TrayStatus.WITHOUT_STATUS);
    }

    @Handler(declaredIn = AppEventKeys.class, key = "TILE_STATUS_CHANGED")
    public void onTileStatusChanged(TrayStatus status) {
        getPresenter().updateStatusIcon(status);
    }

    public void setTileEnabled(boolean z) {
        CacheableEventCodeItem stickyEventKey = this.tileStatusKey;
        if (stickyEventKey != null) {
            // With no key set, enabling or disabling has no effect on the icon.
            CommandHelper.setCommandHandlingActive(this, stickyEventKey, z);
            if (z) {
                onTileStatusChanged((TrayStatus) CommandHelper.getLastEventData(this.tileStatusKey));
            } else {
                getPresenter().updateStatusIcon(TrayStatus.TURNED_OFF);
            }
        }
    }

    public void setTileStatusKey(CacheableEventCodeItem stickyEventKey) {
        this.tileStatusKey = stickyEventKey;
    }
}
