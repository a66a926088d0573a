package com.quanorix.mdmcore.core.requests.base;

import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.mdmcore.core.entities.HostnameVerificationResult;
import com.quanorix.mdmcore.core.entities.MdmEnrollmentProfile;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.logs.MDMLogFormat;
import com.quanorix.mdmcore.core.tasks.operations.MdmErrorResponse;

/**
 * Zakladni trida pozadavku na server MDM
 */
public abstract class MdmRequestBase {
	/**
	 * Listener pro ohlaseni chyby a výsledku pozadavku
	 */
	public static interface OnResultListener {
		/**
		 * Volá se v případě chyby v komunikaci se serverem.
		 * 
		 * @param requestsBase - odesílaný požadavek
		 * @param result - výsledek s chybou
		 */
		void onErrorResult(MdmRequestBase requestsBase, MdmResultBase result);

		/**
		 * Volá se po přijetí výsledku požadavku.
		 * 
		 * @param requestBase - zpracovany pozadavek
		 */
		void onRequestResult(MdmRequestBase requestBase);
	}

	/**
	 * Some values are shared: CHECKOUT and SERVER_COMMAND_RESPONSE are both 3, and TOKEN_UPDATE
	 * and PROFILE_DOWNLOAD_REQUEST are both 4. The priority alone therefore does not identify a
	 * request type.
	 */
	protected static final int REQUEST_PRIORITY_CHECKIN = 1;
	protected static final int REQUEST_PRIORITY_CHECKOUT = 3;
	protected static final int REQUEST_PRIORITY_TOKEN_UPDATE = 4;
	protected static final int REQUEST_PRIORITY_PROFILE_DOWNLOAD_REQUEST = 4;
	protected static final int REQUEST_PRIORITY_SERVER_COMMAND = 5;
	protected static final int REQUEST_PRIORITY_GENERIC_REQUEST = 6;
	protected static final int REQUEST_PRIORITY_SERVER_COMMAND_RECEIVED_CONFIRMATION = 2;	
	protected static final int REQUEST_PRIORITY_SERVER_COMMAND_RESPONSE = 3;

	/**
	 * Výsledek požadavku. Uchovává kód chyby a data výsledku.
	 * 
	 */
	public static class MdmResultBase {

		// Formát logů získaný od serveru
		public MDMLogFormat m_logFormat = MDMLogFormat.UNDEFINED;

        // Informace o chybě vrácené serverem
        public MdmErrorResponse m_errorResponse;

        // Výsledek ověřovací procedury
        public HostnameVerificationResult m_hostnameVerificationResult = HostnameVerificationResult.UNKNOWN;

		/**
		 * Zero means success, and isErrorResult() tests exactly this.
		 */
		public long m_errorCode;
		public Object m_resultData;

		public MdmResultBase(long result, Object resultData) {
			m_errorCode = result;
			m_resultData = resultData;
		}

		/**
		 * The error code stays 0, so this builds a success result that carries data.
		 */
		public MdmResultBase(Object resultData) {
			m_resultData = resultData;
		}

		public long getError() {
			return m_errorCode;
		}
        
        public MdmErrorResponse getErrorResponse()
        {
            return m_errorResponse;
        }

        public MDMLogFormat getLogFormat() {
			return m_logFormat;
		}
        
		public Object getResultData() {
			return m_resultData;
		}

        public boolean isErrorResult()
        {
            return getError() != 0L;
        }

        public HostnameVerificationResult isHostnameVerificationResult()
        {
            return m_hostnameVerificationResult;
        }

        public void setHostnameVerificationResult(HostnameVerificationResult hostnameVerificationResult)
        {
            m_hostnameVerificationResult = hostnameVerificationResult;
        }

        public void setLogFormat(MDMLogFormat logFormat) {
			this.m_logFormat = logFormat;
		}
	}    

	/**
	 * These are single shared instances with public mutable fields. Setting the log format or
	 * hostname result on one of them changes it for every request holding it.
	 */
	public static final MdmResultBase RESULT_OK = new MdmResultBase(0L, null);
	public static final MdmResultBase RESULT_NETWORK_ERROR = new MdmResultBase(1L, null);
	public static final MdmResultBase RESULT_UNKNOWN_HOST_ERROR = new MdmResultBase(2L, null);
	public static final MdmResultBase RESULT_GENERAL_ERROR = new MdmResultBase(30L, null);
	public static final MdmResultBase PARSING_PROFILE_ERROR = new MdmResultBase(40L, null);
	public static final MdmResultBase SCEP_ENROOL_FAILED = new MdmResultBase(51L, null);

