package com.quanorix.endpoint.core.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanorix.activationcore.common.ModuleAddresses;
import com.quanorix.activationcore.newlicensing.entities.ActivationData;
import com.quanorix.activationcore.newlicensing.entities.ECPLicenseInfo;
import com.quanorix.activationcore.newlicensing.servicemodules.ECPLicensingServiceModule;
import com.quanorix.commoncore.common.EventCode;
import com.quanorix.commontools.core.helpers.DateTimeHelper;
import com.quanorix.commontools.core.helpers.LicensingHelper;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.LicenseServer;

/**
 * Job I5: the licence resync asks the licence server for the licence file (refused here, the
 * licence stays as it was), and the expiry rules behind the "going to expire" and "expired"
 * warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseRefreshAndExpiryTest {

    static final long DAY = 86400000L;

    LicenseServer m_server;

    @Before
    public void setUp() throws Exception {
        m_server = new LicenseServer();
        // A warning period of 14 days.
        LicensingEnvironment.start(m_server, "<NODE NAME=\"dc50a759-715f-4ca7-a85f-f158f361a7e2\" TYPE=\"DWORD\" VALUE=\"14\"/>");
    }

    @After
    public void tearDown() {
        LicensingEnvironment.stop();
        m_server.stop();
    }

    @Test
    public void resyncAsksServerForLicenceFileAndKeepsLicenceWhenRefused() throws Exception {
        ECPLicenseInfo before = LicensingHelper.getCurrentLicense();
        LicensingEnvironment.Recorder recorder = LicensingEnvironment.Recorder.register();

        CommandHelper.fireEvent(EventCode.LICENSE_RESYNC, new ActivationData(ActivationData.Tag.BACKGROUND_ACTIVATION));

        LicensingEnvironment.waitFor(() -> recorder.m_result != null);
        assertFalse(m_server.requests().isEmpty());
        assertEquals(ModuleAddresses.LICENSE_REFRESH_MODULE, recorder.m_result.getModuleAddress());
        assertEquals(183, recorder.m_result.getResultCodes().getResult());
        assertEquals(before, LicensingHelper.getCurrentLicense());
        assertFalse(LicensingHelper.isCurrentLicenseExpired());
    }

    @Test
    public void goingToExpireWarningStartsAtTheConfiguredPeriod() {
        ECPLicensingServiceModule licensing = (ECPLicensingServiceModule) LicensingHelper.getLicensingServiceModule();
        // The app's clock; a licence runs to the end of its expiry day (UTC).
        long now = DateTimeHelper.getCurrentTime();

        assertTrue(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now + 10 * DAY).build()));
        assertTrue(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now + 13 * DAY).build()));
        assertFalse(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now + 16 * DAY).build()));
        // Past the date it is expired, no longer going to expire.
        assertFalse(licensing.isLicenseGoingToExpire(new ECPLicenseInfo.Builder().setExpirationDate(now - 2 * DAY).build()));
    }

    @Test
    public void licenceOfNoKnownProductIsNeverExpiredNorValid() {
        ECPLicensingServiceModule licensing = (ECPLicensingServiceModule) LicensingHelper.getLicensingServiceModule();
        ECPLicenseInfo pastDate = new ECPLicenseInfo.Builder().setExpirationDate(DateTimeHelper.getCurrentTime() - 2 * DAY).build();

        assertFalse(licensing.isLicenseExpired(pastDate));
        assertFalse(licensing.isLicenseValid(pastDate));
        assertFalse(licensing.isFeatureSetActive(pastDate));
    }
}
