/*
 * Supplies AvLogFormatter instances for Dagger. create hands out one shared factory, while get and
 * newInstance build a new formatter on every call.
 */
package app.activation2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata({

})
@ScopeMetadata

public final class AvLogFormatterFactory
    
    implements Factory<AvLogFormatter>
{

    public static AvLogFormatterFactory create()
    {
        return AvLogFormatterFactory.Holder.INSTANCE;
    }

    public static AvLogFormatter newInstance()
    {
        return new AvLogFormatter();
    }

    @Override
    public AvLogFormatter get()
    {
        return newInstance();
    }

    // Lazily initialised singleton holder
    public abstract static class Holder
    {
        /**
         * Built when Holder is first touched, which create does, so the shared factory exists only
         * once it is first requested.
         */
        public static final AvLogFormatterFactory INSTANCE = new AvLogFormatterFactory();
    }

}
