package account.token.sync;

import cp0.p_2;
import cp0.s_2;

import functional2.f_2;
import functional2.j_2;
import functional2.l_2;

import activation3.Activatable;

import app.auth4.AuthPresenter;
import app.keys.AppSettingKeys;

import mdm.tls.ApiResult;

import push.registration.PushMessageRegistration;

import settings.SettingsRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Between activate and deactivate, sends each registration token that differs from the last one
 * stored as PUSH_TOKEN.
 */
public final class TokenSyncController implements Activatable {
    public final SettingsRepository eventBus;
    public final AuthPresenter settings;
    /**
     * Set in the constructor so deactivate can dispose it even if activate was never called.
     */
    public dp0.c_2 subscription;
    public final AccountTokenSync tokenSync;

    /**
     * Only a token that differs from the last synced one needs to be sent.
     */
    public final boolean needsToken(PushMessageRegistration token) {
        return !Intrinsics.areEqual(token.getToken(), this.eventBus.get(AppSettingKeys.PUSH_TOKEN));
    }

    public TokenSyncController(AuthPresenter authPresenter, AccountTokenSync accountTokenSync, SettingsRepository settingsRepository) {
        this.settings = authPresenter;
        this.tokenSync = accountTokenSync;
        this.eventBus = settingsRepository;
        dp0.c_2 empty = dp0.c_2.k();
        this.subscription = empty;
    }

    @Override
    public void activate() {
        // Filtering before processToken means an unchanged token triggers no request.
        dp0.c_2 subscribe = this.settings.observeAccount().L(new l_2() {
            public final boolean test(PushMessageRegistration pushMessageRegistration) {
                return TokenSyncController.this.needsToken(pushMessageRegistration);
            }

            @Override
            public boolean test(Object obj) {
                return test((PushMessageRegistration) obj);
            }
        }).P(new j_2() {
            public final s_2 apply(PushMessageRegistration pushMessageRegistration) {
                return TokenSyncController.this.processToken(pushMessageRegistration);
            }

            @Override
            public Object apply(Object obj) {
                return apply((PushMessageRegistration) obj);
            }
        }).A0();
        this.subscription = subscribe;
    }

    @Override
    public void deactivate() {
        this.subscription.a();
        // Clearing the stored token makes the next activation resend the current token even if it
        // has not changed.
        this.eventBus.remove(AppSettingKeys.PUSH_TOKEN);
    }

    public final p_2 processToken(final PushMessageRegistration token) {
        // Only successful results reach storeToken; a failed sync leaves the stored token
        // unchanged, so the same token is sent again on its next emission.
        p_2 result = this.tokenSync.syncToken(token).s(TokenResultFilter.INSTANCE).f(new f_2() {
            public final void accept(ApiResult apiResult) {
                TokenSyncController.this.storeToken(token);
            }

            @Override
            public void accept(Object obj) {
                accept((ApiResult) obj);
            }
        }).l().P();
        return result;
    }

    /**
     * This stored value is what needsToken compares against.
     */
    public final void storeToken(PushMessageRegistration token) {
        this.eventBus.set(AppSettingKeys.PUSH_TOKEN, token.getToken());
    }
}
