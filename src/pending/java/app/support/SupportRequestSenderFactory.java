/*
 * A Dagger factory for SupportRequestSender. Each call to get fetches an OkHttpClient from the
 * held Provider and passes it to newInstance, so every get returns a new sender.
 */
package app.support;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SupportRequestSenderFactory implements Factory<SupportRequestSender>
{
	/**
	 * Declared as a raw type, so get casts what it returns to OkHttpClient.
	 */
	public final Provider provider;

	public SupportRequestSenderFactory(Provider provider)
	{
		this.provider = provider;
	}

	public static SupportRequestSenderFactory create(Provider<OkHttpClient> provider)
	{
		return new SupportRequestSenderFactory(provider);
	}

	/**
	 * Builds a sender straight from a client, with no provider involved.
	 */
	public static SupportRequestSender newInstance(OkHttpClient client)
	{
		return new SupportRequestSender(client);
	}

    @Override
    public SupportRequestSender get()
    {
        return newInstance((OkHttpClient)this.provider.get());
    }
}
