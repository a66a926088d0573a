/*
 * Builds an okhttp RequestBody whose content is an MDM plist serialized to XML. Exactly one main
 * property, Status or MessageType, must be set before build, which otherwise throws
 * IllegalStateException. Custom properties go straight into the dictionary, and adding one locks
 * out setDictionary. build adds the main property, UDID, AppVersion 5 and DeviceKind Android to
 * the current dictionary, wraps it in an MdmMessage with plist version 1.0, and sends it with
 * contentType as its media type.
 */
package app.mdm.payload;

import okhttp3.MediaType;

import okhttp3.RequestBody;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PayloadBuilder {
    public static final Companion Companion = new Companion(null);
    /**
     * Set by addCustomProperty and never cleared; once true, setDictionary throws.
     */
    public boolean customPropertyAdded;
    public MdmMessageObjectDict dictionary;
    public String mainPropertyName;
    public String mainPropertyValue;
    public String contentType = "application/x-apple-aspen-mdm";
    public final String udid;

    public PayloadBuilder(String udid) {
        this.udid = udid;
        this.dictionary = new MdmMessageObjectDict();
    }

    /**
     * build writes into the dictionary held by this builder, so the properties it adds remain in
     * that dictionary after the call.
     */
    public final RequestBody build() {
        String name = this.mainPropertyName;
        if (name != null) {
            MdmMessageObjectDict plistDict = this.dictionary;
            String value = this.mainPropertyValue;
            plistDict.addStringProperty(name, value).addStringProperty("UDID", this.udid).addIntegerProperty("AppVersion", 5).addStringProperty("DeviceKind", "Android");
            MdmMessage plist = new MdmMessage(this.dictionary);
            plist.setPlistVersion("1.0");
            RequestBody.Companion requestBodies = RequestBody.Companion;
            MediaType mediaType = MediaType.Companion.parse(this.contentType);
            String plistString = plist.toXmlString();
            return requestBodies.create(mediaType, plistString);
        }
        // throwIllegalState throws, so the null return is never reached.
        kotlin.jvm.internal.Intrinsics.throwIllegalState("mandatory setType/setStatus was not set");
        return null;
    }

    /**
     * Allowed only before any addCustomProperty call, because replacing the dictionary would drop
     * those properties. Later calls throw IllegalStateException.
     */
    public final PayloadBuilder setDictionary(MdmMessageObjectDict plistDict) {
        if (!this.customPropertyAdded) {
            this.dictionary = plistDict;
            return this;
        }
        kotlin.jvm.internal.Intrinsics.throwIllegalState("Dictionary can't be changed after custom property has been already added");
        return null;
    }

    public final PayloadBuilder addCustomProperty(String keyName, String value) {
        // The flag is set before the write, so the dictionary is locked even if adding the
        // property throws.
        this.customPropertyAdded = true;
        this.dictionary.addStringProperty(keyName, value);
        return this;
    }

    public final PayloadBuilder setStatus(String state) {
        String name = this.mainPropertyName;
        if (name == null) {
            this.mainPropertyName = "Status";
            this.mainPropertyValue = state;
            return this;
        }
        String value = this.mainPropertyValue;
        // For example, setStatus("Idle") followed by another setStatus or setMessageType throws
        // with a message naming Status and Idle.
        throw new IllegalStateException("Type or state was already set to:" + name + " of:" + value);
    }

    /**
     * Shares mainPropertyName with setStatus, so only one of the two can be called per builder.
     */
    public final PayloadBuilder setMessageType(String messageType) {
        String name = this.mainPropertyName;
        if (name == null) {
            this.mainPropertyName = "MessageType";
            this.mainPropertyValue = messageType;
            return this;
        }
        String value = this.mainPropertyValue;
        throw new IllegalStateException("Type or state was already set to:" + name + " of:" + value);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
