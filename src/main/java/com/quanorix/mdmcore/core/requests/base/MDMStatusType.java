package com.quanorix.mdmcore.core.requests.base;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.utilities.StringUtils;

/**
 * Root trieda pre vsetky odpovede klienta na server. Trieda obsahuje len typ statusu pre metodu klienta
 */
public abstract class MDMStatusType extends MdmRequestBase {

    public String m_statusType;

    /**
     * Vytvori pozadavok na server s parametrom statusu pro danou metodu
     *
     * @param resultListener listener pro zpracovani výsledku pozadavku
     * @param statusType     typ statusu pozadavku
     */
    public MDMStatusType(MdmRequestBase.OnResultListener resultListener, String statusType) {
        // The status type is stored as given and is only checked when the body is built.
        super(resultListener);
        m_statusType = statusType;
    }

    /**
     * Vytvori pozadavok na server s parametrom statusu pro danou metodu
     *
     * @param statusType typ statusu pozadavku
     */
    public MDMStatusType(String statusType) {
        this(null, statusType);
    }

    @Override
    public int getRequestPriority() {
        // Priority 6 applies unless a subclass overrides it.
        return REQUEST_PRIORITY_GENERIC_REQUEST;
    }

	/*
      Prida klic Status, pokud je typ statusu zadany
	 */

    @Override
    public MdmMessageObjectDict buildMessageBody() {
        MdmMessageObjectDict body = super.buildMessageBody();
        // A null or empty status type leaves out the Status key. The rest of the body is still
        // sent.
        if (!StringUtils.isNullOrEmpty(m_statusType)) {
            body.addStringProperty("Status", m_statusType);
        }
        return body;
    }

    /**
     * Vrati typ statusu
     *
     * @return typ statusu
     */
    public String getStatusType() {
        return m_statusType;
    }

}
