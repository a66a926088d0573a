package app.support;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import fw0.f_2;
import fw0.h0_2;
import fw0.k0_2;
import fw0.o0_2;

import java.io.IOException;

public class RequestEmitter implements SingleOnSubscribe
{
	public final k0_2 request;
	public final h0_2 client;

	public RequestEmitter(k0_2 request, h0_2 client)
	{
		this.request = request;
		this.client = client;
	}

	@Override
	public void subscribe(SingleEmitter emitter)
	{
        // A new call is created per invocation, so one emitter run never reuses an earlier call.
        fw0.e_2 call = this.client.z(this.request);

        // Cancel the pending call when the subscription is disposed
        emitter.setCancellable(() -> {
            if (!call.A())
            {
                call.cancel();
            }
        });

        call.h1(new f_2()
        {
            @Override
            public void a(fw0.e_2 call, IOException e)
            {
                // The IOException is reported only while emitter.d() is false; otherwise it is
                // dropped.
                if (!emitter.isDisposed())
                {
                    emitter.onError(e);
                }
            }

            @Override
            public void b(fw0.e_2 call, o0_2 response)
            {
                // Delivered without checking emitter.d(), and nothing else is signalled after it.
                emitter.b(response);
            }
        });
	}
}