	public OnResultListener m_resultListener;

	/**
	 * Every request counts as successful until setResult replaces this value.
	 */
	public MdmResultBase m_result = MdmRequestBase.RESULT_OK;

    public MdmEnrollmentProfile m_profile;

	public MDMLogFormat m_supportedLogFormat; // podporovany format logu

	public MdmRequestBase(OnResultListener listener) {
		m_resultListener = listener;
	}

	/**
	 * Vrati URL pro dany request
	 * 
	 * @return URL serveru z profilu
	 */
	public String getRequestUrl() {
		// setProfile must be called first, because a null profile throws here.
		return m_profile.getServerUrl();
	}

    public MdmEnrollmentProfile getProfile()
    {
        return m_profile;
    }

    public void setProfile(MdmEnrollmentProfile profile)
    {
        m_profile = profile;
    }

    /**
     * Priorita pozadavku.
     *
     * @return priorita pozadavku.
     */
    public abstract int getRequestPriority();

    /**
     * Vrátí výsledek dotazu.
     *
     * @return the m_result
     */
    public MdmResultBase getResult()
    {
        return m_result;
    }

    /**
     * Nastaví výsledek dotazu.
     *
     * @param result the m_result to set
     */
    public void setResult(MdmResultBase result)
    {
        m_result = result;
    }

	/**
	 * Vrací podporovaný formát logů.
	 */
	public MDMLogFormat getSupportedLogFormat() {
		return m_supportedLogFormat;
	}

	/**
	 * Zpracuje odpověď serveru na požadavek.
	 * 
	 * @param responseMessage - obdrzena xml odpoved
	 */
	public void handleResponse(MdmMessage responseMessage) {
		// defaultni implementace nic nedela
	}

    /**
     * Listener pro sdelovaní pozadavku či chyb komunikace.
     *
     * @return the m_ResultListener
     */
    public OnResultListener getResultListener()
    {
        return m_resultListener;
    }

    /**
     * @param resultListener the m_ResultListener to set
     */
    public void setResultListener(OnResultListener resultListener)
    {
        this.m_resultListener = resultListener;
    }

	/**
	 * Sestavi XML zpravu pro zadany pozadavek v konkretni implementaci pozadavku (pro konkretni potomky).
	 * 
	 * @return the message
	 */
	public MdmMessage buildMessage() {
		// The subclass body is built first. AppVersion and UDID are then added here, so each
		// request type gets them without adding them itself.
		MdmMessageObjectDict root = buildMessageBody();

		// verze aplikace a identifikace zarizeni (UDID) jsou soucasti kazde zpravy
		root.addIntegerProperty("AppVersion", 5);
		root.addStringProperty("UDID", AndroidApiServiceManager.get(DeviceInfo.class).getDeviceId());

		MdmMessage message = new MdmMessage(root);
		message.setPlistVersion("1.0");
		return message;
	}

	public MdmMessage buildMessage(MDMLogFormat supportedLogFormat) {
		// The format is stored before the build, so buildMessageBody overrides can read it through
		// getSupportedLogFormat().
		m_supportedLogFormat = supportedLogFormat;
		return buildMessage();
	}

	/**
	 * Vrati surova data pozadavku.
	 * 
	 * @return
	 */
	public String buildRawRequest() {
		// defaultni implementace vraci null
		return null;
	}

	/**
	 * Requests are persistent by default. Server commands and the client command subclasses here
	 * return false.
	 */
	public boolean isPersistentRequest() {
		return true;
	}
	
	/**
	 * Vrátí typ HTTP metody.
	 * @return
	 */
	public String getHttpMethod(){
		// Requests use PUT unless overridden; DownloadProfileRequest uses GET.
		return "PUT";
	}

	/**
	 * Sestaví tělo zprávy pro dané potomka požadavku. Metoda je virtuální a je očekáváno, že bude přetížena v potomcích.
	 * 
	 * @return
	 */
	public MdmMessageObjectDict buildMessageBody() {
		return new MdmMessageObjectDict();
	}
}
