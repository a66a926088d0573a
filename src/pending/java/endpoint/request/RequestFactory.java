/*
 * Sends a native command for a name and an endpoint kind, then turns the reply into an ItemInfo.
 * provideRequest fills a builder with the name, the current DNS servers and two kind-dependent
 * ints, and sends it as command 1100. The result is mapped through createRequest, which only
 * reorders arguments for buildRequest.
 */
package endpoint.request;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;
import app.command2.RequestBuilder;

import app.data.ItemInfo;

import app.usb.ArrayUtils;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Single;

import device2.NetworkStatusProvider;

import java.util.HashSet;

public class RequestFactory {
    public final NativeCommandExecutor config;
    public final NetworkStatusProvider dispatcher;

    public RequestFactory(NativeCommandExecutor nativeCommandExecutor, NetworkStatusProvider networkStatusProvider) {
        this.config = nativeCommandExecutor;
        this.dispatcher = networkStatusProvider;
    }

    /**
     * The ItemInfo gets parameter slot 2 as a string, with "" as the default. It also gets the int
     * array from slot 3 for ENDPOINT or slot 4 for PARENTAL, collected into a HashSet so duplicate
     * ints collapse.
     */
    public final ItemInfo buildRequest(NativeCallResult nativeCallResult, String str, EndpointKind endpointKind) {
        return new ItemInfo(str, nativeCallResult.getParams().getString(2, ""), new HashSet(ArrayUtils.asList(nativeCallResult.getParams().getIntArray(endpointKind == EndpointKind.ENDPOINT ? 3 : 4))));
    }

    public final ItemInfo createRequest(String str, EndpointKind endpointKind, NativeCallResult nativeCallResult) {
        return buildRequest(nativeCallResult, str, endpointKind);
    }

    public Single provideRequest(String str, EndpointKind endpointKind) {
        RequestBuilder requestBuilder = this.config.newRequestBuilder().putString(0, str).putList(6, this.dispatcher.getDnsServers());
        // ENDPOINT puts 8 in slot 7 and 2 in slot 8, and PARENTAL puts 7 and 3. The same kind
        // later selects which reply slot buildRequest reads.
        return requestBuilder.putInt(7, endpointKind == EndpointKind.ENDPOINT ? 8 : 7).putInt(8, endpointKind == EndpointKind.ENDPOINT ? 2 : 3).send(1100).P(Schedulers.computation()).C(AndroidSchedulers.mainThread())
                .A(result -> createRequest(str, endpointKind, (NativeCallResult) result));
    }

    public enum EndpointKind {
        PARENTAL,
        ENDPOINT;

        /**
         * Returns a fresh array on every call, in declaration order.
         */
        public static EndpointKind[] all() {
            return new EndpointKind[]{PARENTAL, ENDPOINT};
        }
    }
}
