/*
 * Turns a report token into a DNA report payload. loadReport asks the RequestFactory for a Single
 * of the ENDPOINT kind and maps the ItemInfo it emits through toPayload. toPayload copies the
 * item's tags and name into a DnaReportPayload.
 */
package dna.report.remote;

import app.data.ItemInfo;

import io.reactivex.rxjava3.core.Single;
import endpoint.request.RequestFactory;

/**
 * Repository for DNA report resource
 */
public class DnaReportRepository implements DnaReportSource {
    public final RequestFactory client;

    public DnaReportRepository(RequestFactory requestFactory) {
        client = requestFactory;
    }

    @Override
    public Single loadReport(String pToken) {
        Single observable = this.client.provideRequest(
                pToken, RequestFactory.EndpointKind.ENDPOINT);
        // The cast requires the request to emit ItemInfo; any other type fails the Single with
        // ClassCastException.
        return observable.map(item -> toPayload((ItemInfo) item));
    }

    public final DnaReportPayload toPayload(ItemInfo pItemInfo) {
        return new DnaReportPayload(pItemInfo.getTags(), pItemInfo.getName());
    }
}
