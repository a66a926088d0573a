/*
 * Builds the "TokenUpdate" message, carrying DeviceKind and the push registration token as base64
 * data, and sends it to the endpoint address. It overrides neither isRetryable nor getRequestType,
 * so it reports type 4 from BaseRequest.
 */
package network.request;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import push.registration.PushMessageRegistration;

public class TokenUpdateRequest extends BaseRequest {

    private static final String DEVICE_KIND = "DeviceKind";
    private static final String DEVICE_OS   = "Android";
    private static final String TOKEN       = "Token";


    public final PushMessageRegistration token;

    public TokenUpdateRequest(TransferListener listener, PushMessageRegistration token) {
        super(listener, "TokenUpdate");

        this.token = token;
    }

    @Override
    public MdmMessageObjectDict buildDict() {
        return super.buildDict()
                .addStringProperty(DEVICE_KIND, DEVICE_OS)
                .addBase64Data(TOKEN, token.getToken().getBytes());
    }

    @Override
    public String buildUrl() {
        return getEndpoint().getAddress();
    }
}
