/*
 * Builds a SCEP enrollment profile from an MDM configuration payload of type
 * com.apple.security.scep by reading its PayloadContent dictionary into public fields. fromPayload
 * checks the type, fills the scalar fields, then calls parseSubject and parseSubjectAltNames,
 * which write into the same new instance. Any exception along the way is logged and turns the
 * result into the shared EMPTY instance, so a caller never receives a partly filled profile from
 * fromPayload. The getters return the fields as they are.
 */
package device.scep;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.quanorix.logger.Logger;

import app.mdm.ConfigPayload;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectArray;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObject;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageSimpleObject;

import app.config6.o_2;

public class ScepProfile {

    /**
     * Returned by fromPayload for each rejected or failed payload, so one instance is shared by
     * all failures; its fields are public and non-final.
     */
    public static ScepProfile EMPTY = new ScepProfile();

    public String challenge;

    public String subject;

    /**
     * Stays 0 when the payload has no Keysize entry, because fromPayload only assigns it after a
     * null check.
     */
    public int keySize;

    public String keyType;

    public int keyUsage;

    public String name;

    public URL url;

    /**
     * Starts empty so parseSubjectAltNames can append to it directly.
     */
    public List<URI> subjectAltNames = new ArrayList<>();

    /**
     * A wrong payload type, or an exception while parsing, returns the shared EMPTY instance.
     */
    public static ScepProfile fromPayload(ConfigPayload payload) {
        ScepProfile result = EMPTY;
        // The constant comes first in equals, so a null payload type is rejected with a warning
        // instead of throwing.
        if (!"com.apple.security.scep".equals(payload.getType())) {
            Object[] args = {"574eb5b0fd6b8590ae8f55f8bedb15f73f72e0eca869086071f3031ffdbaaddc", payload.getType()};
            Logger.warning(ScepProfile.class, args);
            return result;
        }
        try {
            MdmMessageObjectDict content = payload.getDict().getDictionary("PayloadContent");
            // The new instance is created only after PayloadContent is fetched; if any later step
            // throws, the catch returns EMPTY and this instance is dropped.
            result = new ScepProfile();
            result.challenge = o_2.b(content.getString("Challenge"));
            result.keyType = content.getString("Key Type");
            // The null check keeps the int field at 0 instead of unboxing a missing value.
            if (content.getInteger("Keysize") != null) {
                result.keySize = content.getInteger("Keysize").intValue();
            }
            if (content.getInteger("Key Usage") != null) {
                result.keyUsage = content.getInteger("Key Usage").intValue();
            }
            result.name = content.getString("Name");
            // A malformed URL throws MalformedURLException, which the catch turns into EMPTY for
            // the whole profile.
            result.url = new URL(content.getString("URL"));
            parseSubject(result, content);
            parseSubjectAltNames(result, content);
            return result;
        } catch (Exception e) {
            Logger.error(ScepProfile.class, "3099e6b8178a057ef2ac771e9b21ef41e5cc60a4c0ef303c2a875b8d44f73baf", e);
            return EMPTY;
        }
    }

    /**
     * Appends each string entry of SubjectAltName's uniformResourceIdentifier array as a URI,
     * skipping entries of other types. If the dictionary or array is absent, nothing is added. A
     * string that is not a valid URI throws URISyntaxException after earlier entries have already
     * been added.
     */
    public static void parseSubjectAltNames(ScepProfile result, MdmMessageObjectDict content) throws URISyntaxException {
        MdmMessageObjectArray uriDict;
        MdmMessageObjectDict subjectAltName = content.getDictionary("SubjectAltName");
        if (subjectAltName != null && (uriDict = subjectAltName.getArray("uniformResourceIdentifier")) != null) {
            for (MdmMessageObject obj : uriDict.getObjects()) {
                if (obj instanceof MdmMessageSimpleObject) {
                    MdmMessageSimpleObject uri = (MdmMessageSimpleObject) obj;
                    if (MdmMessageSimpleObject.MdmSimpleObjectType.STRING == uri.getType()) {
                        result.subjectAltNames.add(new URI(uri.getValue()));
                    }
                }
            }
        }
    }

    /**
     * Flattens the Subject array into one string of key=value pairs joined by ", ". Each outer
     * entry is cast to an array, and each array inside it contributes its element 0 and element 1;
     * for example [[["C","US"]],[["O","Example"],["CN","dev"]]] gives "C=US, O=Example, CN=dev".
     * The result overwrites result.subject.
     */
    public static void parseSubject(ScepProfile result, MdmMessageObjectDict content) {
        MdmMessageObjectArray subject = content.getArray("Subject");
        StringBuffer sb = new StringBuffer();
        Iterator it = subject.getObjects().iterator();
        while (it.hasNext()) {
            MdmMessageObjectArray arr = (MdmMessageObjectArray) it.next();
            for (MdmMessageObject objInner : arr.getObjects()) {
                if (objInner instanceof MdmMessageObjectArray) {
                    MdmMessageObjectArray attr = (MdmMessageObjectArray) objInner;
                    // The separator goes only before the second and later pairs, so there is no
                    // leading comma.
                    if (sb.length() > 0) {
                        sb.append(", ");
                    }
                    sb.append(attr.getString(0));
                    sb.append("=");
                    sb.append(attr.getString(1));
                }
            }
        }
        result.subject = sb.toString();
    }

    public String getChallenge() {
        return this.challenge;
    }

    public String getSubject() {
        return this.subject;
    }

    public int getKeySize() {
        return this.keySize;
    }

    public String getKeyType() {
        return this.keyType;
    }

    public int getKeyUsage() {
        return this.keyUsage;
    }

    public String getName() {
        return this.name;
    }

    public URL getUrl() {
        return this.url;
    }

    /**
     * Returns the list the profile holds, so changes made by a caller are seen by the profile.
     */
    public List<URI> getSubjectAltNames() {
        return this.subjectAltNames;
    }
}
