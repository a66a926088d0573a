package device.scep;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.quanorix.logger.Logger;

import app.mdm.ConfigPayload;

import plist.PlistArray;
import plist.PlistDict;
import plist.PlistObject;
import plist.PlistValue;

import app.config6.o_2;

public class ScepProfile {

    public static ScepProfile EMPTY = new ScepProfile();

    public String challenge;

    public String subject;

    public int keySize;

    public String keyType;

    public int keyUsage;

    public String name;

    public URL url;

    public List<URI> subjectAltNames = new ArrayList<>();

    /**
     * A wrong payload type returns the shared EMPTY instance. An exception thrown after the new
     * profile is created returns that partly filled profile instead of EMPTY.
     */
    public static ScepProfile fromPayload(ConfigPayload payload) {
        ScepProfile result = EMPTY;
        if (!"com.apple.security.scep".equals(payload.getType())) {
            Object[] args = {"574eb5b0fd6b8590ae8f55f8bedb15f73f72e0eca869086071f3031ffdbaaddc", payload.getType()};
            Logger.warning(ScepProfile.class, args);
            return result;
        }
        try {
            PlistDict content = payload.getDict().getDict("PayloadContent");
            result = new ScepProfile();
            // A missing or malformed field throws and is handled by the catch below. This includes
            // a URL that does not parse.
            result.challenge = o_2.b(content.getString("Challenge"));
            result.keyType = content.getString("Key Type");
            result.keySize = content.getLong("Keysize").intValue();
            result.keyUsage = content.getLong("Key Usage").intValue();
            result.name = content.getString("Name");
            result.url = new URL(content.getString("URL"));
            parseSubject(result, content);
            parseSubjectAltNames(result, content);
            return result;
        } catch (Exception e) {
            Logger.error(ScepProfile.class, "3099e6b8178a057ef2ac771e9b21ef41e5cc60a4c0ef303c2a875b8d44f73baf", e);
            return result;
        }
    }

    /**
     * Only string items are used and other item types are skipped. A string that is not a valid
     * URI throws URISyntaxException to the caller.
     */
    public static void parseSubjectAltNames(ScepProfile result, PlistDict content) throws URISyntaxException {
        PlistArray uriDict;
        PlistDict subjectAltName = content.getDict("SubjectAltName");
        if (subjectAltName != null && (uriDict = subjectAltName.getArray("uniformResourceIdentifier")) != null) {
            for (PlistObject obj : uriDict.getItems()) {
                if (obj instanceof PlistValue) {
                    PlistValue uri = (PlistValue) obj;
                    if (PlistValue.Type2.STRING == uri.getType()) {
                        result.subjectAltNames.add(new URI(uri.getText()));
                    }
                }
            }
        }
    }

    /**
     * Subject is an array of arrays of [name, value] pairs. For example,
     * [[["C","US"]],[["CN","x"]]] gives "C=US, CN=x". An outer item that is not an array fails the
     * cast, and inner items that are not arrays are skipped.
     */
    public static void parseSubject(ScepProfile result, PlistDict content) {
        PlistArray subject = content.getArray("Subject");
        StringBuffer sb = new StringBuffer();
        Iterator it = subject.getItems().iterator();
        while (it.hasNext()) {
            PlistArray arr = (PlistArray) it.next();
            for (PlistObject objInner : arr.getItems()) {
                if (objInner instanceof PlistArray) {
                    PlistArray attr = (PlistArray) objInner;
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

    public List<URI> getSubjectAltNames() {
        return this.subjectAltNames;
    }
}
