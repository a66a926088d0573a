/*
 * Remote call that asks the module install service whether the request's modules are available.
 * accept casts its untyped arguments, wraps the task completion source in an availability
 * callback, and sends the stored request through the service proxy's checkAvailability, so the
 * reply completes that task.
 */
package app.moduleinstall;

import tasks.TaskCompletionSource;

import connection.RemoteCall;

import client.BaseClient;

public final class AvailabilityRequestInvoker implements RemoteCall {
    public final ModuleInstaller installer;
    public final ModuleInstallRequest request;

    public AvailabilityRequestInvoker(ModuleInstaller installer, ModuleInstallRequest request) {
        this.installer = installer;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object source) {
        ModuleInstaller owner = this.installer;
        TaskCompletionSource completionSource = (TaskCompletionSource) source;
        // The client argument must be a ModuleInstallClient, or this cast throws
        // ClassCastException before any call is made.
        BaseClient baseClient = (ModuleInstallClient) client;
        ModuleInstallAvailabilityCallback callback = new ModuleInstallAvailabilityCallback(owner, completionSource);
        ((ModuleInstallServiceProxy) baseClient.getService()).checkAvailability(callback, this.request);
    }
}
