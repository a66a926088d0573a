/*
 * Abstract base for requests identified by a message type string. buildDict extends the parent
 * dictionary with a MessageType entry, and subclasses call it before adding their own keys.
 * Request type 4 is the default unless a subclass overrides it.
 */
package network.request;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import transfer.TransferClient;

public abstract class BaseRequest extends TransferClient {

    public String messageType;

    public BaseRequest(TransferListener listener, String messageType) {
        super(listener);

        this.messageType = messageType;
    }

    @Override
    public MdmMessageObjectDict buildDict() {
        // The value is read from the field at build time, so a change to messageType after
        // construction shows up in the next dictionary built.
        return super.buildDict().
                putString("MessageType", messageType);
    }

    public String getMessageType() {
        return messageType;
    }

    @Override
    public int getRequestType() {
        return 4;
    }
}
