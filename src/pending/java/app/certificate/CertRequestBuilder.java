package app.certificate;

import asn1.structure.c_2;

import fy0.j_2;
import fy0.m_2;

import java.net.URI;
import java.security.KeyPair;
import java.util.List;

import kx0.u1_2;
import kx0.v1_2;
import kx0.w_2;

import device.scep.ScepProfile;

import state.SubscriptionState;

import kotlin.jvm.internal.Intrinsics;

/**
 * Fluent builder for a signed certificate request. Set the key pair, signature algorithm and
 * enrollment profile before calling build().
 */
public final class CertRequestBuilder {
    public KeyPair keyPair;
    public String signatureAlgorithm;
    public ScepProfile enrollProfile;

    /**
     * Logs and returns null when any of the three fields is unset, so callers must handle null.
     * Nothing is thrown from this check.
     */
    public final fz0.a_2 build() {
        if (!(this.keyPair == null || this.enrollProfile == null || this.signatureAlgorithm == null)) {
            return signRequest();
        }
        SubscriptionState.log("One of mandatory parameters keyType/enrollProfile/signatureAlgorithm was not set");
        return null;
    }

    /**
     * Signs with the private half of the same pair whose public key buildRequestBody puts into the
     * body. Reach this through build(), which checks the fields.
     */
    public final fz0.a_2 signRequest() {
        fz0.b_2 requestBody = buildRequestBody();
        Object signerDefaults = ez0.a_2.f;
        String algorithm = this.signatureAlgorithm;
        KeyPair signingPair = null;
        if (algorithm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureAlgorithm");
            algorithm = null;
        }
        ez0.a_2 signerBuilder = new ez0.a_2(algorithm);
        KeyPair currentPair = this.keyPair;
        if (currentPair == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyPair");
        } else {
            signingPair = currentPair;
        }
        fz0.a_2 request = requestBody.b(signerBuilder.a(signingPair.getPrivate()));
        return request;
    }

    public final fz0.b_2 buildRequestBody() {
        ScepProfile scepProfile;
        Object nameStyle = c_2.i1;
        ScepProfile scepProfile2 = this.enrollProfile;
        if (scepProfile2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile = null;
        } else {
            scepProfile = scepProfile2;
        }
        String subject = scepProfile.getSubject();
        c_2 subjectName = new c_2(subject);
        KeyPair currentPair = this.keyPair;
        if (currentPair == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyPair");
            currentPair = null;
        }
        fz0.b_2 requestBuilder = new gz0.a_2(subjectName, currentPair.getPublic());
        ScepProfile scepProfile3 = this.enrollProfile;
        if (scepProfile3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile3 = null;
        }
        // The profile's challenge is attached as its own attribute, separate from the extensions
        // attribute.
        u1_2 challenge = new u1_2(scepProfile3.getChallenge());
        requestBuilder.a(zx0.d_2.g0, challenge);
        fy0.i_2 extensions = new fy0.i_2();
        w_2 keyUsageOid = fy0.g_2.i1;
        ScepProfile scepProfile4 = this.enrollProfile;
        if (scepProfile4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile4 = null;
        }
        // Key usage comes from the profile and is passed true, while the alt-name entry below is
        // passed false.
        extensions.b(keyUsageOid, true, new m_2(scepProfile4.getKeyUsage()));
        // An empty profile list still adds an alt-name extension, just with no names in it.
        kx0.h_2 altNames = new kx0.h_2();
        ScepProfile scepProfile5 = this.enrollProfile;
        if (scepProfile5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("enrollProfile");
            scepProfile5 = null;
        }
        // each URI becomes a general name of tag 6 (uniformResourceIdentifier)
        for (URI uri : (List<URI>) scepProfile5.getSubjectAltNames()) {
            altNames.a(new j_2(6, uri.toString()));
        }
        extensions.b(fy0.g_2.k1, false, new v1_2(altNames));
        // All extensions go into the request as one attribute, so every extensions.b call must
        // come before d().
        requestBuilder.a(zx0.d_2.k0, extensions.d());
        return requestBuilder;
    }

    public final CertRequestBuilder setEnrollProfile(ScepProfile scepProfile) {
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
