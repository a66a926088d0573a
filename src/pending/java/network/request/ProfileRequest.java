/*
 * GET request for a profile at a caller-supplied address, built directly on TransferClient, so no
 * MessageType entry is added. buildUrl parses the address and stores the parsed URL, and
 * buildUrlQuery reads that stored URL. buildUrl must therefore run first or the original query is
 * dropped. The response is parsed into payloads, which become the new transfer state.
 */
package network.request;

import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;
import java.net.URL;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import transfer.TransferClient;

public class ProfileRequest extends TransferClient {

    public String urlString;
    public URL parsedUrl = null;

    public ProfileRequest(TransferListener listener, String url) {
        super(listener);

        this.urlString = url;
    }

    @Override
    public String buildUrlQuery() {
        StringBuilder builder = new StringBuilder();

        // With the original query "a=1" the result is "a=1&directprofile=1&AppVersion=5". Without
        // a query, or before buildUrl has run, the result starts with "&".
        if(parsedUrl != null && parsedUrl.getQuery() != null) {
            builder.append(parsedUrl.getQuery());
        }

        builder.append("&directprofile=1&AppVersion=5");

        return builder.toString();
    }

    @Override
    public String httpMethod() {
        return "GET";
    }

    @Override
    public int getRequestType() {
        return 4;
    }

    @Override
    public String buildUrl() {
        // Any parse failure makes buildUrl return null, and parsedUrl keeps whatever value it had
        // before.
        try {
            parsedUrl = new URL(urlString);

            return parsedUrl.toString();
        } catch (Exception e) { }

        return null;
    }

    @Override
    public void handleResponse(MdmMessage response) {
        // The state stays DEFAULT_STATE unless parsing produced something other than the EMPTY
        // sentinel. super.handleResponse is not called, so base response handling is skipped.
        TransferState nextState = TransferClient.DEFAULT_STATE;
        MDMPayloadContainer payloads  = MDMPayloadContainer.parseMdmMessage(response);

        if(payloads != MDMPayloadContainer.EMPTY) {
            nextState = new TransferState(payloads);
        }

        setState(nextState);
    }

    @Override
    public boolean isRetryable() {
        return false;
    }
}
