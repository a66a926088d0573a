/*
 * Builds the main menu's feature tiles from product configuration. addTiles adds one tile per
 * enabled feature, always in the same fixed sequence, and adds a More tile only on tablets.
 * addTileToEven adds the settings tile on its own. Each addTile call pairs a module id with the
 * event code for that tile's status, its view id, label, icon and a final boolean flag.
 */
package com.quanorix.endpoint.gui.mainmenu.controllers;

import com.quanorix.antitheftcore.common.AntitheftEventCode;
import com.quanorix.antiviruscore.common.GuiEventCode;
import com.quanorix.commoncore.androidapi.DeviceInfo;
import com.quanorix.commoncore.common.AvailableFeatureHelper;
import com.quanorix.commoncore.core.module.modules.ISmsToolStateApi;
import com.quanorix.commongui.gui.common.controllers.GuiModule;
import com.quanorix.commongui.gui.common.controllers.MainMenuBaseController;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.EndpointProductConfig;
import com.quanorix.framework.components.ApplicationComponents;

@AnalyticsName("MainPhoneScreen")
public class MainMenuController extends MainMenuBaseController
{
	@Override
	public void addTiles()
	{
		// Every feature flag is read from the EndpointProductConfig singleton. A disabled flag
		// simply skips that tile, so the remaining tiles keep their relative order.
		if (EndpointProductConfig.getInstance().ANTIVIRUS_ENABLED)
		{
			// The last argument is false here and for the antitheft, application control and
			// device management tiles. Only the antiphishing and antispam tiles pass true.
			addTile(GuiModule.GuiModuleId.ANTIVIRUS, GuiEventCode.ANTIVIRUS_TILE_STATUS_CHANGED, R.id.tile_antivirus, R.string.tile_antivirus, R.drawable.tile_icon_antivirus, false);
		}

		if (EndpointProductConfig.getInstance().ANTITHEFT_ENABLED)
		{
			addTile(GuiModule.GuiModuleId.ANTITHEFT, AntitheftEventCode.ANTITHEFT_TILE_STATUS_CHANGED, R.id.tile_antitheft, R.string.tile_antitheft, R.drawable.tile_icon_antitheft, false);
		}

		if (EndpointProductConfig.getInstance().APPLICATION_BLOCKING_ENABLED)
		{
			addTile(GuiModule.GuiModuleId.APPLICATION_CONTROL, com.quanorix.appcontrolgui.common.GuiEventCode.APP_CONTROL_TILE_STATUS_CHANGED, R.id.tile_application_control, R.string.tile_application_control, R.drawable.tile_icon_application_control, false);
		}

		if (EndpointProductConfig.getInstance().DEVICE_MANAGEMENT_ENABLED)
		{
			addTile(GuiModule.GuiModuleId.DEVICE_MANAGEMENT, com.quanorix.devicemanagementcore.common.GuiEventCode.DEVICE_MANAGEMENT_TILE_STATUS_CHANGED, R.id.tile_device_management, R.string.tile_device_management, R.drawable.tile_icon_device_management, false);
		}

		if (EndpointProductConfig.getInstance().ANTIPHISHING_ENABLED)
		{
			addTile(GuiModule.GuiModuleId.ANTIPHISHING, com.quanorix.antiphishingcore.common.GuiEventCode.ANTIPHISHING_TILE_STATUS_CHANGED, R.id.tile_antiphishing, R.string.tile_antiphishing, R.drawable.tile_icon_antiphishing, true);
		}

		// The antispam tile needs three things: SIM support, the config flag, and SMS
		// functionality from the ISmsToolStateApi module. Because && short-circuits, the module is
		// looked up only when the first two checks pass.
		if (AvailableFeatureHelper.isSimCardSupported() && EndpointProductConfig.getInstance().ANTISPAM_ENABLED && ApplicationComponents.getModule(ISmsToolStateApi.class).isSmsFunctionalityAvailable())
		{
			// The antispam module is shown with the call-filter view id, label and icon.
			addTile(GuiModule.GuiModuleId.ANTISPAM, com.quanorix.antispamcore.common.GuiEventCode.ANTISPAM_TILE_STATUS_CHANGED, R.id.tile_call_filter, R.string.tile_call_filter, R.drawable.tile_icon_call_filter, true);
		}

		// The More tile exists only on tablet versions. Its event code is null, so no status event
		// is bound to it.
		boolean isTablet = ApplicationComponents.getAndroidApi(DeviceInfo.class).isTabletVersion();
		if (isTablet)
		{
			addTile(GuiModule.GuiModuleId.MORE, null, R.id.tile_more, R.string.tile_more, R.drawable.tile_icon_more, false);
		}
	}

	@Override
	public void addTileToEven()
	{
		// The settings tile is gated by SETTINGS_ENABLED and, like More, has no status event code.
		if (EndpointProductConfig.getInstance().SETTINGS_ENABLED)
		{
			addTile(GuiModule.GuiModuleId.SETTINGS, null, R.id.tile_settings, R.string.tile_settings, R.drawable.tile_icon_settings, false);
		}
	}
}
