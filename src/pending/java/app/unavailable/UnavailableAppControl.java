/*
 * Flow holder fixed to the UNAVAILABLE registration status; its primary and secondary sources are
 * both empty streams, so neither source produces events.
 */
package app.unavailable;

import app.rx.BaseFlowHolder;

import reactive.EventStream;

import push.registration.RegistrationStatus;

public final class UnavailableAppControl extends BaseFlowHolder {
    public UnavailableAppControl() {
        super(RegistrationStatus.UNAVAILABLE);
    }

    @Override
    public EventStream createSecondarySource() {
        return EventStream.empty();
    }

    @Override
    public EventStream createPrimarySource() {
        return EventStream.empty();
    }
}
