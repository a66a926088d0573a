/*
 * Builds multipart form posts over OkHttp and returns them as RxJava Singles. The XML string
 * always becomes the first part; an optional file follows it. Through RequestEmitter, nothing is
 * sent until the Single is subscribed, and the reply is reduced to a success flag and a status
 * code.
 */
package app.support;

import android.util.Pair;

import io.reactivex.rxjava3.core.Single;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;

import naming.NameSuffix;

public class SupportRequestSender
{
	/**
	 * Held as a raw-typed Pair, so execute has to cast first and second to String.
	 */
	public static final Pair connectionHeaders = new Pair<String, String>("Connection", "Keep-Alive");
	/**
	 * Both parts use this type, including the XML text.
	 */
	public static final MediaType mediaType = MediaType.get("application/octet-stream");
	public final OkHttpClient client;
	public SupportRequestSender(OkHttpClient supRequestOkHttpClient)
	{
		this.client = supRequestOkHttpClient;
	}
	public final void addAttachment(MultipartBody.Builder supportMultipartBody, File attachmentFile)
	{
        RequestBody body = RequestBody.create(mediaType, attachmentFile);
		// The file's full path, not just its name, is sent as the part's filename.
		supportMultipartBody.addPart(MultipartBody.Part.createFormData("SupportRequestAttachment", attachmentFile.getPath(), body));
	}
	public final void addXmlPart(MultipartBody.Builder supportMultipartBody, String xmlContent)
	{
        RequestBody body = RequestBody.create(mediaType, xmlContent);

        supportMultipartBody.addPart(MultipartBody.Part.createFormData("SupportRequestXML", getXmlPartName(), body));
	}
	public final String getXmlPartName()
	{
		// A fixed prefix, then NameSuffix.get(), then a fixed suffix; the middle value is read
		// again on every call.
		return "vendor.example.supreg" + NameSuffix.get() + "_webxml";
	}


    public final MultipartBody.Builder newRequestBuilder()
	{
        // The constructor argument becomes the multipart boundary, and FORM gives the body the
        // multipart/form-data type.
        MultipartBody.Builder MULTIPART_FORM_DATA =
                new MultipartBody.Builder("*****")
                .setType(MultipartBody.FORM);

        return MULTIPART_FORM_DATA;
	}
	public final Response parseResponse(okhttp3.Response response)
	{
        // isSuccessful is true only for codes 200 to 299, so a 404 gives (false, 404). The body is
        // never read.
        return new Response(response.isSuccessful(), response.code());
	}
	public Single submitRequest(String xmlContent)
	{
        MultipartBody.Builder supportRequestBuilder = newRequestBuilder();
		addXmlPart(supportRequestBuilder, xmlContent);

		return execute(supportRequestBuilder.build());
	}
	public Single submitRequestWithAttachment(String xmlContent, File attachmentFile)
	{
        MultipartBody.Builder supportRequestBuilder = newRequestBuilder();
		addXmlPart(supportRequestBuilder, xmlContent);
		// The XML part is added before the attachment, which sets the part order in the body.
		addAttachment(supportRequestBuilder, attachmentFile);

		return execute(supportRequestBuilder.build());
	}
	public final Single execute(MultipartBody xml)
	{
        Request.Builder request = new Request.Builder()
				.url("https://suppreq.vendor.example/supportrequest/");

        Request httpRequest = request.addHeader((String)connectionHeaders.first, (String)connectionHeaders.second)
				.post(xml)
				.build();

        return Single.create(new RequestEmitter(httpRequest, this.client))
				.map(response -> parseResponse((okhttp3.Response)response));
	}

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
