package com.quanorix.commoncore.core.ecp;

import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpMessage;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.commontools.common.property.IEcpResource;
import com.quanorix.commontools.common.property.IEcpResponse;
import com.quanorix.framework.proguard.NotShrinkable;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.ecp.EcpFactory;
import com.quanorix.utilities.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * Base class for all ECP request.<br/>
 * Derived class represents specific ECP request.<br/>
 * It builds the request message and processes the response data.
 *
 * @param <T> the type of result data required for successful execution of request.
 */
public abstract class EcpRequestBase<T> {

    /**
     * Option that specifies how to handle request that yielded an error.
     */
    public enum RequestRetryOption {
        /**
         * Request will be reported to sender, but not be sent later.
         */
        DO_NOT_RETRY,
        /**
         * Request will be retried only if it is the last request of the same class.
         */
        RETRY_LAST_ONLY,
        /**
         * Request will be retried only if it has no later requests with the same content present in
         * retry list.
         */
        RETRY_ONLY_UNIQUE,
        /**
         * Request will be sent every time.
         */
        RETRY_ALL
    }

    /**
     * String used in log messages sent from the request.
     */
    public String m_debugTag;
    public String m_requestHashCode;
    public OnResultListener<T> m_resultListener;
    public EcpResultBase<T> m_result = new EcpResultBase<>(-1L);
    public String m_seatId;

    public EcpRequestBase() {
        this(null);
    }

    /**
     * Constructor that initializes the result to -1 as a precaution to avoid processing results
     * that were not set. Derived class must implement buildCommandProperties() and
     * handleCommandResponse().
     *
     * @param resultListener - listener for request result.
     * @param seatId - seat id used to identify the sender. If empty, the request is anonymous.
     */
    @NotShrinkable
    public EcpRequestBase(OnResultListener<T> resultListener, String seatId) {
        m_resultListener = resultListener;
        m_seatId = seatId;
    }

    /**
     * Constructor that initializes the result to -1 as a precaution to avoid processing results
     * that were not set. Derived class must implement buildCommandProperties() and
     * handleCommandResponse().
     *
     * @param resultListener - listener for request result.
     */
    public EcpRequestBase(OnResultListener<T> resultListener) {
        m_resultListener = resultListener;
        m_seatId = SettingsHelper.get(SettingKey.ECP_SEAT_ID);
    }

    /**
     * This method is called to build command properties that are then sent to the server.
     */
    public abstract void buildCommandProperties(IEcpProperty commandProperties);

    /**
     * Marks the request that it requires internet connection to be executed and it can't be
     * redirected to other then the default network.
     *
     * @return true if the request requires use of the default network.
     */
    public boolean isForceNetworkConnectionEnabled() {
        return false;
    }

    /**
     * Indicates if device should be kept awake while communicating with ECP.
     */
    public boolean isKeepDeviceAwakeRequired(){
        return false;
    }

    /**
     * If some resources are used in processing of request they can be known from this method.
     *
     * @return a list of all external resources used in request.
     */
    public List<IEcpResource> getEcpResources() {
        return Collections.emptyList();
    }

    /**
     * Performs the necessary handling of response returned by the server.<br/>
     * Fills the result member with proper resultData corresponding to yielded error.
     */
    public abstract void handleCommandResponse(IEcpCommand command, IEcpContainer resources);

    /**
     * Allows request class to do custom handling of signalled error situations.
     */
    public void handleErrorResponse(IEcpMessage message) {
    }

    /**
     * Can be overridden to return true if request object contains password.<br/>
     * Password string will be regarded as secret and will not be included in the log files.
     *
     * @return true if request contains password that shouldn't be included in log file.
     */
    public boolean containsPassword() {
        return false;
    }

    public void freeResources() {
    }

    /**
     * Builds the command part of the message to be sent to the server.<br/>
     *
     * @param requestContainer - container to which command is added.
     */
    public void buildCommands(IEcpContainer requestContainer) {
        // create new command and fill its properties
        IEcpCommand cmd = EcpFactory.createCommand(getCommandIdentifier(), getCommandVersion());
        buildCommandProperties(cmd);
        requestContainer.addCommand(cmd);
    }

    /**
     * Builds the identification of sender for the message to be sent to the server.
     *
     * @param identifierRoot - parent node to which sender identification is added.
     */
    public void buildIdentificationContainer(IEcpProperty identifierRoot) {
        // add identification to the request
        if (StringUtils.isNullOrEmpty(getSeatId())) {
            // anonymous user
            identifierRoot.addProperty("anonymous");
        } else {
            // add standard identification
            identifierRoot.addProperty("seatid", m_seatId);
        }
    }

