/*
 * Parses a server reply made of newline-separated key=number lines into a map and judges success
 * from the chs_reply code. A code of 4 or 5 counts as OK, and a missing code reads as 0, so it
 * counts as failure.
 */
package com.quanorix.commoncore.core.module.modules.charonreporting.API;

import com.quanorix.logger.Logger;
import com.quanorix.utilities.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CharonResponse {

    /**
     * Null input is stored as an empty raw response, so getRawResponse never returns null; the map
     * starts empty and only parse fills it.
     */
    public CharonResponse(String rawResponse) {
        m_values = new HashMap<>();

        if(!StringUtils.isNullOrEmpty(rawResponse)) {
            m_rawResponse = rawResponse;
        } else {
            m_rawResponse = "";
        }
    }

    /**
     * Lines that do not split into exactly two parts are skipped. A non-numeric value is logged
     * and skipped without stopping the loop, so "chs_reply=4\nfoo=bar" stores only chs_reply.
     */
    public static CharonResponse parse(String rawResponse) {
        CharonResponse response = new CharonResponse(rawResponse);

        if( !StringUtils.isNullOrEmpty(rawResponse)) {
            String[] itemsArray = rawResponse.split("\n");
            for( String line : itemsArray ) {
                String[] values = line.split("=");

                if( values.length == 2 ) {
                    try {
                        String key = values[0];
                        long value = Long.parseLong(values[1]);
                        if( !StringUtils.isNullOrEmpty(key) ) {
                            response.m_values.put(key, value);
                        }
                    } catch( Exception e ) {
                        Logger.error( CharonTransportServiceModule.class, values, e);
                    }
                }
            }
        }

        return response;
    }

    public String getRawResponse() {
        return m_rawResponse;
    }

    public long getResponseCode() {
        if( m_values.containsKey(CHARON_RESPONSE_IDENTIFIER) ) {
           return m_values.get(CHARON_RESPONSE_IDENTIFIER);
        }

        return 0;
    }

    public boolean getResponseOk() {
        long responseCode = getResponseCode();
        return (responseCode == REPLY_SUCCESS || responseCode == REPLY_ERROR_ALREADY_HAVE);
    }

    public Map<String, Long> m_values;
    public String m_rawResponse;
    
    private final static String CHARON_RESPONSE_IDENTIFIER = "chs_reply";
    private final static long REPLY_SUCCESS = 4;
    /**
     * This code also counts as success in getResponseOk.
     */
    public static long REPLY_ERROR_ALREADY_HAVE = 5;
}
