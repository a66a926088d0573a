package com.quanorix.antiphishingcore.core.tasks;

import com.quanorix.antiphishingcore.common.entities.AntiphishingResultCategory;
import com.quanorix.antiphishingcore.core.modules.AntiphishingAPI;
import com.quanorix.antiphishingcore.core.modules.ResolverResponse;
import com.quanorix.antiphishingcore.core.tasks.operations.AntiphishingTaskOperation;
import com.quanorix.antiphishinggui.helpers.AntiphishingGuiHelper;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.entity.State;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.taskworker.IQueueableTask;
import com.quanorix.framework.taskworker.TaskBase;
import com.quanorix.utilities.StringUtils;

/**
 * Resolve web address category. This task will mostly return result from the antiphishing resolver.
 * 
 */
public class AntiphishingTask extends TaskBase implements IQueueableTask, IEnvironmentInjector {
	/**
	 * Resolver to make queries about web address categories.
	 */
	public AntiphishingAPI m_resolver;

	/**
	 * Defaults to DISABLED, so resolver flags are 1 until setScamDetection passes ENABLED or
	 * NOT_SET.
	 */
	public State m_scamDetectionState = State.DISABLED;

	/**
	 * Resolver flags; scam detection is added when it is enabled or not set.
	 */
	public final int createResolverFlags() {
		// Example: ENABLED or NOT_SET gives 3, DISABLED gives 1.
		return (m_scamDetectionState == State.ENABLED || m_scamDetectionState == State.NOT_SET) ? 3 : 1;
	}

	@Override
	public void doWork(Object operation) {
		AntiphishingTaskOperation apOperation = (AntiphishingTaskOperation) operation;

		switch (apOperation.getOperationCode()) {
		case RESOLVE_URL:
			resolveUrl(apOperation);
			break;
		// The resolver is replaced only when the feature set is active and both credentials are
		// non-empty. Otherwise the previous resolver, possibly null, stays in use.
		case RELOAD_LICENSE:
			if (LicensingHelper.isCurrentFeatureSetActive()) {
				ILicenseInfo licensing = LicensingHelper.getCurrentLicense();
				String username = licensing.getLogin();
				String password = licensing.getPassword();

				if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password)) {
					m_resolver = new AntiphishingAPI(username, password);
				}
			}
			break;
		}

		// The operation is handed back as the result for both codes. For RESOLVE_URL it also
		// carries the category set by resolveUrl.
		setResult(apOperation);
	}

	/**
	 * Determines, whether the given URL is internal antiphishing page or not.
	 * 
	 * @param url
	 *            URL to resolve.
	 * @return True if the given URL is internal antiphishing page.
	 */
	public final boolean isBlockingUrl(String url) {
		String prefix = AntiphishingGuiHelper.getAntiphishingDirectoryPrefix();
		return url.startsWith(prefix) || url.startsWith("file://" + prefix) || url.startsWith("127.0.0.1:", 7) || url.startsWith("127.0.0.1:", 8) || url.startsWith("127.0.0.1:");
	}

	/**
	 * Resolves category of a web address represented by internal antiphishing page.
	 * 
	 * @param blockingUrl
	 *            Web address to resolve it's category
	 * @return Category of web address
	 */
	public final AntiphishingResultCategory resolveBlockingUrl(String blockingUrl) {
		// Any internal page not matched below resolves to SAFE.
		AntiphishingResultCategory category = AntiphishingResultCategory.SAFE;

		if (blockingUrl.endsWith("leave.html")) {
			category = AntiphishingResultCategory.ESET_LEAVE_PAGE;
		} else if (blockingUrl.endsWith("blocked.html")) {
			category = AntiphishingResultCategory.ESET_BLOCK_PAGE;
		} else if (blockingUrl.endsWith("unblock.html")) {
			category = AntiphishingResultCategory.ESET_UNBLOCK_PAGE;
		}

		return category;
	}

	/**
	 * Translates response from the resolver into the antiphishing result category.
	 * 
	 * @param resolverResponse
	 *            Response from the resolver
	 * @return Category of web address
	 */
	public final AntiphishingResultCategory resolveStandardUrl(int resolverResponse) {
		AntiphishingResultCategory category = AntiphishingResultCategory.SAFE;

		// Unknown resolver codes fall to SAFE, so a new code shows no warning until it is mapped
		// here.
		switch (resolverResponse) {
		case 2:
			category = AntiphishingResultCategory.PHISHING;
			break;
		case 3:
			category = AntiphishingResultCategory.MALWARE;
			break;
		case 5:
			category = AntiphishingResultCategory.SCAM;
			break;
		default:
			// Nothing to do, SAFE as default.
			break;
		}

		return category;
	}

	/**
	 * Resolves category of a web address.
	 * 
	 * @param operation
	 *            Operation with an URL to resolve it's category
	 */
	public final void resolveUrl(AntiphishingTaskOperation operation) {
		// Always show our internal pages. Don't ask resolver.
		String url = operation.getUrl();
		AntiphishingResultCategory category;
		// Internal pages are matched first, so they resolve even with no resolver, and the
		// operation's resolver response is left unset.
		if (isBlockingUrl(url)) {
			category = resolveBlockingUrl(url);
		} else {
			if (m_resolver != null) {
				ResolverResponse response = m_resolver.resolveURL(url, createResolverFlags());
				// Stored on the operation so callers can read the raw response next to the
				// category.
				operation.setResolverResponse(response);
				category = resolveStandardUrl(response.getNativeResponse());
			} else {
				/* No resolver. Mark url as Safe. */
				category = AntiphishingResultCategory.SAFE;
			}
		}
		operation.setResult(category);
	}

	/**
	 * Sets new domain scam detection state.
	 * 
	 * @param scamDetectionState
	 *            New state with actual scam detection from the user
	 */
	public void setScamDetection(State scamDetectionState) {
		// Read by the next createResolverFlags call, so it affects later resolves only.
		m_scamDetectionState = scamDetectionState;
	}
}
