package com.quanorix.antiphishingcore.core.tasks.operations;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.modules.ResolverResponse;

/**
 * Describes operation which can be processed by the antiphishing task.
 * 
 */
public class AntiphishingTaskOperation {
	/**
	 * Possible operation codes, a.k.a. commands.
	 * 
	 */
	public enum OperationCode {
		/**
		 * RELOAD_LICENSE needs no URL. RESOLVE_URL requires a non-null one, because the task calls
		 * String methods on it.
		 */
		RESOLVE_URL, RELOAD_LICENSE
	}

	/**
	 * Operation code which defines what to process for the antiphishing task.
	 */
	public OperationCode m_operationCode;

	/**
	 * Url address to be resolved by Antiphishing module.
	 */
	public String m_url;

	/**
	 * Antiphishing result category which comes as a result of the antiphishing task.
	 */
	public AntiphishingResultCategory m_category;

	/**
	 * Set only when the task queried the resolver. It stays null for internal pages, when there is
	 * no resolver, and for RELOAD_LICENSE.
	 */
	public ResolverResponse m_resolverResponse;

	/**
	 * Name of the browser package.
	 */
	public String m_browserPackageName;

	/**
	 * Constructor only with operation code.
	 * 
	 * @param code
	 *            Code of operation for the worker
	 */
	public AntiphishingTaskOperation(OperationCode code) {
		// Leaves the package name and URL null, so this fits RELOAD_LICENSE and not RESOLVE_URL.
		this(code, null, null);
	}

	/**
	 * Constructor with all required information.
	 * 
	 * @param code
	 *            Code of operation for the worker
	 * @param browserPackageName
	 *            Name of the browser package, from which the operation comes
	 * @param url
	 *            URL address to be resolved; not null in case the operation code is {@link OperationCode#RESOLVE_URL}
	 */
	public AntiphishingTaskOperation(OperationCode code, String browserPackageName, String url) {
		m_operationCode = code;
		m_browserPackageName = browserPackageName;
		m_url = url;
	}

	/**
	 * Name of the browser package, from which the operation comes.
	 * 
	 * @return Name of the browser package
	 */
	public String getBrowserPackageName() {
		return m_browserPackageName;
	}

	/**
	 * Current operation code.
	 * 
	 * @return Operation code
	 */
	public OperationCode getOperationCode() {
		return m_operationCode;
	}

	public ResolverResponse getResolverResponse() {
		return m_resolverResponse;
	}

	/**
	 * Antiphishing result category, which comes as a result from the antiphishing task.
	 * 
	 * @return Result category
	 */
	public AntiphishingResultCategory getResult() {
		// Null until the task has resolved a URL. RELOAD_LICENSE leaves it null.
		return m_category;
	}

	/**
	 * URL address to be resolved by Antiphishing module; operation without URL address is not valid.
	 * 
	 * @return URL address
	 */
	public String getUrl() {
		return m_url;
	}

	public void setResolverResponse(ResolverResponse response) {
		m_resolverResponse = response;
	}

	/**
	 * Allows setting antiphishing result category as a result from the antiphishing task.
	 * 
	 * @param category
	 *            New result category
	 */
	public void setResult(AntiphishingResultCategory category) {
		m_category = category;
	}
}
