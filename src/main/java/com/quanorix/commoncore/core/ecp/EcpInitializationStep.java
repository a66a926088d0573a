/*
 * Configures the ECP protocol API with a server, port and auth token taken from a product
 * customization node, and lets a stored server setting override the customized server.
 * initialize() does this only when that node is enabled, and registers the step as a listener for
 * the server setting. Each later change of that setting reruns the same connection setup, so the
 * API is reinitialized with the new address.
 */
package com.quanorix.commoncore.core.ecp;

import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.commontools.core.customizations.CommonProductConfig;
import com.quanorix.framework.settings.ISettingsChangeListener;
import com.quanorix.framework.settings.SettingKeyItem;
import com.quanorix.framework.settings.SettingsChangeType;
import com.quanorix.framework.settings.SettingsHelper;
import com.quanorix.logger.Logger;
import com.quanorix.nativeapi.common.NetworkUtils;
import com.quanorix.nativeapi.ecp.api.EcpProtocolAPI;
import com.quanorix.utilities.StringUtils;

public class EcpInitializationStep implements IInitializationStep, ISettingsChangeListener {
    @Override
    public boolean initialize() {
        // When the node is disabled, the step logs and reports failure without registering the
        // listener, so later server-setting changes have no effect.
        if (CommonProductConfig.getInstance().isNodeEnabled("ba250041-b817-4551-94a9-b08232eb7031")) {
            SettingsHelper.registerSettingsChangeListener(SettingKey.ECP_SERVER, this);
            initEcpConnection();
            return true;
        } else {
            Logger.log(48, EcpInitializationStep.class, "initialize() invalid ecp data in customization");
            return false;
        }
    }

    /**
     * Retrieves EcpProtocolAPI settings from the customization struct node and initializes Ecp connection with it.
     */
    public final void initEcpConnection() {

        // initialize EcpProtocolAPI to enable connection with Ecp server
        StandardEsetXmlData.EsetXmlNode structNode = CommonProductConfig.getInstance().getStructNode("ba250041-b817-4551-94a9-b08232eb7031");
        // A missing or empty stored server falls back to the customized address, while port and
        // token always come from the customization.
        String ecpServer = SettingsHelper.get(SettingKey.ECP_SERVER);
        // a server set in settings overrides the customized one
        if (StringUtils.isNullOrEmpty(ecpServer)) {
            ecpServer = structNode.getStringNode("b8e5ab88-f975-488a-859c-f655504ac81a");
            NetworkUtils.m_isTurnOffSslCertificatesValidation = false;
        } else {
            NetworkUtils.turnOffCertificateValidation();
        }

        int ecpPort = Integer.parseInt(structNode.getLongNode("a5add4cc-91f5-4adb-87f5-2295442e54af").toString());
        String authToken = structNode.getStringNode("9a8c134a-d9d1-43d0-93e2-afb8bc78b72c");
        EcpProtocolAPI.initialize(ecpServer, ecpPort, authToken);
    }

    @Override
    public void onSettingChanged(SettingKeyItem<?> key, Object oldValue, SettingsChangeType changeType) {
        // Notifications for any other key are ignored.
        if (SettingKey.ECP_SERVER.equals(key)) {
            initEcpConnection();
        }
    }

    @Override
    public String getId() {
        return "ECP";
    }
}