    /**
     * Builds the resources part of the message to be sent to the server.<br/>
     * It uses list of resources returned by {@link #getEcpResources()} to set them up as part of
     * the message itself.<br/>
     * If the list is empty it will not create container for these resources.
     *
     * @param message - message for resources to be added to.
     */
    public final void buildResourcesContainer(IEcpMessage message) {

        List<IEcpResource> resources = getEcpResources();
        if (resources.size() > 0) {
            IEcpContainer resourcesContainer = message.addContainer("resource", "meta");
            for (IEcpResource resource : resources) {
                resourcesContainer.addResource(resource);
            }
            message.setResourcesContainer(resourcesContainer);
        }
    }

    public String getDebugTag() {
        return m_debugTag;
    }

    public String getDomainIdentifier() {
        return "eset-account";
    }

    /**
     * @return the command identifier associated with this request class
     */
    public abstract String getCommandIdentifier();

    public String getCommandVersion() {
        return "1.0";
    }

    /**
     * Handles the response for this request.
     *
     * @param responseMessage
     */
    public final void handleResponse(IEcpMessage responseMessage) {
        IEcpContainer responseContainer = responseMessage.getContainer("response", getDomainIdentifier());
        IEcpCommand cmd = responseContainer.getCommand(getCommandIdentifier());
        IEcpContainer resources = responseMessage.getContainer("resource", "meta");

        handleCommandResponse(cmd, resources);
        if (m_result.getError() == -1) {
            // precaution
            Logger.error(getClass(), "handleResponse() - result not set in handleCommandResponse");
        }

        // free resources held by this request
        freeResources();
    }

    /**
     * If message error is returned it is preferred over the error code in response itself.
     *
     * @param message
     * @return null if error is not returned or it's value if error signalled in message itself.
     */
    public final IEcpResponse getMessageError(IEcpMessage message) {

        IEcpResponse error = message.getResponse();
        if (error != null && error.isError()) {
            return error;
        }
        return null;
    }

    /**
     * Gets the error response (if any) from given response message.
     *
     * @param response response message to get error from (if any)
     * @return error response, if there is one, null if no error was found
     */
    public IEcpResponse getErrorResponse(IEcpMessage response) {

        IEcpResponse err = getMessageError(response);
        if (err == null) {
            IEcpResponse errResponse = response.getContainer("response", getDomainIdentifier())
                    .getCommand(getCommandIdentifier()).getErrorResponse();
            if (errResponse.isError()) {
                err = errResponse;
            }
        }
        return err;
    }

    /**
     * Builds the resulting ECP message for the request. It creates message, identifier part,
     * container and fills the command properties.<br/>
     * All logic associated with particular request is implemented in command properties or derived
     * class.
     *
     * @return ready to be sent message
     */
    public final IEcpMessage buildRequestMessage() {
        // create request message
        IEcpMessage request = EcpFactory.createMessage();

        // build the sender identification part
        IEcpContainer identificationContainer = request.addContainer("identification",
                "meta");
        buildIdentificationContainer(identificationContainer);

        // build the resources part of the message
        buildResourcesContainer(request);

        // build the request container
        IEcpContainer requestContainer = request.addContainer("request", getDomainIdentifier());

        // build the command part of the message
        buildCommands(requestContainer);

        return request;
    }


    public String getRequestHashCode() {
        if (m_requestHashCode == null) {
            m_requestHashCode = EcpHelper.getEcpMessageHash(this);
        }

        return m_requestHashCode;
    }

    public EcpResultBase<T> getResult() {
        return m_result;
    }

    public OnResultListener<T> getResultListener() {
        return m_resultListener;
    }

    public String getSeatId() {
        return m_seatId;
    }

    public void setDebugTag(String debugTag) {
        m_debugTag = debugTag;
    }

    public void setRequestHashCode(String hashCode) {
        m_requestHashCode = hashCode;
    }

    public void setResult(EcpResultBase<T> result) {
        m_result = result;
    }

    public void setResultListener(OnResultListener<T> resultListener) {
        m_resultListener = resultListener;
    }

    public void setSeatId(String seatId) {
        m_seatId = seatId;
    }

    public int getRequestPriority() {
        return 5;
    }

    public abstract RequestRetryOption getRequestRetryOption();

    /**
     * This interface is called after request processing to notify of the result.<br/>
     */
    public interface OnResultListener<T> {
        void onErrorResult(long errcode);

        void onRequestResult(EcpResultBase<T> resultEcpRequestBase);
    }
}
