/*
 * Builds UserCodeFormatter instances for Dagger. The validator provider is stored at construction
 * and resolved only inside get, so each get call asks it for a validator and wraps the result in a
 * new formatter. newInstance does the same wrapping for a validator the caller already holds.
 */
package app.devicecode2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserCodeFormatterFactory implements Factory<UserCodeFormatter> {
    public final Provider<CodeValidator> validatorProvider;

    public UserCodeFormatterFactory(Provider<CodeValidator> validatorProvider) {
        this.validatorProvider = validatorProvider;
    }

    @Override
    public UserCodeFormatter get() {
        return newInstance(validatorProvider.get());
    }

    public static UserCodeFormatterFactory create(Provider<CodeValidator> validatorProvider) {
        return new UserCodeFormatterFactory(validatorProvider);
    }

    public static UserCodeFormatter newInstance(CodeValidator validator) {
        return new UserCodeFormatter(validator);
    }
}
