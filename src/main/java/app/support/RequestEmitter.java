/*
 * Turns one stored OkHttp request into an RxJava Single. Each subscription enqueues a new call on
 * the stored client; the Response is emitted as success and an IOException as an error. Disposing
 * the subscription cancels the call that is in flight.
 */
package app.support;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RequestEmitter implements SingleOnSubscribe
{
	public final Request request;
	public final OkHttpClient client;

	public RequestEmitter(Request request, OkHttpClient client)
	{
		this.request = request;
		this.client = client;
	}

	@Override
	public void subscribe(SingleEmitter emitter)
	{
        // A fresh Call is made on each subscription because an OkHttp Call can run only once.
        // Subscribing again sends the request again.
        okhttp3.Call call = this.client.newCall(this.request);

        // Cancel the pending call when the subscription is disposed
        emitter.setCancellable(() -> {
            if (!call.isCanceled())
            {
                call.cancel();
            }
        });

        call.enqueue(new Callback()
        {
            @Override
            public void onFailure(okhttp3.Call call, IOException e)
            {
                if (!emitter.isDisposed())
                {
                    emitter.onError(e);
                }
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response)
            {
                emitter.onSuccess(response);
            }
        });
	}
}
