/*
 * Dagger factory that produces AntiphishingViewModel from four providers: a messages repository, a
 * messages interactor, a settings repository and an activation handler. The constructor and create
 * only store the providers. get() reads each provider in declaration order and hands the values to
 * newInstance, which calls the view model's constructor. Each get() returns a new view model.
 */
package antiphishing6;

import antiphishing.data.MessagesInteractor;
import antiphishing.data.MessagesRepository;
import app.rules2.ActivationHandler;
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntiPhishingStateFactory implements Factory<AntiphishingViewModel> {
    public final Provider<MessagesRepository> messagesRepositoryProvider;
    public final Provider<MessagesInteractor> messagesInteractorProvider;
    /**
     * Supplies the AntiphishingSettingsRepository that becomes the view model's third constructor
     * argument.
     */
    public final Provider<AntiphishingSettingsRepository> shareProvider;
    /**
     * Supplies the ActivationHandler passed as the fourth constructor argument.
     */
    public final Provider<ActivationHandler> settingsProvider;

    public AntiPhishingStateFactory(Provider<MessagesRepository> messagesRepositoryProvider,
                                    Provider<MessagesInteractor> messagesInteractorProvider,
                                    Provider<AntiphishingSettingsRepository> shareProvider, Provider<ActivationHandler> settingsProvider) {
        this.messagesRepositoryProvider = messagesRepositoryProvider;
        this.messagesInteractorProvider = messagesInteractorProvider;
        this.shareProvider = shareProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AntiphishingViewModel get() {
        return newInstance(messagesRepositoryProvider.get(), messagesInteractorProvider.get(), shareProvider.get(), settingsProvider.get());
    }

    public static AntiPhishingStateFactory create(Provider<MessagesRepository> messagesRepositoryProvider,
                                                  Provider<MessagesInteractor> messagesInteractorProvider,
                                                  Provider<AntiphishingSettingsRepository> shareProvider, Provider<ActivationHandler> settingsProvider) {
        return new AntiPhishingStateFactory(messagesRepositoryProvider, messagesInteractorProvider, shareProvider, settingsProvider);
    }


    /**
     * Builds the view model from dependencies that are already resolved, skipping the provider
     * lookup; the argument order must match the constructor's.
     */
    public static AntiphishingViewModel newInstance(MessagesRepository messagesRepository, MessagesInteractor messagesInteractor, AntiphishingSettingsRepository shareProvider, ActivationHandler settingsProvider) {
        return new AntiphishingViewModel(messagesRepository, messagesInteractor, shareProvider, settingsProvider);
    }
}
