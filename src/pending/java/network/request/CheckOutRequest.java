/*
 * Builds the "CheckOut" message with a DeviceKind entry and sends it to the endpoint address. It
 * is never retried and reports request type 3. Response handling is inherited unchanged.
 */
package network.request;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public class CheckOutRequest extends BaseRequest {

    private static final String DEVICE_KIND = "DeviceKind";
    private static final String DEVICE_OS   = "Android";


    public CheckOutRequest(TransferListener listener) {
        super(listener, "CheckOut");
    }

    @Override
    public MdmMessageObjectDict buildDict() {
        // super.buildDict adds MessageType before DeviceKind is appended.
        return super.buildDict()
                .addStringProperty(DEVICE_KIND, DEVICE_OS);
    }

    @Override
    public String buildUrl() {
        return getEndpoint().getAddress();
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    @Override
    public int getRequestType() {
        return 3;
    }
}
