/*
 * Builds and signs a PKCS#10 certificate request from a key pair, a signature algorithm name and a
 * ScepEnrollProfile, which are set through chained setters. build checks that all three are set,
 * then calls signRequest. signRequest first gets the unsigned request from buildRequestBody:
 * subject DN, public key, challenge password, and requested key-usage and subject-alternative-name
 * extensions. It then signs that request with the private key. The setters only store references,
 * so the profile's values are read when the request is built, not when the profile is set.
 */
package app.certificate;

import org.bouncycastle.asn1.x500.X500Name;

import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.KeyUsage;

import java.net.URI;
import java.security.KeyPair;
import java.util.List;

import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import com.quanorix.mdmcore.core.requests.scep.ScepEnrollProfile;

import com.quanorix.logger.loggerv2.Logger;

import kotlin.jvm.internal.Intrinsics;

public final class CertRequestBuilder {
    /**
     * These public, mutable fields are normally filled by the setters below, and all three must be
     * non-null before build is called.
     */
    public KeyPair keyPair;
    public String signatureAlgorithm;
    public ScepEnrollProfile enrollProfile;

    /**
     * Returns null rather than throwing when a field is unset, so callers must check the result.
     * When all three are set, the null guards inside signRequest and buildRequestBody all pass.
     */
    public final org.bouncycastle.pkcs.PKCS10CertificationRequest build() throws org.bouncycastle.operator.OperatorCreationException, java.io.IOException {
        if (!(this.keyPair == null || this.enrollProfile == null || this.signatureAlgorithm == null)) {
            return signRequest();
        }
        Logger.asError().log("One of mandatory parameters keyType/enrollProfile/signatureAlgorithm was not set");
        return null;
    }

    /**
     * If this is called directly with a field unset, it throws
     * UninitializedPropertyAccessException instead of returning null. buildRequestBody runs first,
     * so a missing profile or key pair is reported before a missing algorithm.
     */
    public final org.bouncycastle.pkcs.PKCS10CertificationRequest signRequest() throws org.bouncycastle.operator.OperatorCreationException, java.io.IOException {
        org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder requestBody = buildRequestBody();
        String algorithm = this.signatureAlgorithm;
        KeyPair signingPair = null;
        if (algorithm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureAlgorithm");
            algorithm = null;
        }
        org.bouncycastle.operator.jcajce.JcaContentSignerBuilder signerBuilder = new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(algorithm);
        KeyPair currentPair = this.keyPair;
        if (currentPair == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyPair");
        } else {
            signingPair = currentPair;
        }
        // Only the private key signs here, while the request body already carries the public key,
        // so the pair must belong together for the request's signature to verify.
        return requestBody.build(signerBuilder.build(signingPair.getPrivate()));
    }

    /**
     * The profile is re-read and null-checked before each use, and each check throws
     * UninitializedPropertyAccessException. The builder is returned unsigned so that signRequest
     * can attach the signature.
     */
    public final org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder buildRequestBody() throws java.io.IOException {
        ScepEnrollProfile scepProfile;
        ScepEnrollProfile scepProfile2 = this.enrollProfile;
        if (scepProfile2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile = null;
        } else {
            scepProfile = scepProfile2;
        }
        String subject = scepProfile.getEntityDN();
        // getEntityDN must be a DN string that X500Name can parse, such as "CN=device1,O=Org"; a
        // malformed string makes this constructor throw.
        X500Name subjectName = new X500Name(subject);
        KeyPair currentPair = this.keyPair;
        if (currentPair == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyPair");
            currentPair = null;
        }
        org.bouncycastle.pkcs.PKCS10CertificationRequestBuilder requestBuilder = new org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder(subjectName, currentPair.getPublic());
        ScepEnrollProfile scepProfile3 = this.enrollProfile;
        if (scepProfile3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile3 = null;
        }
        DERPrintableString challenge = new DERPrintableString(scepProfile3.getChallenge());
        requestBuilder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_challengePassword, challenge);
        org.bouncycastle.asn1.x509.ExtensionsGenerator extensions = new org.bouncycastle.asn1.x509.ExtensionsGenerator();
        ASN1ObjectIdentifier keyUsageOid = org.bouncycastle.asn1.x509.Extension.keyUsage;
        ScepEnrollProfile scepProfile4 = this.enrollProfile;
        if (scepProfile4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile4 = null;
        }
        // The extension is marked critical, and the bit mask is taken from the profile as-is, so
        // the profile alone decides which usages are requested.
        extensions.addExtension(keyUsageOid, true, new KeyUsage(scepProfile4.getKeyUsageFlags()));
        org.bouncycastle.asn1.ASN1EncodableVector altNames = new org.bouncycastle.asn1.ASN1EncodableVector();
        ScepEnrollProfile scepProfile5 = this.enrollProfile;
        if (scepProfile5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile5 = null;
        }
        // each URI becomes a general name of tag 6 (uniformResourceIdentifier)
        for (URI uri : scepProfile5.getSubjectAltNames()) {
            altNames.add(new GeneralName(6, uri.toString()));
        }
        // This extension is non-critical and is added even when getSubjectAltNames is empty, in
        // which case it holds an empty sequence. For example, [urn:customer:c1, urn:agent-uuid:u1]
        // becomes two URI names in that order.
        extensions.addExtension(org.bouncycastle.asn1.x509.Extension.subjectAlternativeName, false, new DERSequence(altNames));
        // All extensions go into the request as one attribute, so every extensions.addExtension call must
        // come before generate().
        requestBuilder.addAttribute(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.pkcs_9_at_extensionRequest, extensions.generate());
        return requestBuilder;
    }

    public final CertRequestBuilder setEnrollProfile(ScepEnrollProfile scepProfile) {
        this.enrollProfile = scepProfile;
        return this;
    }

    public final CertRequestBuilder setKeyPair(KeyPair pair) {
        this.keyPair = pair;
        return this;
    }

    public final CertRequestBuilder setSignatureAlgorithm(String algorithm) {
        this.signatureAlgorithm = algorithm;
        return this;
    }
}
