/*
 * Describes the ECP "get-license-file" command, version 2.0, which asks for the license file of a
 * known license by its id and sequence number, or for the full file once
 * setDownloadFullLicense(true) is set. handleCommandResponse decodes a non-empty Base64 "licfile"
 * reply into a fixed temporary file in the application files directory and returns that file's
 * path. An empty reply yields the shared LICENSE_FILE_UP_TO_DATE result.
 */
package com.quanorix.activationcore.newlicensing.requests;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.quanorix.activationcore.newlicensing.debug.ActivationErrorsDebugMonitor;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.ecp.EcpRequestBase;
import com.quanorix.commoncore.core.ecp.EcpResultBase;
import com.quanorix.commontools.common.ILicenseInfo;
import com.quanorix.commontools.common.property.IEcpCommand;
import com.quanorix.commontools.common.property.IEcpContainer;
import com.quanorix.commontools.common.property.IEcpProperty;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.utilities.StringUtils;

import java.io.File;

@SuppressWarnings("WeakerAccess")
public class EcpGetLicenseFileRequest extends EcpRequestBase<EcpGetLicenseFileRequest.GetLicenseFileResultData> implements ActivationErrorsDebugMonitor.IActivationErrorRequest {
    public final String m_licFileId;
    public final int m_licFileSeqNum;
    public boolean m_downloadFullLicense;

    /**
     * With no license, no "licfileid" is sent and the sequence number is 0.
     */
    public EcpGetLicenseFileRequest(OnResultListener resultListener) {
        this(resultListener, null);
    }

    public EcpGetLicenseFileRequest(@NonNull OnResultListener resultListener, ILicenseInfo license) {
        super(resultListener);

        // Only an ECPLicenseInfo supplies an id and a sequence; null or any other ILicenseInfo
        // leaves the id null and the sequence 0.
        ECPLicenseInfo ecpActivationLicense = null;
        if (license instanceof ECPLicenseInfo) {
            ecpActivationLicense = (ECPLicenseInfo) license;
        }

        m_licFileId = (ecpActivationLicense != null) ? ecpActivationLicense.getLicenseId() : null;
        m_licFileSeqNum = (ecpActivationLicense != null) ? ecpActivationLicense.getSequence() : 0;
    }

    @Override
    public void buildCommandProperties(IEcpProperty rootProperty) {
        if (m_licFileId != null) {
            rootProperty.addProperty("licfileid", m_licFileId);
        }

        // The sequence number is omitted when a full download is requested or when it is negative.
        // For example, sequence 5 without a full download sends "seqnum" = "5"; after
        // setDownloadFullLicense(true), only "licfileid" is sent.
        if (!m_downloadFullLicense && m_licFileSeqNum >= 0) {
            rootProperty.addProperty("seqnum", String.valueOf(m_licFileSeqNum));
        }
    }

    @Override
    public String getCommandVersion() {
        return "2.0";
    }

    @Override
    public String getCommandIdentifier() {
        return "get-license-file";
    }

    @Override
    public RequestRetryOption getRequestRetryOption() {
        return RequestRetryOption.DO_NOT_RETRY;
    }

    @Override
    public void handleCommandResponse(IEcpCommand resultCommand, IEcpContainer resultContainer) {
        IEcpProperty licFileProperty = resultCommand.getProperty("licfile");
        // A null or empty value means there is no newer file. Otherwise the decoded bytes are
        // written to the same path on every reply, replacing whatever file was there.
        String licenseFileBase64 = licFileProperty.getValue();
        if (!StringUtils.isNullOrEmpty(licenseFileBase64)) {
            String serverResponsePath = getServerResponsePath();
            byte[] licenseFileData = Base64.decode(licenseFileBase64, Base64.DEFAULT);
            Tools.writeDataToFile(serverResponsePath, licenseFileData);

            setResult(new EcpResultBase<>(new GetLicenseFileResultData(serverResponsePath)));
        } else {
            // License file is not updated
            setResult(new EcpResultBase<>(GetLicenseFileResultData.LICENSE_FILE_UP_TO_DATE));
        }
    }

    /**
     * Rebuilt on each call from the Storage component's files directory, so repeated calls name
     * the same file while that directory is unchanged.
     */
    public final String getServerResponsePath() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        return storage.getApplicationFilesDir() + File.separator + "dexresp.tmp";
    }

    public void setDownloadFullLicense(boolean downloadFullLicense){
        m_downloadFullLicense = downloadFullLicense;
    }

    public static class GetLicenseFileResultData {
        /**
         * A shared instance with a null path; a result with no license file path signals that the
         * current file is already up to date.
         */
        public static GetLicenseFileResultData LICENSE_FILE_UP_TO_DATE = new GetLicenseFileResultData(null);

        public final String m_licenseFile;

        public GetLicenseFileResultData(String licenseFilePath) {
            m_licenseFile = licenseFilePath;
        }

        public String getLicenseFilePath() {
            return m_licenseFile;
        }
    }
}
