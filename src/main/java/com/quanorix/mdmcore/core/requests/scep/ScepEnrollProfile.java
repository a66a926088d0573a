/*
 * Holds the settings for a SCEP enrollment read from an MDM payload. buildFromPayload accepts a
 * single payload type and reads its PayloadContent dict into a new profile. It then builds the
 * subject DN and the URI alternative names with the two helper methods. A wrong payload type or
 * any parsing exception returns the shared EMPTY instance instead.
 */
package com.quanorix.mdmcore.core.requests.scep;

import com.quanorix.commontools.common.Parameters;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject;
import com.quanorix.mdmcore.core.modules.MDMPayload;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Entity that holds SCEP enrollment profile information
 */
public class ScepEnrollProfile {
	/**
	 * Default-valued instance: null strings and URL, zero size and flags, and an empty list. Every
	 * failed build returns this same object.
	 */
	public static ScepEnrollProfile EMPTY = new ScepEnrollProfile();

	public String m_name;
	public URL m_serverUrl;
	public String m_entityDN;
	public int m_keyUsageFlags;
	public String m_keyType;
	public int m_keySize;
	public String m_challenge;
	public List<URI> m_subjectAltNames = new ArrayList<>();

	/**
	 * Subject is an array of arrays of [key, value] pairs, and each pair is written as key=value
	 * joined by ", ". For example, [[[O, Org]], [[CN, dev]]] gives "O=Org, CN=dev". Inner elements
	 * that are not arrays are skipped, but an outer element that is not an array throws
	 * ClassCastException.
	 */
	public static void buildEntityDN(ScepEnrollProfile profile, MdmMessageObjectDict payloadScePdictContent) {
		MdmMessageObjectArray array = payloadScePdictContent.getArray("Subject");
		StringBuffer entityDn = new StringBuffer();
		for (MdmMessageObject pairsObject: array.getObjects()) {
			for (MdmMessageObject pairObject: ((MdmMessageObjectArray) pairsObject).getObjects()) {
				if (pairObject instanceof MdmMessageObjectArray) {
					MdmMessageObjectArray pair = (MdmMessageObjectArray) pairObject;
					if (entityDn.length() > 0) {
						entityDn.append(", ");
					}
					String key = pair.getString(0);
					String value = pair.getString(1);
					entityDn.append(key)
						.append("=")
						.append(value);
				}
			}
		}
		profile.m_entityDN = entityDn.toString();
	}

	/**
	 * Build SCEP enrollment profile from MDM payload.
	 * @param mdmPayload MDM payload
	 * @return SCEP enrollment profile if payload type match, otherwise, EMPTY instance
	 */
	public static ScepEnrollProfile buildFromPayload(MDMPayload mdmPayload) {
		ScepEnrollProfile scepPayload = ScepEnrollProfile.EMPTY;
		if ("com.apple.security.scep".equals(mdmPayload.getPayloadType())) {
			try {
				MdmMessageObjectDict payloadMessageDict = mdmPayload.getMessageObjectDict();
				MdmMessageObjectDict payloadSCEPDict = payloadMessageDict.getDictionary("PayloadContent");
				scepPayload = new ScepEnrollProfile();
				scepPayload.m_challenge = Parameters.sanitizeString(payloadSCEPDict.getString("Challenge"));
				scepPayload.m_keyType = payloadSCEPDict.getString("Key Type");
				// Keysize and Key Usage are optional and stay 0 when absent. A malformed URL
				// throws below and turns the whole result into EMPTY.
				if (payloadSCEPDict.getInteger("Keysize") != null) {
					scepPayload.m_keySize = payloadSCEPDict.getInteger("Keysize").intValue();
				}
				if (payloadSCEPDict.getInteger("Key Usage") != null) {
					scepPayload.m_keyUsageFlags = payloadSCEPDict.getInteger("Key Usage").intValue();
				}
				scepPayload.m_name = payloadSCEPDict.getString("Name");
				scepPayload.m_serverUrl = new URL(payloadSCEPDict.getString("URL"));
				ScepEnrollProfile.buildEntityDN(scepPayload, payloadSCEPDict);
				ScepEnrollProfile.buildSubjectAltNames(scepPayload, payloadSCEPDict);
			} catch (Exception e) {
				Logger.error(ScepEnrollProfile.class, "buildFromPayload() parsing failed", e);
				// Parsing stops at the first failure and throws away the partly filled profile.
				scepPayload = ScepEnrollProfile.EMPTY;
			}
		} else {
			Logger.error(ScepEnrollProfile.class, "buildFromPayload() invalid payload type:", mdmPayload.getPayloadType());
		}
		return scepPayload;
	}

	/**
	 * SubjectAltName and its uniformResourceIdentifier array are both optional. Only string
	 * entries become URIs and other entries are skipped, while a string that is not a valid URI
	 * throws and makes buildFromPayload return EMPTY. Entries are appended, so calling this twice
	 * on one profile duplicates them.
	 */
	public static void buildSubjectAltNames(ScepEnrollProfile profile, MdmMessageObjectDict payloadSCEPDict) throws URISyntaxException {
		MdmMessageObjectDict subjectAltNameDict = payloadSCEPDict.getDictionary("SubjectAltName");
		if (subjectAltNameDict != null) {
			MdmMessageObjectArray altNamesUniformResourceIdentifierArray = subjectAltNameDict.getArray("uniformResourceIdentifier");
			if (altNamesUniformResourceIdentifierArray != null) {
				for (MdmMessageObject altNamesUniformResourceIdentifierObject: altNamesUniformResourceIdentifierArray.getObjects()) {
					if (altNamesUniformResourceIdentifierObject instanceof MdmMessageSimpleObject) {
						MdmMessageSimpleObject simpleObject = (MdmMessageSimpleObject) altNamesUniformResourceIdentifierObject;
						if (MdmMessageSimpleObject.MdmSimpleObjectType.STRING == simpleObject.getType()) {
							profile.m_subjectAltNames.add(new URI(simpleObject.getValue()));
						}
					}
				}
			}
		}
	}

	public String getChallenge() {
		return m_challenge;
	}

	public String getEntityDN() {
		return m_entityDN;
	}

	public int getKeySize() {
		return m_keySize;
	}

	public String getKeyType() {
		return m_keyType;
	}

	public int getKeyUsageFlags() {
		return m_keyUsageFlags;
	}

	public String getName() {
		return m_name;
	}

	public URL getServerUrl() {
		return m_serverUrl;
	}

	/**
	 * Returns the backing list itself, so a caller's changes alter this profile, including the
	 * shared EMPTY one.
	 */
	public List<URI> getSubjectAltNames() {
		return m_subjectAltNames;
	}
}
