/*
 * A transfer request whose body is the payload serialized with toXmlString on each getBody call;
 * it reports type 6 and is never retried.
 */
package app.webcontrol;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import transfer.TransferClient;

/**
 * TransferClient implementation for uploading web control decision results
 */
public class AvLogRequest extends TransferClient {

    public final MdmMessage payload;

    public AvLogRequest(TransferListener listener, MdmMessage payload) {
        super(listener);
        this.payload = payload;
    }

    @Override
    public String getBody() {
        return payload.toXmlString();
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }


}
