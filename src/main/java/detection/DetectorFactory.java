/*
 * Dagger factory for UrlDetector, which needs no dependencies; each get or newInstance call
 * constructs a new detector.
 */
package detection;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DetectorFactory
        implements Factory<UrlDetector> {

    @Override
    public UrlDetector get() {

        return newInstance();
    }

    public static DetectorFactory create() {

        return Holder.instance;
    }

    public static UrlDetector newInstance() {

        return new UrlDetector();
    }

    /**
     * Holds the single factory, which is created when Holder is first initialized by create.
     */
    public static abstract class Holder {

        public static final DetectorFactory instance =
                new DetectorFactory();
    }
}
