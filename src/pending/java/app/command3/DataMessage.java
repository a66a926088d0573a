package app.command3;

import app.mdm.payload.PayloadBuilder;
import app.mdm.payload.ResultCodes;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

import mdm.tls.ApiRequest;
import mdm.tls.ApiResult;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

/**
 * Works like AcknowledgedMessage and sends the same "Acknowledged" status. It also attaches data
 * under the Data key, and that dictionary is the only difference between the two messages.
 */
public final class DataMessage implements ApiRequest {
    public final byte[] data;
    public final String commandUuid;
    public final HttpUrl address;
    public final String payload;

    public static final Companion Companion = new Companion();

    public DataMessage(HttpUrl address, String commandUuid, byte[] data, String payload) {
        super();
        this.address = address;
        this.commandUuid = commandUuid;
        // The caller's array is kept, not copied. Changes made to it before getMessage runs end up
        // in the message.
        this.data = data;
        this.payload = payload;
    }

    @Override
    public int getResponse() {
        return ResultCodes.INSTANCE.getStatusResult();
    }

    @Override
    public Request.Builder getMessage() {
        Request.Builder builder = (new Request.Builder()).url(address).put(
                (new PayloadBuilder(this.payload)).setDictionary((new MdmMessageObjectDict()).addBase64Data("Data", data)).addCustomProperty("CommandUUID", commandUuid).setStatus("Acknowledged").build());
        return builder;
    }

    @Override
    public ApiResult parseResponse(Response response) {
        ApiResult result = ResponseFactory.instance.createResponse(response);
        return result;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
