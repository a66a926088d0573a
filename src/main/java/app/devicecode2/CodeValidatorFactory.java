/*
 * Builds CodeValidator instances for Dagger. create hands out one shared factory, held in
 * InstanceHolder, while get and newValidator build a new validator on every call, so no validator
 * instance is shared through this factory.
 */
package app.devicecode2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CodeValidatorFactory implements Factory<CodeValidator> {
    @Override
    public CodeValidator get() {
        return newValidator();
    }

    public static CodeValidatorFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CodeValidator newValidator() {
        return new CodeValidator();
    }

    public abstract static class InstanceHolder {
        public static final CodeValidatorFactory INSTANCE = new CodeValidatorFactory();
    }
}
