package com.quanorix.mdmcore.core.requests.base;

import com.quanorix.mdmcore.core.entities.ServerTask;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.utilities.StringUtils;

/**
 * Odpoved klienta serveru vzdy po zpracovani prijateho serveroveho prikazu
 */
public class ClientResponse extends MDMStatusType {

    public ServerTask m_serverTask;

    /**
     * Vytvori odpoved klienta serveru vzdy po zpracovani prijateho serveroveho prikazu
     *
     * @param serverTask - serverova uloha
     */
    public ClientResponse(ServerTask serverTask) {
        this(null, serverTask);
    }

    /**
     * Vytvori odpoved klienta serveru vzdy po zpracovani prijateho serveroveho prikazu
     *
     * @param resultListener
     * @param task           - serverova uloha
     */
    public ClientResponse(OnResultListener resultListener, ServerTask task) {
        // The task must not be null, because its result is read before the field is set. The
        // Status value is the name of the task result.
        super(resultListener, task.getTaskResult().getName());
        m_serverTask = task;
    }

    /*
     * Ke statusu se prida CommandUUID, pripadne ErrorChain s kodem chyby (EraErrorTextId)
     * a data vysledku ulohy v base64.
     */
    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict body = super.buildMessageBody();
        // The field is public and can be set to null after construction. In that case only the
        // Status from the parent is sent.
        if (m_serverTask != null) {

            String serverTaskUuid = m_serverTask.getUniqueIdentifier();
            // A null or empty UUID leaves out the CommandUUID key altogether.
            if (!StringUtils.isNullOrEmpty(serverTaskUuid)) {
                body.addStringProperty(ServerCommand.COMMAND_UUID, serverTaskUuid);
            }

            // Error code 0 means success. Any other code is sent as a one-element ErrorChain array
            // holding EraErrorTextId.
            if (m_serverTask.getErrorCode() != 0) {
                MdmMessageObjectDict errorDict = new MdmMessageObjectDict();
                errorDict.addIntegerProperty("EraErrorTextId", m_serverTask.getErrorCode());

                MdmMessageObjectArray errorChain = new MdmMessageObjectArray();
                errorChain.addObject(errorDict);

                body.addObject("ErrorChain", errorChain);
            }

            String resultData = m_serverTask.getResultData();
            if (!StringUtils.isNullOrEmpty(resultData)) {
                // getBytes() uses the platform default charset. The bytes go out as base64 data
                // under the Data key.
                body.addBase64Data("Data", resultData.getBytes());
            }
        }
        return body;
    }

    @Override
    public int getRequestPriority() {
        // A task still in RECEIVED state is sent as a receipt confirmation (2). Every other result
        // is sent as a command response (3).
        return (m_serverTask != null && m_serverTask.getTaskResult() == ServerTask.TaskResults.RECEIVED) ? REQUEST_PRIORITY_SERVER_COMMAND_RECEIVED_CONFIRMATION : REQUEST_PRIORITY_SERVER_COMMAND_RESPONSE;
    }

    public ServerTask getServerTask() {
        return m_serverTask;
    }
}
