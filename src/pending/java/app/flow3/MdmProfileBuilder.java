/*
 * Turns stored MDM payload containers, a main one and a dual-certificate one, into an
 * EnrolledProfile. buildProfile returns the shared empty profile for the EMPTY container.
 * Otherwise buildMdmProfile reads server and check-in URLs from the com.apple.mdm payload, takes
 * company and license text from the container's AndroidInfo dictionary, and calls createPayload to
 * gather certificates. Root certificates come from com.apple.security.root payloads in both
 * containers, while the identity certificate is the main-container payload whose identifier equals
 * IdentityCertificateUUID, mapped to a certificate variant by resolvePayload. The builder keeps no
 * state, and a shared instance is exposed.
 */
package app.flow3;

import app.enrollment2.EnrolledCertificates;
import app.enrollment2.EnrolledProfile;
import com.quanorix.mdmcore.core.modules.MDMPayload;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import okhttp3.HttpUrl;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;

public final class MdmProfileBuilder {

    public static final MdmProfileBuilder instance = new MdmProfileBuilder();

    /**
     * When bit 2 of mask is set, the passed second list is ignored and EMPTY is used. For
     * example, mask 2 and mask 3 both do this; mask 1 does not.
     */
    public static EnrolledProfile buildProfileDefaults(MdmProfileBuilder mdmProfileBuilder, MDMPayloadContainer payloadList, MDMPayloadContainer payloadList2, int mask, Object unused) {
        if ((mask & 2) != 0) {
            payloadList2 = MDMPayloadContainer.EMPTY;
            payloadList2.getClass();
        }
        // For any mask, the builder and the first container are used as passed, and the last
        // argument is ignored.
        return mdmProfileBuilder.buildProfile(payloadList, payloadList2);
    }

    public final EnrolledProfile buildProfile(MDMPayloadContainer payload, MDMPayloadContainer dualCert) {
        // Both containers must be non-null, even when payload is EMPTY; otherwise getClass()
        // throws NullPointerException.
        payload.getClass();
        dualCert.getClass();
        // This is an identity check. Only the EMPTY instance itself gives the empty profile; any
        // other list goes through buildMdmProfile.
        return MDMPayloadContainer.EMPTY == payload ? EnrolledProfile.Companion.getEmpty() : buildMdmProfile(payload, dualCert);
    }

    /**
     * The root list puts the main container's roots first, then the dual-cert roots. The identity
     * payload is looked up only in the main container, and a null lookup result throws
     * NullPointerException at getClass().
     */
    public final EnrolledCertificates createPayload(String identityCertificateUuid, MDMPayloadContainer payload, MDMPayloadContainer dualCert) {
        Object companion2 = EnrolledCertificates.Companion;
        List rootCertificates = CollectionsKt.plus(loadRootCertificates(payload), loadRootCertificates(dualCert));
        MDMPayload byUuid = payload.getByIdentifier(identityCertificateUuid);
        byUuid.getClass();
        return new EnrolledCertificates(rootCertificates, resolvePayload(byUuid));
    }

    /**
     * Maps a payload type to a certificate variant. PKCS#12 gives a PkcsCertificate built from the
     * PayloadContent bytes and the Password, SCEP gives NoCertificate, and any other type, null
     * included, gives EmptyCertificate.
     */
    public final EnrolledCertificates.Certificate2 resolvePayload(MDMPayload payloadList) {
        String type = payloadList.getPayloadType();
        if (kotlin.jvm.internal.Intrinsics.areEqual(type, "com.apple.security.pkcs12")) {
            byte[] data = payloadList.getMessageObjectDict().getData("PayloadContent");
            String string = payloadList.getMessageObjectDict().getString("Password");
            // A PKCS#12 payload without a Password entry throws NullPointerException here instead
            // of yielding a certificate.
            Objects.requireNonNull(string);
            return new EnrolledCertificates.Certificate2.PkcsCertificate(new ByteArrayInputStream(data), string);
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(type, "com.apple.security.scep")) {
            return EnrolledCertificates.Certificate2.NoCertificate.INSTANCE;
        } else {
            return EnrolledCertificates.Certificate2.EmptyCertificate.INSTANCE;
        }
    }

    public final EnrolledProfile buildMdmProfile(MDMPayloadContainer payload, MDMPayloadContainer dualCert) {
        MdmMessageObjectDict data;
        // Without a com.apple.mdm payload, getByType yields MDMPayload.EMPTY and the method ends
        // in throwIllegalArgument, which throws IllegalArgumentException, so the final return null
        // is not reached.
        MDMPayload findByType = payload.getByType("com.apple.mdm");
        findByType.getClass();
        if (MDMPayload.EMPTY != findByType) {
            MdmMessageObjectDict dict = findByType.getMessageObjectDict();
            // AndroidInfo is read from the container's top-level dictionary, not from the mdm
            // payload. If it is missing, an empty dictionary takes its place, so both optional
            // strings below fall back to "".
            MdmMessageObjectDict dict2 = payload.getMessageObjectDict().getDictionary("AndroidInfo");
            if (dict2 == null) {
                data = new MdmMessageObjectDict();
            } else {
                data = dict2;
            }
            Object obj = EnrolledProfile.Companion;
            HttpUrl.Companion companion2 = HttpUrl.Companion;
            // ServerURL, CheckInURL and IdentityCertificateUUID are required. A missing one throws
            // NullPointerException, and HttpUrl's get throws IllegalArgumentException for text
            // that is not a valid http or https URL.
            String string = dict.getString("ServerURL");
            string.getClass();
            HttpUrl parse = companion2.get(string);
            String string2 = dict.getString("CheckInURL");
            string2.getClass();
            HttpUrl parse2 = companion2.get(string2);
            String string3 = data.getString("CompanyName");
            // str is the shared "" default: it fills a missing CompanyName and is replaced only
            // when LicenseInfo exists. Example: CompanyName absent and LicenseInfo "X" give
            // company "" and license "X".
            String str = "";
            if (string3 == null) {
                string3 = str;
            }
            String string4 = data.getString("LicenseInfo");
            if (string4 != null) {
                str = string4;
            }
            String string5 = dict.getString("IdentityCertificateUUID");
            string5.getClass();
            return new EnrolledProfile(parse, parse2, string3, str, createPayload(string5, payload, dualCert));
        }
        kotlin.jvm.internal.Intrinsics.throwIllegalArgument("Invalid or empty main payload container");
        return null;
    }

    /**
     * Runs in two passes. The first keeps payloads whose type is exactly com.apple.security.root,
     * and the second wraps each kept payload's PayloadContent bytes in a new stream. The result
     * follows payload order and is empty when there are no root payloads.
     */
    public final List loadRootCertificates(MDMPayloadContainer payload) {
        Iterable<MDMPayload> payloads = payload.getPayloads();
        payloads.getClass();
        Collection arrayList = new ArrayList();
        for (Object t : payloads) {
            if (kotlin.jvm.internal.Intrinsics.areEqual("com.apple.security.root", ((MDMPayload) t).getPayloadType())) {
                arrayList.add(t);
            }
        }
        Iterable<MDMPayload> iterable = (List) arrayList;
        // The second list is presized to the filtered count.
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (MDMPayload config : iterable) {
            arrayList2.add(new ByteArrayInputStream(config.getMessageObjectDict().getData("PayloadContent")));
        }
        return CollectionsKt.toList(arrayList2);
    }
}
