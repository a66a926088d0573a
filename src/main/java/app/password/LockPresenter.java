/*
 * Shared lock-screen contract: prepare dialog, report running, refresh status, stop.
 */
package app.password;

public interface LockPresenter {

    void prepare();

    boolean isActive();

    void refreshStatus();

    void stopIfRunning();
}
