/*
 * Declares the event codes for external media, each pairing a string from the nested Key interface
 * with the class of the payload the event carries. Detection, unmount and new-access events carry
 * an ExternalMedia. The raw result of an access request travels as an ExternalMediaAccessResponse,
 * and the outcome of getting a content URI travels as an ExternalMediaContentUriResult.
 */
package com.quanorix.externalmedia.common;

import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.externalmedia.entity.ExternalMediaAccessResponse;
import com.quanorix.externalmedia.entity.ExternalMediaContentUriResult;
import com.quanorix.framework.commands.EventCodeFactory;
import com.quanorix.framework.commands.EventCodeItem;

public class ExternalMediaEventCode extends EventCodeFactory {

    /**
     * The payload holds only a result Code, not the URI string itself.
     */
    public static final EventCodeItem<ExternalMediaContentUriResult> RESPONSE_EXTERNAL_MEDIA_ACCESS = newEventCode(
            Key.RESPONSE_EXTERNAL_MEDIA_ACCESS, ExternalMediaContentUriResult.class);

    public static final EventCodeItem<ExternalMedia> NEW_EXTERNAL_MEDIA_ACCESS = newEventCode(
            Key.NEW_EXTERNAL_MEDIA_ACCESS, ExternalMedia.class);

    /**
     * Carries the result code and optional Intent returned for an access request.
     */
    public static final EventCodeItem<ExternalMediaAccessResponse> ON_EXTERNAL_MEDIA_ACCESS_RESPONSE = newEventCode(
            Key.ON_EXTERNAL_MEDIA_ACCESS_RESPONSE, ExternalMediaAccessResponse.class);

    public static final EventCodeItem<ExternalMedia> NEW_EXTERNAL_MEDIA_DETECTED = newEventCode(
            Key.NEW_EXTERNAL_MEDIA_DETECTED, ExternalMedia.class);

    public static final EventCodeItem<ExternalMedia> EXTERNAL_MEDIA_UNMOUNTED = newEventCode(
            Key.EXTERNAL_MEDIA_UNMOUNTED, ExternalMedia.class);

    /**
     * Key strings equal their constant names.
     */
    public interface Key {

        String NEW_EXTERNAL_MEDIA_DETECTED = "NEW_EXTERNAL_MEDIA_DETECTED";
        String EXTERNAL_MEDIA_UNMOUNTED = "EXTERNAL_MEDIA_UNMOUNTED";
        String NEW_EXTERNAL_MEDIA_ACCESS = "NEW_EXTERNAL_MEDIA_ACCESS";
        String ON_EXTERNAL_MEDIA_ACCESS_RESPONSE = "ON_EXTERNAL_MEDIA_ACCESS_RESPONSE";
        String RESPONSE_EXTERNAL_MEDIA_ACCESS = "RESPONSE_EXTERNAL_MEDIA_ACCESS";
    }
}
