/*
 * Keeps the server's copy of the push token current while active: activate subscribes to
 * registrations from observeAccount, sends a token that differs from the stored one, and stores it
 * only after the server reports success. The PUSH_TOKEN setting is shared state: needsToken reads
 * it, storeToken writes it and deactivate removes it.
 */
package account.token.sync;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import activation3.Activatable;

import app.auth4.AuthPresenter;
import app.keys.AppSettingKeys;

import mdm.tls.ApiResult;

import push.registration.PushMessageRegistration;

import com.quanorix.framework.settings.SettingsServiceModule;

import kotlin.jvm.internal.Intrinsics;

public final class TokenSyncController implements Activatable {
    public final SettingsServiceModule eventBus;
    public final AuthPresenter settings;
    public io.reactivex.rxjava3.disposables.Disposable subscription;
    public final AccountTokenSync tokenSync;

    /**
     * Only a token that differs from the last synced one needs to be sent.
     */
    public final boolean needsToken(PushMessageRegistration token) {
        return !Intrinsics.areEqual(token.getToken(), this.eventBus.get(AppSettingKeys.PUSH_TOKEN));
    }

    public TokenSyncController(AuthPresenter authPresenter, AccountTokenSync accountTokenSync, SettingsServiceModule settingsRepository) {
        this.settings = authPresenter;
        this.tokenSync = accountTokenSync;
        this.eventBus = settingsRepository;
        // Starting with an already disposed handle lets deactivate run before activate without
        // touching a null subscription.
        io.reactivex.rxjava3.disposables.Disposable empty = io.reactivex.rxjava3.disposables.Disposable.disposed();
        this.subscription = empty;
    }

    @Override
    public void activate() {
        io.reactivex.rxjava3.disposables.Disposable subscribe = this.settings.observeAccount().L(new Predicate() {
            // The predicate given to L answers through needsToken, and the function given to P
            // maps each registration to the stream from processToken.
            public final boolean test(PushMessageRegistration pushMessageRegistration) {
                return TokenSyncController.this.needsToken(pushMessageRegistration);
            }

            @Override
            public boolean test(Object obj) {
                return test((PushMessageRegistration) obj);
            }
        }).P(new Function() {
            public final ObservableSource apply(PushMessageRegistration pushMessageRegistration) {
                return TokenSyncController.this.processToken(pushMessageRegistration);
            }

            @Override
            public Object apply(Object obj) {
                return apply((PushMessageRegistration) obj);
            }
        }).A0();
        // Kept so that deactivate can end this subscription.
        this.subscription = subscribe;
    }

    @Override
    public void deactivate() {
        this.subscription.dispose();
        // Removing the stored token after disposing means a later activation has no saved value to
        // match, so a token that was already sent is sent again.
        this.eventBus.removeSettingsKey(AppSettingKeys.PUSH_TOKEN);
    }

    public final Observable processToken(final PushMessageRegistration token) {
        // A failed result is dropped by the filter, so doOnSuccess skips storeToken and that token
        // is sent again when it next arrives; after a success the stream completes without
        // emitting, because ignoreElement discards the result.
        Observable result = this.tokenSync.syncToken(token).filter(TokenResultFilter.INSTANCE).doOnSuccess(new Consumer() {
            public final void accept(ApiResult apiResult) {
                TokenSyncController.this.storeToken(token);
            }

            @Override
            public void accept(Object obj) {
                accept((ApiResult) obj);
            }
        }).ignoreElement().toObservable();
        return result;
    }

    public final void storeToken(PushMessageRegistration token) {
        this.eventBus.write(AppSettingKeys.PUSH_TOKEN, token.getToken());
    }
}
