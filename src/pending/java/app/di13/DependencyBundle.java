/*
 * An immutable holder that groups an EcpSender, an AppConfig and a Handler2 so they can be
 * injected as one object.
 */
package app.di13;

import app.request.EcpSender;

import app.common.AppConfig;

import nl.Handler2;

public final class DependencyBundle {
    public final EcpSender first;
    public final AppConfig second;
    public final Handler2 third;

    public DependencyBundle(EcpSender first, AppConfig second, Handler2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
