package com.quanorix.activationcore.newlicensing.servicemodules;

import com.quanorix.activationcore.newlicensing.entities.Configuration;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

import java.io.File;

/**
 * Mock for {@link ECPLicensingServiceModule}, which allows to set the license only if it comes from the debug license file path.
 * In other cases it replicates the behaviour of the {@link ECPLicensingServiceModule}.
 */
public class ECPLicensingServiceModuleMock extends ECPLicensingServiceModule
{
    /**
     * Stored only to be handed back by getOriginalLicenseServiceModule; no method in this class
     * delegates to it.
     */
    public ILicenseServiceModule m_originalLicenseServiceModule;

    /**
     * Constructs ECPLicensingServiceModuleMock.
     * @param configuration configuration of parent class
     * @param originalServiceModule original licensing service module
     */
    public ECPLicensingServiceModuleMock(Configuration configuration, ILicenseServiceModule originalServiceModule)
    {
        super(configuration);
        m_originalLicenseServiceModule = originalServiceModule;
    }

    /**
     * Sets license with the given input path. Only the debug license file path is accepted.
     * It is debug only.
     * @param licenseFilePath license file path
     * @return false if the path is not the debug license file path, else super class return value.
     */
    @Override
    public boolean applyLicense(String licenseFilePath)
    {
        String applicationDirectory = ApplicationComponents.getAndroidApi(Storage.class).getApplicationFilesDir();

        // The only accepted input is "debug_license.mock" in the application files directory,
        // joined with a literal slash.
        File originalFile = new File(applicationDirectory + "/" + "debug_license.mock");

        // The match is exact on strings. A relative path, or another spelling of the same file, is
        // rejected, and a null path returns false.
        if (originalFile.getAbsolutePath().equals(licenseFilePath))
        {
            return super.applyLicense(licenseFilePath);
        }

        return false;
    }

    /**
	 * {@inheritDoc}
     */
    @Override
    public String getLicenseFilePath() {
        // This name differs from the input name accepted by applyLicense
        // ("debug_applied_license.mock" vs "debug_license.mock").
        return ApplicationComponents.getAndroidApi(Storage.class).getApplicationFilesDir() + File.separator + "debug_applied_license.mock";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLicenseAndNotify(ECPLicenseInfo license)
    {
        super.setLicenseAndNotify(license);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isLicenseComplete(ECPLicenseInfo licenseInfo)
    {
        // All four must hold. A null or empty login or password makes the license incomplete even
        // with an active feature set.
        return licenseInfo.isLicenseFileAvailable() &&
                        isFeatureSetActive(licenseInfo) &&
                        !StringUtils.isNullOrEmpty(licenseInfo.getLogin()) &&
                        !StringUtils.isNullOrEmpty(licenseInfo.getPassword());
    }

    /**
     * @return original instance of {@link ILicenseServiceModule}.
     */
    public ILicenseServiceModule getOriginalLicenseServiceModule()
    {
        return m_originalLicenseServiceModule;
    }
}
