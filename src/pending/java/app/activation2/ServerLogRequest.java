package app.activation2;

import fw0.a0_2;
import fw0.k0_2;
import fw0.o0_2;

import app.mdm.payload.PayloadBuilder;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

public final class ServerLogRequest
    implements ApiRequest
{

    public final a0_2 address;
    
    public final String name;
    
    public final LogRow config;

    public ServerLogRequest(a0_2 address, String name, LogRow config)
    {
        this.address = address;
        this.name = name;
        this.config = config;
    }

    @Override
    public int getResponse()
    {
        return ApiRequest.super.getResponse();
    }

    @Override
    public k0_2.a_2 getMessage()
    {
        // Sends the row's outer dictionary, which holds the nested AVLogRow values, in a payload
        // built from name.
        return (new k0_2.a_2()).p(address).n((new PayloadBuilder(name)).setDictionary(config.getFields()).build());
    }

    @Override
    public ApiResult parseResponse(o0_2 httpresponse)
    {
        // p() is read only when Z() is false. Otherwise an error result is returned without it.
        if (httpresponse.Z())
        {
            return ApiResult.BUILDER.error();
        } else
        {
            return ApiResult.BUILDER.success(httpresponse.p());
        }
    }
}
