package app.webcontrol;

import plist.Plist;
import transfer.TransferClient;

/**
 * TransferClient implementation for uploading web control decision results
 */
public class AvLogRequest extends TransferClient {

    public final Plist payload;

    public AvLogRequest(TransferListener listener, Plist payload) {
        super(listener);
        this.payload = payload;
    }

    @Override
    public String getBody() {
        // The body is serialized again from the held plist on every call.
        return payload.toXml();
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
