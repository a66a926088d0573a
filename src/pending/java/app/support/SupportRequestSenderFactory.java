package app.support;

import dagger.internal.DaggerGenerated;
import app.metadata.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fw0.h0_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SupportRequestSenderFactory implements Factory<SupportRequestSender>
{
	/**
	 * Raw Provider: get() casts its value to h0_2, so a provider of another type fails there with
	 * ClassCastException.
	 */
	public final Provider provider;

	public SupportRequestSenderFactory(Provider provider)
	{
		this.provider = provider;
	}

	public static SupportRequestSenderFactory create(Provider<h0_2> provider)
	{
		return new SupportRequestSenderFactory(provider);
	}

	/**
	 * Builds a sender without any provider lookup; each call returns a new instance.
	 */
	public static SupportRequestSender newInstance(h0_2 client)
	{
		return new SupportRequestSender(client);
	}

    @Override
    public SupportRequestSender get()
    {
        return newInstance((h0_2)this.provider.get());
    }
}
