/*
 * Activates a managed license from a token. The token is set on the default association data and
 * is also sent as the token license property of a managed activation request. The seat id is
 * blanked, and the request is wrapped in a descriptor tagged for background activation with a
 * premium license type, then forwarded for licensing. A second handler answers the activation type
 * availability query with true.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.ActivationDirectCmdCode;
import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commoncore.core.module.ModuleBase;
import com.quanorix.commontools.common.LicenseType;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.nativeapi.ecp.EcpFactory;

public class EndpointEraManagedActivationModule extends ModuleBase {
	@Override
	public ModuleAddress getModuleAddress() {
		return EndpointModuleAddresses.ERA_MANAGED_ACTIVATION;
	}

    @Handler(declaredIn = DirectCmdCode.class, key = DirectCmdCode.Key.ACTIVATION_ACTIVATE_WITH_TOKEN)
	public void handleActivation(String managedActivationToken){
		EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
		associationDataBuilder.setToken(managedActivationToken);
		associationDataBuilder.getEcpSeatDataBuilder().setSeatId("");//Do not assign seatId for managed activation

		EcpActivationRequest activationRequest;
		EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();
		EcpActivationLicenseBuilder licenseBuilder = new EcpActivationLicenseBuilder();
		licenseBuilder.setActivationType(ActivationType.MANAGED_LICENSE_ACTIVATION);
		licenseBuilder.setActivationOption(ActivationOption.RA);
		licenseBuilder.setLicenseProperty(EcpFactory.createProperty("token", managedActivationToken));
		requestBuilder.setActivationProperties(licenseBuilder.build());
		requestBuilder.setAssociationData(associationDataBuilder.build());

		activationRequest = requestBuilder.build();

		// Unlike the account flow, this path fixes the license type to premium and sets no export
		// flag.
		ECPActivationDescriptor activationDescriptor = new ECPActivationDescriptor(
				getModuleAddress(),
				activationRequest,
				LicenseType.PREMIUM);
		// Re-association is required, as in the account flow, but here the tag marks a background
		// activation instead of a frontend one.
		activationDescriptor.setReAssociationRequired(true);
		activationDescriptor.setActivationTag(ActivationData.Tag.BACKGROUND_ACTIVATION);
		CommandHelper.send(CmdCode.ECP_LICENSING_ACTIVATE, activationDescriptor);
	}

	/**
	 * The key is written as a literal string rather than a constant, so it must match the key
	 * declared in ActivationDirectCmdCode exactly.
	 */
	@Handler(declaredIn = ActivationDirectCmdCode.class, key = "IS_ACTIVATION_TYPE_AVALIABLE")
	public boolean isActivationTypeAvailable() {
		return true;
	}
}
