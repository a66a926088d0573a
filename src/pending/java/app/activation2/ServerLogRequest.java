/*
 * Sends a LogRow to a server as an HTTP PUT and maps the response to an ApiResult. getMessage
 * builds the body with PayloadBuilder from the request name and the row's fields dictionary.
 * parseResponse turns a successful response into a success result carrying the HTTP status code.
 */
package app.activation2;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import app.mdm.payload.PayloadBuilder;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

public final class ServerLogRequest
    implements ApiRequest
{

    public final HttpUrl address;
    
    public final String name;
    
    public final LogRow config;

    public ServerLogRequest(HttpUrl address, String name, LogRow config)
    {
        this.address = address;
        this.name = name;
        this.config = config;
    }

    @Override
    public int getResponse()
    {
        // Uses the ApiRequest default unchanged.
        return ApiRequest.super.getResponse();
    }

    @Override
    public Request.Builder getMessage()
    {
        // Returns a Request.Builder rather than a finished Request, so the caller can still add to
        // it before building.
        return (new Request.Builder()).url(address).put((new PayloadBuilder(name)).setDictionary(config.getFields()).build());
    }

    @Override
    public ApiResult parseResponse(Response httpresponse)
    {
        // code() is read only when isSuccessful() is true. Otherwise an error result is returned without it.
        if (!httpresponse.isSuccessful())
        {
            return ApiResult.BUILDER.error();
        } else
        {
            return ApiResult.BUILDER.success(httpresponse.code());
        }
    }
}
