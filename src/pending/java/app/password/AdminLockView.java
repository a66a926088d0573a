/*
 * Fragment that turns a root view into a tappable admin-lock entry with a confirm dialog. bindView
 * stores the view, routes its clicks to this fragment, hides it and subscribes clickHandler to the
 * PickerController. A click on the statusText id fills the controller with title, message, CANCEL
 * and CONFIRM and applies it to the view. Choosing CONFIRM reaches the listener's onLockRequested
 * through notifyOwner and notifyListener.
 */
package app.password;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.base3.MenuActions;
import app.resources.ids.ResourceIdBlockTwo;
import app.widget.PickerController;

import com.quanorix.commongui.gui.common.fragments.BaseFragment;

public class AdminLockView extends BaseFragment {

    public interface AdminLockListener {
        void onLockRequested();
    }

    /**
     * Holds the dialog state; isRunning and stopIfRunning read it through canProceed.
     */
    public PickerController controller = new PickerController();
    public AdminLockListener listener;
    public View buttonView;
    public ClickListener clickHandler = new ClickListener() {
        @Override
        public void onItemSelected(int i) {
            // Only CONFIRM notifies; CANCEL and any other id have no effect.
            if (MenuActions.CONFIRM.getResolvedId() == i) {
                notifyOwner(AdminLockView.this);
            }
        }

        @Override
        public void onRestricted() {
        }
    };

    @Override
    public void notifyClick(int resourceId) {
        // The dialog is built before the superclass handles the same click.
        if (R.id.statusText == resourceId) {
            showButtons();
        }
        super.notifyClick(resourceId);
    }

    public void bindView(View rootView) {
        buttonView = rootView;

        rootView.setOnClickListener(this);
        // Starts GONE; the owning screen decides visibility through setVisible.
        rootView.setVisibility(View.GONE);
        controller.addListener(clickHandler);
    }

    public void stopIfRunning() {
        if (isRunning()) {
            // Closes through confirmAndClose, and only when the controller reports it can proceed.
            controller.confirmAndClose();
        }
    }

    public static void notifyOwner(AdminLockView lockView) {
        lockView.notifyListener();
    }

    public boolean isRunning() {
        return controller != null && controller.canProceed();
    }

    public final void notifyListener() {
        // Without a listener, confirming does nothing.
        if (listener != null) {
            listener.onLockRequested();
        }
    }

    public void setStatusText() {
        // Needs bindView to have run; a layout without a statusText child is skipped.
        TextView statusText = (TextView) buttonView.findViewById(R.id.statusText);
        if (statusText != null) {
            statusText.setText(ResourceIdBlockTwo.adminLockLabel);
        }
    }

    public void setListener(AdminLockListener listener) {
        this.listener = listener;
    }

    public void setVisible(boolean visible) {
        buttonView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showButtons() {
        controller.setButtons(ResourceIdBlockTwo.adminLockDialogTitle, ResourceIdBlockTwo.adminLockDialogMessage, MenuActions.CANCEL, MenuActions.CONFIRM);
        controller.applyView(buttonView);
    }
}
