/*
 * Creates a short random alphanumeric SMS token and stores it in settings, together with the time
 * it was created. getToken returns the stored token only while it is at most one hour old, and
 * otherwise clears both settings. isTokenValid compares against getToken, so checking an expired
 * token also clears it.
 */
package com.quanorix.endpoint.antitheft.core.helpers;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commoncore.core.helpers.RandomStringHelper;
import com.quanorix.commontools.androidapi.AndroidApiServiceManager;
import com.quanorix.endpoint.antitheft.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsHelper;

public class SmsTokensHelper{

    private static final int TOKEN_LENGTH = 4;
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long ONE_HOUR = 60l * 60l * 1000l;

    /**
     * Create new token and store it to preferences
     */
    public static String generateSmsToken() {
        final String SmsToken =
            RandomStringHelper.generateAlphanumericString(TOKEN_LENGTH);
        SettingsHelper.set(SettingKey.ANTITHEFT_SMS_TOKEN, SmsToken);
        SettingsHelper.set(SettingKey.ANTITHEFT_SMS_TOKEN_CREATION_TIME, AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds());
        return SmsToken;
    }

    public static boolean isTokenExpired() {
        // The token is expired when it was created more than ONE_HOUR before now. After
        // clearSmsToken sets the creation time to 0, this is true for any current clock value.
        return SettingsHelper.get(SettingKey.ANTITHEFT_SMS_TOKEN_CREATION_TIME) <
                (AndroidApiServiceManager.get(Tools.class).getTimeInMiliseconds()-ONE_HOUR);
    }

    public static boolean isTokenValid(final String token) {
        // A null token is never valid. A stored token that has expired makes getToken return null,
        // so the comparison fails.
        return token != null ? token.equals(getToken()) : false;
    }

    /**
     * Returns sms token if it exists and is not expired, otherwise resets it
     */
    public static String getToken() {
        String smsToken = SettingsHelper.get(SettingKey.ANTITHEFT_SMS_TOKEN);

        //if token is expired, clear it
        if (smsToken != null && isTokenExpired()) {
            smsToken = null;
            clearSmsToken();
        }

        return smsToken;
    }

    /**
     * Clear sms token.
     */
    public static void clearSmsToken() {
        SettingsHelper.set(SettingKey.ANTITHEFT_SMS_TOKEN, null);
        SettingsHelper.set(SettingKey.ANTITHEFT_SMS_TOKEN_CREATION_TIME, 0L);
    }
}
