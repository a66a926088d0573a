package com.quanorix.securityauditgui.gui.controllers;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.notifications.NotificationController;
import com.quanorix.commongui.gui.common.notifications.NotificationFragment;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.logger.Logger;
import com.quanorix.securityaudit.R;
import com.quanorix.securityauditcore.common.entities.QuavaVikFeature;
import com.quanorix.securityauditgui.gui.audit.controllers.AuditDetailPageController;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikFeatureHelper;
import com.quanorix.securityauditgui.gui.common.entities.QuavaVikUIFeatureBase;

/**
 * Notification for device audit. The feature must be set before it can be sent to
 * notification manager.
 */
@AnalyticsName("QuavaVikNotification")
public class QuavaVikNotificationController extends NotificationController
{
	/**
	 * Shared helper instance that maps a feature to its UI entry.
	 */
	public final QuavaVikFeatureHelper m_featureHelper = QuavaVikFeatureHelper.instance(); //!< device audit facade
	public int m_priority; //!< priority of notification
	/**
	 * Created lazily in createFragment and then reused, so setQuavaVikFeature fills the same
	 * fragment that is shown.
	 */
	public NotificationFragment m_fragment; //!< notification fragment
	public QuavaVikFeature m_feature; //!< device audit feature

	public Class<? extends PageController> m_parentController;
	public Class<? extends PageController> m_controller;

	/**
	 * @param parentController parent page controller of the target page, may be null
	 * @param controller target page controller
	 * @param priority priority of notification
	 */
	public QuavaVikNotificationController(Class<? extends PageController> parentController, Class<? extends PageController> controller, int priority)
	{
		m_parentController = parentController;
		m_controller = controller;
		m_priority = priority;
	}
	
	/**
	 * Create fragment.
	 * @return fragment
	 */
	@Override
	public NotificationFragment createFragment()
	{
		if (m_fragment == null) {
			m_fragment = new NotificationFragment();
		}
		return m_fragment;
	}

	/**
	 * Get feature for which is notification shown.
	 * @return feature instance or null if have not been set
	 */
	public QuavaVikFeature getFeature()
	{
		return m_feature;
	}

	/**
	 * Get notification type.
	 * @return type of notification
	 */
	@Override
	public NotificationController.NotificationType getNotificationType()
	{
		return NotificationController.NotificationType.ATTENTION;
	}

	/**
	 * Get notification priority.
	 * @return priority of notification
	 */
	@Override
	public int getPriority()
	{
		return m_priority;
	}

	/**
	 * Get page where are user navigated after click on notification.
	 * @return navigation path to detail page with audit information
	 */
	@Override
	public GuiModuleNavigationPath getTargetPage()
	{
		GuiModuleNavigationPath path;
		// Precedence: a set feature opens its detail page; otherwise m_controller opens, under
		// m_parentController when one is given.
		if (m_feature != null) {
			path = GuiModuleNavigationPath.create(QuavaVikDetailPageController.class, AuditDetailPageController.createParams(m_feature));
		}
		else if (m_parentController != null) {
			path = GuiModuleNavigationPath.create(m_parentController, m_controller);
		}
		else {
			path = GuiModuleNavigationPath.create(m_controller);
		}

		return path;
	}

	/**
	 * Set feature for which should be notification shown.
	 * @param feature device audit feature
	 */
	public void setQuavaVikFeature(QuavaVikFeature feature)
	{
		// get entity for feature
		QuavaVikUIFeatureBase entity = m_featureHelper.getEntryForFeature(feature);

		// For an unknown feature the error is only logged. m_feature and the fragment stay
		// unchanged, so the target page falls back to the controller path.
		if (entity != null) {
			m_feature = feature;
			NotificationFragment fragment = getFragment();
			fragment.setHeader(GuiResources.getString(entity.getNotificationHeaderResId()));
			fragment.setTickerText(GuiResources.getString(entity.getNotificationTickerResId()));
			fragment.setDetail(GuiResources.getString(entity.getNotificationDetailResId()));
			// Built after m_feature is assigned, so the quick action opens the detail page for
			// this feature.
			fragment.addQuickActionButton(R.string.common_details, getTargetPage());
		}
		else {
			Logger.error(QuavaVikNotificationController.class, "setQuavaVikFeature()", "Device audit feature UI entity not found for feature: ", feature);
		}
	}
}
