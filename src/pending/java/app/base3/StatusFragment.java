/*
 * Page controller that subscribes once to a ValueStream of TrayStatus values, observed on the main
 * scheduler, and mirrors each value into the presenter's status icon. Without a source the icon
 * shows WITHOUT_STATUS. setSource clears the subscribed flag, so the next refresh or page-model
 * attach subscribes to the new stream.
 */
package app.base3;

import app.config6.TrayStatus;
import app.scheduling.MainScheduler;
import app.stream.ValueStream;
import app.ui8.StatusIconFragment;

/**
 * Shows the status delivered by its source as the presenter's status icon.
 */
public class StatusFragment extends NavigationPathFragment {
    public ValueStream source;
    public boolean subscribed;
    public TrayStatus status;

    @Override
    public void refreshContent() {
        subscribeSource();
    }

    @Override
    public void attachPageModel(StatusIconFragment pageModel) {
        super.attachPageModel(pageModel);
        if (source != null) {
            subscribeSource();
            // Shows the last received status, which stays null until the first value arrives.
            getPresenter().updateStatusIcon(status);
        } else {
            getPresenter().updateStatusIcon(TrayStatus.WITHOUT_STATUS);
        }
    }

    public final void subscribeSource() {
        // The flag limits this to one subscription per source.
        if (source != null && !subscribed) {
            subscribed = true;
            source
                    .observeOn(MainScheduler.get())
                    .subscribe(value -> {
                        applyStatus((TrayStatus) value);
                    });
        }
    }

    public void setSource(ValueStream source) {
        this.source = source;
        this.subscribed = false;
    }

    private void applyStatus(TrayStatus status) {
        this.status = status;
        getPresenter().updateStatusIcon(this.status);
    }
}
