/*
 * Runs a two-step activation with business account credentials. handleGetLicenses saves its
 * descriptor in m_lastParams and sends a get-licenses request. It then fires the resulting pool
 * list as an event, or posts an error result to the GUI. handleActivation builds an
 * authorized-license activation for the chosen license, using the credentials and export flag
 * saved in the first step, and sends it for licensing. It reads m_lastParams, so it needs an
 * earlier handleGetLicenses call, and each later call replaces the saved values.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.common.CmdCode;
import com.quanorix.activationcore.common.EventCode;
import com.quanorix.activationcore.common.GuiEventCode;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPActivationDescriptor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.activationcore.newlicensing.helpers.EcpActivationLicenseBuilder;
import com.quanorix.activationcore.newlicensing.modules.ActivationModuleBase;
import com.quanorix.activationcore.newlicensing.requests.ActivationOption;
import com.quanorix.activationcore.newlicensing.requests.ActivationType;
import com.quanorix.activationcore.newlicensing.requests.EcpActivationRequest;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commoncore.core.ecp.entities.EcpAssociationData;
import com.quanorix.commoncore.core.ecp.entities.EcpCredentials;
import com.quanorix.commoncore.core.ecp.helpers.EcpHelper;
import com.quanorix.commontools.common.entities.ActivationResultCodes;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.endpoint.common.EndpointModuleAddresses;
import com.quanorix.endpoint.core.entities.LicensePool;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ModuleAddress;
import com.quanorix.nativeapi.ecp.EcpFactory;

import java.util.Collections;
import java.util.List;

public class EndpointBusinessAccountActivationModule extends ActivationModuleBase {
	/**
	 * Shared by both handlers; it stays null until the first get-licenses command arrives.
	 */
	public ActivationUsingAccountDescriptor m_lastParams;

	@Override
	public ModuleAddress getModuleAddress() {
		return EndpointModuleAddresses.ACCOUNT_ACTIVATION;
	}

	@Handler(declaredIn = DirectCmdCode.class, key = DirectCmdCode.Key.ACTIVATION_ACCOUNT_ACTIVATE)
	public void handleActivation(ECPLicenseDescriptor descriptor) {
		// Empty pkey or pool_id values are left out of the license property.
		IEcpProperty licenseProp = EcpFactory.createProperty("license");
		licenseProp.addPropertyIfNotEmpty("pkey", descriptor.getPkey());
		licenseProp.addPropertyIfNotEmpty("pool_id", descriptor.getPoolId());

		EcpActivationRequest activationRequest;
		EcpActivationRequest.Builder requestBuilder = new EcpActivationRequest.Builder();
		EcpActivationLicenseBuilder licenseBuilder = new EcpActivationLicenseBuilder();

		licenseBuilder.setActivationType(ActivationType.AUTHORIZED_LICENSE_ACTIVATION);
		licenseBuilder.setActivationOption(ActivationOption.SECURITY_ADMIN);
		licenseBuilder.setLicenseProperty(licenseProp);
		requestBuilder.setActivationProperties(licenseBuilder.build());

		EcpAssociationData.Builder associationDataBuilder = EcpHelper.getDefaultAssociationDataBuilder();
		// The credentials come from the saved get-licenses descriptor rather than from the license
		// descriptor, and are typed as a business account.
		associationDataBuilder.setEcpCredentials(new EcpCredentials(m_lastParams.getCredentials(), EcpCredentials.EcpCredentialType.BUSINESS_ACCOUNT));
		requestBuilder.setAssociationData(associationDataBuilder.build());

		activationRequest = requestBuilder.build();

		// The descriptor records this module's address, requires re-association and carries the
		// saved export flag. It is tagged as a frontend activation containing user-entered data.
		ECPActivationDescriptor activationDescriptor = new ECPActivationDescriptor(getModuleAddress(), activationRequest);
		activationDescriptor.setReAssociationRequired(true);
		activationDescriptor.setExportLicense(m_lastParams.isExportLicense());
		activationDescriptor.setActivationTag(ActivationData.Tag.FRONTEND_ACTIVATION);
		activationDescriptor.setContainsDataEnteredByUser(true);

		CommandHelper.send(CmdCode.ECP_LICENSING_ACTIVATE, activationDescriptor);
	}

	@Override
	public boolean isActivationTypeAvailable() {
		return true;
	}

	@Handler(declaredIn = DirectCmdCode.class, key = DirectCmdCode.Key.ACTIVATION_ACCOUNT_GET_LICENSES)
	public void handleGetLicenses(ActivationUsingAccountDescriptor descriptor) {
		m_lastParams = descriptor;
		EcpGetLicensesRequest getLicensesRequest = new EcpGetLicensesRequest(new EcpRequestBase.OnResultListener<List<LicensePool>>() {
			@Override
			public void onErrorResult(long errCode) {
				// this error code is reported as an empty license list instead of a failure
				if (errCode == 542425090L) {
					CommandHelper.fireEvent(EventCode.ACTIVATION_GET_LICENSES, Collections.<LicensePool>emptyList());
				} else {
					// Every other error code is posted as a finished activation with result code 1
					// and the raw error code, instead of being fired as a license list.
					ActivationResultCodes activationResultCode = new ActivationResultCodes(1, errCode);
					CommandHelper.postEvent(GuiEventCode.ACTIVATION_FINISHED, activationResultCode);
				}
			}

			@Override
			public void onRequestResult(EcpResultBase<List<LicensePool>> result) {
				// On success the parsed pools, possibly an empty list, go out on the same event
				// that the special error code uses.
				CommandHelper.fireEvent(EventCode.ACTIVATION_GET_LICENSES, result.getResultData());
			}
		}, descriptor.getCredentials());
		CommandHelper.send(com.quanorix.commoncore.common.CmdCode.ECP_SEND_REQUEST, getLicensesRequest);
	}
}
