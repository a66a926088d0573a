/*
 * Creates an EcpPushParser and asks the given AuthPresenter for an observable token flow driven by
 * that parser; getHandler exposes that observable.
 */
package app.ecp.push;

import app.auth4.AuthPresenter;
import com.quanorix.framework.android.IAndroidApi;

import events.Observable;

public final class EcpPushHandler implements IAndroidApi {

    public final EcpPushParser parser;
    public final Observable handler;

    public EcpPushHandler(AuthPresenter source) {
        parser = new EcpPushParser();
        handler = source.tokenFlowWith(parser);
    }

    public final Observable getHandler() {
        return handler;
    }
}
