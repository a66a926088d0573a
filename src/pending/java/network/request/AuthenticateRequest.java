/*
 * Builds the "Authenticate" message sent to the endpoint address. It adds a DeviceKind entry on
 * top of the MessageType entry from BaseRequest. After the base class handles the response, a null
 * or EMPTY response forces the transfer state to EMPTY_STATE. The request is never retried and
 * reports type 1, overriding BaseRequest's 4.
 */
package network.request;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import transfer.TransferClient;

public class AuthenticateRequest extends BaseRequest {

    private static final String DEVICE_KIND = "DeviceKind";
    private static final String DEVICE_OS   = "Android";


    public AuthenticateRequest(TransferListener listener) {
        super(listener, "Authenticate");
    }

    @Override
    public MdmMessageObjectDict buildDict() {
        // super.buildDict supplies the MessageType "Authenticate" entry before DeviceKind is
        // added.
        return super.buildDict()
                .addStringProperty(DEVICE_KIND, DEVICE_OS);
    }

    @Override
    public String buildUrl() {
        return getEndpoint().getAddress();
    }

    @Override
    public void handleResponse(MdmMessage response) {
        super.handleResponse(response);

        // The EMPTY check compares references, so only the shared sentinel matches, not an
        // equal-looking message. It runs after super.handleResponse, so it overrides any state the
        // base class set.
        if(response == null || response == MdmMessage.EMPTY) {
            setState(TransferClient.EMPTY_STATE);
        }
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public int getRequestType() {
        return 1;
    }
}
