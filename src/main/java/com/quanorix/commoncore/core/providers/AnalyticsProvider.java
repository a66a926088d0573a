package com.quanorix.commoncore.core.providers;

import com.quanorix.commoncore.core.module.modules.charonreporting.ReportingServiceModule;
import com.quanorix.commontools.common.entities.AnalyticsEvent;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsActions;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.framework.entities.Property;
import com.quanorix.framework.environment.IEnvironmentInjector;
import com.quanorix.framework.environment.IProvider;
import com.quanorix.utilities.StringUtils;

import java.lang.annotation.Annotation;
import java.util.List;

/**
 * Provides access to analytics module from app components
 */
@Deprecated
public class AnalyticsProvider implements IProvider, IEnvironmentInjector {
	/**
	 * Switch for preview dialog about sending reporting data to server.
	 */
	public boolean m_showDebugDialogEnabled = false;

	/**
	 * Main function for event tracking.
	 * @param event parameters of the event which occurred
	 */
	public void trackAction(AnalyticsEvent event) {
		// getComponent can return null, and then the action is dropped without error or queueing.
		final ReportingServiceModule reportServiceModule = getComponent(ReportingServiceModule.class);
		if (null != reportServiceModule) {
			reportServiceModule.trackAction(event);
		}
	}

	/**
	 * Main function for track exception.
	 * @param event parameters of the exception which occurred
	 */
	public void trackException(AnalyticsEvent event) {
		// Same as trackAction: if no reporting module is registered, the exception event is
		// dropped.
		final ReportingServiceModule reportingServiceModule = getComponent(ReportingServiceModule.class);
		if (null != reportingServiceModule) {
			reportingServiceModule.trackException(event);
		}
	}

	/**
	 * Main function for screen track.
	 * @param page - page name
	 */
	public void trackPage(String page) {
		final ReportingServiceModule reportingServiceModule = getComponent(ReportingServiceModule.class);
		// Null or empty page names and the "DONT_TRACK" sentinel from getNameFromClass are never
		// forwarded, so unannotated classes are not reported.
		if (null != reportingServiceModule && !StringUtils.isNullOrEmpty(page) && !page.equals("DONT_TRACK")) {
			reportingServiceModule.trackPage(page);
		}
	}

	/**
	 * Helper utility function.
	 * @param theEnum analytics event  enum
	 * @param parameters list of parameters. Each item have 2 subitems: PROPERTY_NAME | PROPERTY_VALUES
	 */
	public void trackAction(AnalyticsActions theEnum, List<Property> parameters) {
		trackAction(new AnalyticsEvent(theEnum.getName(), parameters));
	}

	/**
	 * Helper utility function.
	 * @param theEnum analytics event  enum
	 */
	public void trackAction(AnalyticsActions theEnum) {
		// Actions without a label are sent with an empty string label rather than null.
		trackAction(new AnalyticsEvent(theEnum.getName(), ""));
	}

	/**
	 * Helper utility function.
	 * @param action analytics event  enum
	 * @param label label of action item
	 */
	public void trackAction(AnalyticsActions action, String label) {
		trackAction(new AnalyticsEvent(action.getName(), label));
	}

	/**
	 * Helper utility function.
	 * @param object class whose analytics name is tracked as page
	 */
	public void trackPage(Class<?> object) {
		String classLabel = getNameFromClass(object);
		// The sentinel is checked here too, so an unannotated class never reaches the module
		// lookup.
		if (!classLabel.equals("DONT_TRACK")) {
			trackPage(classLabel);
		}
	}

	/**
	 * Method for obtaining report event label from the class annotation.
	 * @param theClass class annotated with AnalyticsName
	 * @return annotation value, or "DONT_TRACK" if the class is not annotated
	 */
	public static String getNameFromClass(Class<?> theClass) {
		// The first AnalyticsName found wins. getAnnotations also returns annotations inherited
		// from superclasses when the annotation type is marked @Inherited.
		for (final Annotation annotation : theClass.getAnnotations()) {
			if (annotation instanceof AnalyticsName) {
				return ((AnalyticsName) annotation).value();
			}
		}
		// This sentinel is the value trackPage filters out, so both places must use the same
		// string.
		return "DONT_TRACK";
	}

	/**
	 * Helper function to track exceptions from simulated code.
	 * @param exception analytics event  enum
	 * @param params exception parameters
	 */
	public void trackException(AnalyticsActions exception, List<Property> params) {
		trackException(new AnalyticsEvent(exception.getName(), params));
	}

	/**
	 * Function to track exception.
	 * Function for simplify send reporting item from simulated code.
	 * @param name exception name
	 * @param params exception parameters
	 */
	public void trackException(String name, List<Property> params) {
		trackException(new AnalyticsEvent(name, params));
	}

	/**
	 * Helper function to track exceptions from simulated code.
	 * @param exception exception name
	 */
	public void trackException(String exception) {
		trackException(new AnalyticsEvent(exception));
	}

	/**
	 * Helper function to track exceptions.
	 * @param exception exception name
	 * @param label label of exception item
	 */
	public void trackException(String exception, String label) {
		trackException(new AnalyticsEvent(exception, label));
	}

}
