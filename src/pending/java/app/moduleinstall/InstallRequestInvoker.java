/*
 * Remote call that asks the module install service to install the request's modules. accept casts
 * the client and task source, wraps the source in an install callback, and passes the stored
 * request to the proxy's install method.
 */
package app.moduleinstall;

import tasks.TaskCompletionSource;

import connection.RemoteCall;

import client.BaseClient;

public final class InstallRequestInvoker implements RemoteCall {
    public final ModuleInstaller installer;
    public final ModuleInstallRequest request;

    public InstallRequestInvoker(ModuleInstaller installer, ModuleInstallRequest request) {
        this.installer = installer;
        this.request = request;
    }

    @Override
    public final void accept(Object client, Object source) {
        ModuleInstaller owner = this.installer;
        TaskCompletionSource completionSource = (TaskCompletionSource) source;
        BaseClient baseClient = (ModuleInstallClient) client;
        // The service only completes this callback through onInstallIntent. The proxy call below
        // passes null for its third, service argument.
        ModuleInstallInstallCallback callback = new ModuleInstallInstallCallback(owner, completionSource);
        ((ModuleInstallServiceProxy) baseClient.getService()).install(callback, this.request, null);
    }
}
