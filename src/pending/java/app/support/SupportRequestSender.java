package app.support;

import android.util.Pair;

import io.reactivex.rxjava3.core.Single;

import fw0.e0_2;
import fw0.f0_2;
import fw0.h0_2;
import fw0.k0_2;
import fw0.l0_2;
import fw0.o0_2;

import java.io.File;

import naming.NameSuffix;

public class SupportRequestSender
{
	/**
	 * Added to every request built by execute, asking the server to keep the connection open.
	 */
	public static final Pair connectionHeaders = new Pair<String, String>("Connection", "Keep-Alive");
	/**
	 * The XML part and the attachment are both sent with this type, even though the XML is text.
	 */
	public static final e0_2 mediaType = e0_2.g("application/octet-stream");
	public final h0_2 client;
	public SupportRequestSender(h0_2 supRequestOkHttpClient)
	{
		this.client = supRequestOkHttpClient;
	}
	public final void addAttachment(f0_2.a_2 supportMultipartBody, File attachmentFile)
	{
        l0_2 body = l0_2.c(mediaType, attachmentFile);
		supportMultipartBody.a(f0_2.c_2.c("SupportRequestAttachment", attachmentFile.getPath(), body));
	}
	public final void addXmlPart(f0_2.a_2 supportMultipartBody, String xmlContent)
	{
        l0_2 body = l0_2.d(mediaType, xmlContent);

        supportMultipartBody.a(f0_2.c_2.c("SupportRequestXML", getXmlPartName(), body));
	}
	public final String getXmlPartName()
	{
		// The part's filename includes NameSuffix.get(), read again on each call.
		return "vendor.example.supreg" + NameSuffix.get() + "_webxml";
	}


    public final f0_2.a_2 newRequestBuilder()
	{
        // Every request uses this same fixed boundary, so no part's content may contain it.
        f0_2.a_2 MULTIPART_FORM_DATA =
                new f0_2.a_2("*****")
                .c(f0_2.m);

        return MULTIPART_FORM_DATA;
	}
	public final Response parseResponse(o0_2 response)
	{
        // Response takes success first and code second, matching this argument order.
        return new Response(response.Z(), response.p());
	}
	public Single submitRequest(String xmlContent)
	{
        f0_2.a_2 supportRequestBuilder = newRequestBuilder();
		addXmlPart(supportRequestBuilder, xmlContent);

		return execute(supportRequestBuilder.b());
	}
	public Single submitRequestWithAttachment(String xmlContent, File attachmentFile)
	{
        // The XML part is always added before the attachment, so it comes first in the body.
        f0_2.a_2 supportRequestBuilder = newRequestBuilder();
		addXmlPart(supportRequestBuilder, xmlContent);
		addAttachment(supportRequestBuilder, attachmentFile);

		return execute(supportRequestBuilder.b());
	}
	public final Single execute(f0_2 xml)
	{
        // Every request goes to this one fixed endpoint; no argument changes the URL.
        k0_2.a_2 request = new k0_2.a_2()
				.q("https://suppreq.vendor.example/supportrequest/");

        k0_2 httpRequest = request.a((String)connectionHeaders.first, (String)connectionHeaders.second)
				.m(xml)
				.b();

        // The emitter makes a new call each time it runs, so every subscription sends its own
        // request.
        return Single.create(new RequestEmitter(httpRequest, this.client))
				.map(response -> parseResponse((o0_2)response));
	}

	/**
	 * Holds only the status code and success flag; the response body is not kept.
	 */
	public static class Response
    {
        public final int code;
        public final boolean success;

        public Response(boolean success, int code)
        {
            this.success = success;
            this.code = code;
        }

        public int getCode()
        {
            return this.code;
        }

        public boolean isSuccess()
        {
            return this.success;
        }
    }
}
