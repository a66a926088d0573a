package com.quanorix.endpoint.antitheft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.quanorix.antitheftcore.AntitheftEnvironment;
import com.quanorix.app.endpointsecurity.main.AppStart;
import com.quanorix.app.endpointsecurity.main.MainApplication;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsCommandType;
import com.quanorix.endpoint.antitheft.core.common.entities.SmsReplyType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Locating the device: the trusted contact texts "find"; while the GPS reports a fix every
 * second, the device answers with the quick location and then the fine one (accuracy of 15 m or
 * better), both the current fix and not the older last-known one from elsewhere. The fixes come
 * over real time: the requests measure their running time on the app's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LocateTest {

    public static Location fix(double latitude, double longitude, float accuracy, long time) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(accuracy);
        fix.setTime(time);
        return fix;
    }

    @Test
    public void findCommandIsAnsweredWithTheQuickAndTheFineLocation() throws InterruptedException {
        AntitheftEnvironment.setUp();
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
                fix(40.0, 10.0, 5f, System.currentTimeMillis() - Duration.ofHours(2).toMillis()));

        AntitheftEnvironment.smsCommand(AntitheftEnvironment.OWNER, SmsCommandType.FIND, null);
        assertTrue(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER).startsWith(SmsReplyType.FIND_CONFIRM.getReply()));

        List<String> replies = new ArrayList<>();
        for (int second = 0; second < 20 && replies.size() < 2; second++) {
            shadowOf(locationManager).simulateLocation(fix(48.1486, 17.1077, 10f, System.currentTimeMillis()));
            Thread.sleep(1000);
            AppStart.idleFor(Duration.ofSeconds(1));
            if (AntitheftEnvironment.hasSentSms()) {
                replies.add(AntitheftEnvironment.smsSent(AntitheftEnvironment.OWNER));
            }
        }
        assertEquals(2, replies.size());
        for (String reply : replies) {
            Matcher location = SmsReplyType.FIND_LOCATION.getPattern().matcher(reply);
            assertTrue(reply, location.matches());
            assertEquals("48.1486", location.group(1));
            assertEquals("17.1077", location.group(2));
            assertEquals("10", location.group(3));
        }
    }
}
