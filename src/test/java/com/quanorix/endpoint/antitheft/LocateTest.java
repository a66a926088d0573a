package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.commoncore.common.CmdCode;
import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.commoncore.common.entities.LocationType;
import com.quanorix.commoncore.entities.locations.LocationRequest;
import com.quanorix.commoncore.entities.locations.LocationResponse;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;
import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.modules.ICoreModule;
import com.quanorix.framework.modules.ModuleAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.regex.Matcher;

/**
 * Job D5, locating the device: a location request is answered with the fix the location manager
 * reports once the request has run its minimal time; an SMS "find" gets that fix as a map link.
 */
@RunWith(RobolectricTestRunner.class)
public class LocateTest {

    public static class LocationListener implements ICoreModule {
        public LocationResponse m_response;

        @Override
        public ModuleAddress getModuleAddress() {
            return null;
        }

        @Handler(declaredIn = com.quanorix.commoncore.common.EventCode.class, key = "ON_REQUEST_LOCATION_FOUND")
        public void onLocationFound(LocationResponse response) {
            m_response = response;
        }
    }

    public LocationListener m_listener = new LocationListener();
    public LocationManager m_locationManager;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        m_locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(m_locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AntitheftEnvironment.startPremiumFeature(m_listener);
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    /**
     * Waits out the quick request's minimal running time, then the GPS reports a fix.
     */
    public void gpsReportsAFix() throws InterruptedException {
        AntitheftEnvironment.idle();
        Thread.sleep(LocationType.QUICK.getMinRequestDuration() + 100);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.1486);
        fix.setLongitude(17.1077);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(m_locationManager).simulateLocation(fix);
        AntitheftEnvironment.idle();
    }

    @Test
    public void locationRequestIsAnsweredWithTheReportedFix() throws InterruptedException {
        LocationRequest request = new LocationRequest("task", LocationType.QUICK);
        CommandHelper.send(CmdCode.POSITION_GET_LOCATION_ASYNC, request);

        gpsReportsAFix();

        assertTrue(m_listener.m_response != null);
        assertEquals(request, m_listener.m_response.getRequest());
        DeviceLocation location = m_listener.m_response.getDeviceLocation();
        assertFalse(location.isEmpty());
        assertEquals(48.1486, location.getLatitude(), 1e-6);
        assertEquals(17.1077, location.getLongitude(), 1e-6);
    }

    @Test
    public void findCommandFromTheTrustedNumberRepliesWithTheLocation() throws InterruptedException {
        String owner = "+421900111222";
        AntitheftEnvironment.setAdminPassword();
        CommandHelper.send(com.quanorix.endpoint.antitheft.core.common.CmdCode.ANTITHEFT_SET_ACTIVE, true);
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, new TrustedContact("Owner", List.of(owner)));
        AntitheftEnvironment.receiveSms(owner, "eset find");
        Matcher token = SmsReplyType.NEW_TOKEN_GENERATED.getPattern().matcher(AntitheftEnvironment.takeSentSms(owner));
        assertTrue(token.matches());

        assertTrue(AntitheftEnvironment.receiveSms(owner, "eset find " + token.group(2)));
        assertTrue(AntitheftEnvironment.takeSentSms(owner).startsWith("Find: confirmed"));
        gpsReportsAFix();

        Matcher location = SmsReplyType.FIND_LOCATION.getPattern().matcher(AntitheftEnvironment.takeSentSms(owner));
        assertTrue(location.matches());
        assertEquals("48.1486", location.group(1));
        assertEquals("17.1077", location.group(2));
        assertEquals("12", location.group(3));
    }
}
