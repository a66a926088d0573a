package app.permissions2;

import app.refresh.worker.PeriodicRefreshManager;

import io.reactivex.rxjava3.functions.Function;

public final class RequestMapper implements Function {
    public static final RequestMapper INSTANCE = new RequestMapper();

    /**
     * The refresh request content is ignored. Every event becomes the same PermissionRequest, with
     * its names defaulted (empty: every permission).
     */
    public final PermissionRequest toRequest(PeriodicRefreshManager.RefreshRequest refreshRequest) {
        return new PermissionRequest();
    }

    @Override
    public /* bridge */ /* synthetic */ Object apply(Object value) {
        return toRequest((PeriodicRefreshManager.RefreshRequest) value);
    }
}
