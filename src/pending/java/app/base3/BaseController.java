/*
 * Base for page controllers that report selections to one optional Callback and release their
 * resources once. A selected index is boxed and sent through onResult. destroy() runs
 * onDestroyed() only on its first call. onDestroyed() releases the presenter, unregisters the
 * controller from CommandHelper when it is an IEventHandler, and drops the callback so later
 * notifications do nothing.
 */
package app.base3;

import com.quanorix.commongui.gui.common.fragments.PageComponent;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

public abstract class BaseController implements LifecycleHandler, PageComponent.ClickListener {

    public Callback callback;

    public boolean destroyed = false;

    @Override
    public void onItemSelected(int i) {
        notifyCallback(Integer.valueOf(i));
    }

    @Override
    public void onRestricted() {
        // Read into a local once so the null check and the call use the same reference.
        Callback callback = this.callback;
        if (callback != null) {
            callback.onRestricted();
        }
    }

    @Override
    public final void destroy() {
        if (!this.destroyed) {
            this.destroyed = true;
            onDestroyed();
        }
    }

    public void notifyCallback(Object obj) {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onResult(this, obj);
        }
    }

    public void onDestroyed() {
        PageComponent presenter = getPresenter();
        if (presenter != null) {
            presenter.ensureReleased();
        }
        if (this instanceof IEventHandler) {
            CommandHelper.releaseEventHandler((IEventHandler) this);
        }
        this.callback = null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public abstract PageComponent getPresenter();

    public interface Callback {
        void onResult(LifecycleHandler lifecycleHandler, Object obj);

        void onRestricted();
    }
}
