/*
 * Base for account requests exchanged as XML. buildMessage assembles an identification group, an
 * optional resource group and a request group holding one document whose payload each subclass
 * writes, and getDigest hashes that message. When a reply arrives, processResponse hands the
 * response document and resource group to the subclass's handleResponse, which stores its outcome
 * through setResult, then calls onCompleted. result starts at -1, an error code, and hasError
 * stays set once set.
 */
package app.request;

import androidx.annotation.Nullable;

import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.framework.proguard.NotShrinkable;

import java.util.Collections;
import java.util.List;

import app.association.AssociationViewModel;
import app.licensing.ActivationType;
import com.quanorix.utilities.StringUtils;
import app.viewmodel.ViewModelHolder;
import app.auth5.CryptoUtils;
import ecp.XmlFactory;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.message.CommandGroup;
import app.message.Part;
import app.message.ResultSink;
import app.message.XmlDocument;
import app.message.XmlNode;
import app.message.XmlResponse;

public abstract class AccountRequest {
    public String label;
    public String seatId;
    public String digest;
    public OperationResult result = new OperationResult(-1L); // -1 until a response sets the result
    public Listener listener;

    @Nullable
    public ActivationType createParser() {
        return null;
    }

    public abstract EcpRequestBase.RequestRetryOption getRequestKind();

    public abstract String getMessageType();

    public String getVersion() {
        return "1.0";
    }

    public String getLabel() {
        return this.label;
    }

    public String getServiceName() {
        return "eset-account";
    }

    public List getResources() {
        return Collections.emptyList();
    }

    @Nullable
    public XmlResponse getResponse(ResultSink messageBuilder) {
        XmlResponse response = findValidResponse(messageBuilder);
        if (response == null) {
            XmlResponse resp = messageBuilder
                    .begin("response", getServiceName())
                    .withType(getMessageType())
                    .build();
            return resp.isValid() ? resp : null;
        }
        return response;
    }

    @Nullable
    public final XmlResponse findValidResponse(ResultSink messageBuilder) {
        XmlResponse response = messageBuilder.getResult();
        return response != null && response.isValid() ? response : null;
    }

    public abstract void addPayload(XmlNode request);

    public void addIdentification(XmlNode meta) {
        // Tested through getSeatId, so a null or empty id yields the text "anonymous" and any
        // other id goes into the seatid attribute.
        if (StringUtils.isNullOrEmpty(getSeatId())) {
            meta.setText("anonymous");
        } else {
            meta.setAttribute("seatid", seatId);
        }
    }

    public String getDigest() {
        // Built once, on first call, as a SHA-1 Base64 hash of the full message XML, so payload
        // state must be settled by then; setDigest replaces the cached value.
        return digest == null ? (digest = CryptoUtils.sha1Base64(buildMessage().toXml())) : digest;
    }

    public int getMaxRetries() {
        return 0;
    }

    public OperationResult getResult() {
        return result;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getSeatId() {
        return seatId;
    }

    /**
     * Groups are created in a fixed order: identification first, then resources, then the request.
     */
    public final ResultSink buildMessage() {
        ResultSink messageBuilder = XmlFactory.newResultSet();

        addIdentification(messageBuilder.create("identification", "meta"));
        addResources(messageBuilder);
        addRequest(messageBuilder.create("request", getServiceName()));
        return messageBuilder;
    }

    public void addRequest(CommandGroup request) {
        XmlDocument doc = XmlFactory.newDocument(getMessageType(), getVersion());
        addPayload(doc);
        request.addDocument(doc);
    }

    public final void addResources(ResultSink messageBuilder) {
        List parts = getResources();
        // With the default empty list no resource group is created; each element is cast to Part,
        // so any other element type throws ClassCastException.
        if (parts.size() > 0) {
            CommandGroup resources = messageBuilder.create("resource", "meta");
            for (Part part : (List<Part>) parts) {
                resources.addPart(part);
            }
            messageBuilder.addGroup(resources);
        }
    }


    public void onPrepare(ResultSink ctx) {
    }


    public void processResponse(ResultSink responseContext) {
        try {
            handleResponse(responseContext.begin("response", getServiceName())
                    .withType(getMessageType()), responseContext.begin("resource", "meta"));
            // A code still at -1 means handleResponse left the default result in place; this is
            // only logged at verbose level and onCompleted still runs.
            if (result.getCode() == -1) {
                Logger.asType(Type.VERBOSE)
                        .set(getClass())
                        .log("db0d17b98b5dc5c20f5b7a931f4b499fcfe1ccd60b93be35e987f1378c6fa4ca");
            }
            onCompleted();
        } catch (Exception e) {
            Logger.asError()
                    .set(getClass())
                    .set(e)
                    .log("e369363835a1a3ec4b00b1343a65927558bb15796d9d3a79eebf7f2727990e29");
            result = new OperationResult(806375426L);
        }
    }

    public abstract void handleResponse(XmlDocument doc, CommandGroup resources);

    public void onCompleted() {
    }

    public boolean isEnabled() {
        return false;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public boolean hasError;

    public void setResult(OperationResult result) {
        // hasError is only ever set to true, so a later successful result does not clear it.
        if (result.isError()) {
            this.hasError = true;
        }
        this.result = result;
    }


    public interface Listener {
        void onRetry(long delayInMillis);

        void onResult(OperationResult result);
    }



    /**
     * Both of these constructors read the seat id from the status subtitle of the
     * AssociationViewModel taken from ViewModelHolder's factory.
     */
    public AccountRequest() {
        this(null, ((AssociationViewModel) ViewModelHolder.getFactory().get(AssociationViewModel.class))
                .getStatusSubtitle());
    }

    public AccountRequest(@Nullable Listener listener) {
        this(listener, ((AssociationViewModel) ViewModelHolder.getFactory().get(AssociationViewModel.class))
                .getStatusSubtitle());
    }

    @Deprecated(forRemoval = true)
    @NotShrinkable
    public AccountRequest(@Nullable Listener listener, String seatId) {
        this.listener = listener;
        this.seatId = seatId;
    }

    /**
     * Leaves listener null.
     */
    @NotShrinkable
    public AccountRequest(String seatId) {
        this.seatId = seatId;
    }

}
