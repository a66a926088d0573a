/*
 * Builds a get-licenses request that sends the account username and password inside an account
 * property, and parses the reply into license pools. The overrides supply the command identifier,
 * version, retry option and outgoing properties. handleCommandResponse wraps the parsed list in a
 * result and passes it to setResult, which serves the listener given at construction.
 */
package com.quanorix.endpoint.core.activation;

import com.quanorix.activationcore.newlicensing.debug.ActivationErrorsDebugMonitor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commontools.common.entities.Credentials;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.endpoint.core.entities.LicenseContainer;
import com.quanorix.endpoint.core.entities.LicensePool;
import com.quanorix.nativeapi.ecp.EcpFactory;

import java.util.ArrayList;
import java.util.List;

public class EcpGetLicensesRequest extends EcpRequestBase<List<LicensePool>> implements ActivationErrorsDebugMonitor.IActivationErrorRequest {
    public Credentials m_credentials;

    public EcpGetLicensesRequest(OnResultListener<List<LicensePool>> listener, Credentials credentials) {
        super(listener);
        this.m_credentials = credentials;
        // The seat id is cleared to null, so this request carries no seat.
        this.setSeatId(null);
    }

    @Override
    public String getCommandIdentifier() {
        return "get-licenses";
    }

    @Override
    public String getCommandVersion() {
        return "1.0";
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.RETRY_LAST_ONLY;
    }

    @Override
    public void buildCommandProperties(IEcpProperty cmdPropertyHandle) {
        cmdPropertyHandle.addProperty(EcpFactory.createProperty("account")
                .addProperty("username", m_credentials.getUsername())
                .addProperty("password", m_credentials.getPassword()));
    }

    @Override
    public void handleCommandResponse(IEcpCommand cmdHandle, IEcpContainer rspnItemsHandle) {
        // Only the license_pool entries of the reply are read.
        EcpResultBase<List<LicensePool>> result = new EcpResultBase<>(parseLicensePoll(cmdHandle.getProperties("license_pool")));
        setResult(result);
    }

    /**
     * Each license_pool entry becomes one LicensePool built from its id, in reply order, and an
     * empty input gives an empty list. Containers come from the nested path property, and each
     * gets its name, its parsed type and a reference back to its pool. Licenses are parsed with
     * the pool identifier attached. For example, two pool entries where the first holds three
     * container entries and one license entry yield two pools, the first with three containers and
     * one license.
     */
    public final List<LicensePool> parseLicensePoll(List<IEcpProperty> poolProps) {
        List<LicensePool> licensePools = new ArrayList<>();
        for (IEcpProperty poolProp : poolProps) {
            LicensePool licensePool = new LicensePool(poolProp.getProperty("id").getValue());
            IEcpProperty path = poolProp.getProperty("path");
            List<IEcpProperty> containerProps = path.getProperties("container");
            for (IEcpProperty cont : containerProps) {
                licensePool.addContainer(new LicenseContainer(
                        cont.getProperty("name").getValue(),
                        LicenseContainer.ContainerType.parse(cont.getProperty("type").getValue()),
                        licensePool));
            }
            List<IEcpProperty> licenseProps = poolProp.getProperties("license");
            for (IEcpProperty licenseProp : licenseProps){
                licensePool.addLicense(ECPLicenseDescriptor.parseFromPool(licenseProp, licensePool.getPoolIdentifier()));
            }
            licensePools.add(licensePool);
        }

        return licensePools;
    }
}
