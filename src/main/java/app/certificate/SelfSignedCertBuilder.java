/*
 * Builds a short-lived self-signed X.509 certificate from a DN, a key pair and a signature
 * algorithm name set through chained setters. build checks that all three are set and then has
 * createCertificate issue a certificate whose issuer and subject are both that DN, signed by the
 * pair's own private key. The result is wrapped in SelfSignedCert together with the key pair and
 * its private key. The setters only store references, so the values are read when build runs.
 */
package app.certificate;

import org.bouncycastle.asn1.x500.X500Name;

import org.bouncycastle.asn1.x509.KeyUsage;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.Date;

import com.quanorix.logger.loggerv2.Logger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelfSignedCertBuilder {
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);
    public String entityDN;
    public KeyPair keyPair;
    public String signatureAlgorithm;

    /**
     * Logs an error and returns null when entityDN, keyPair or signatureAlgorithm is null.
     * Otherwise every keyPair read here returns the same object, so the returned privateKey is
     * keyPair.getPrivate() of the pair stored in the result.
     */
    public final SelfSignedCert build() throws org.bouncycastle.cert.CertIOException, CertificateException, org.bouncycastle.operator.OperatorCreationException {
        KeyPair signingPair = null;
        if (!(this.keyPair == null || this.entityDN == null || this.signatureAlgorithm == null)) {
            KeyPair keyPair2 = this.keyPair;
            if (keyPair2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyPair");
                keyPair2 = null;
            }
            KeyPair keyPair3 = this.keyPair;
            if (keyPair3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyPair");
                keyPair3 = null;
            }
            String dn = this.entityDN;
            if (dn == null) {
                Intrinsics.throwUninitializedPropertyAccessException("entityDN");
                dn = null;
            }
            X509Certificate certificate = createCertificate(keyPair3, dn);
            KeyPair keyPair4 = this.keyPair;
            if (keyPair4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyPair");
            } else {
                signingPair = keyPair4;
            }
            PrivateKey privateKey = signingPair.getPrivate();
            return new SelfSignedCert(keyPair2, certificate, privateKey);
        }
        Logger.asError().log("One of mandatory parameters keyType/entityDN/signatureAlgorithm was not set");
        return null;
    }

    public final X509Certificate createCertificate(KeyPair pair, String dn) throws org.bouncycastle.cert.CertIOException, CertificateException, org.bouncycastle.operator.OperatorCreationException {
        // The same DN is passed as both issuer and subject, which is what makes the certificate
        // self-signed, and it must parse as an X500Name.
        X500Name issuer = new X500Name(dn);
        // Every certificate from this builder gets serial number 1, so the serial cannot tell two
        // of them apart.
        BigInteger serial = BigInteger.ONE;
        // valid from one day ago until six days from now
        Calendar calendar = Calendar.getInstance();
        calendar.add(5, -1);
        Date notBefore = calendar.getTime();
        // The calendar already stands one day back, so adding seven days lands six days ahead of
        // now. For example, a certificate built at noon on day 10 is valid from noon on day 9 to
        // noon on day 16.
        calendar.add(5, 7);
        Date notAfter = calendar.getTime();
        org.bouncycastle.cert.X509v3CertificateBuilder certBuilder = new org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder(issuer, serial, notBefore, notAfter, new X500Name(dn), pair.getPublic());
        // Same extension OID (Extension.keyUsage) as the key-usage entry in CertRequestBuilder, but with
        // the fixed value 160 instead of a profile value.
        certBuilder.addExtension(org.bouncycastle.asn1.x509.Extension.keyUsage, true, new KeyUsage(160));
        // An unset signatureAlgorithm throws UninitializedPropertyAccessException here, before any
        // signing happens.
        String algorithm = this.signatureAlgorithm;
        if (algorithm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signatureAlgorithm");
            algorithm = null;
        }
        org.bouncycastle.cert.X509CertificateHolder holder = certBuilder.build(new org.bouncycastle.operator.jcajce.JcaContentSignerBuilder(algorithm).build(pair.getPrivate()));
        // Converts the BouncyCastle holder into a standard java.security X509Certificate, and this
        // conversion is where CertificateException can arise.
        return new org.bouncycastle.cert.jcajce.JcaX509CertificateConverter().getCertificate(holder);
    }

    public final SelfSignedCertBuilder setEntityDN(String dn) {
        this.entityDN = dn;
        return this;
    }

    public final SelfSignedCertBuilder setKeyPair(KeyPair pair) {
        this.keyPair = pair;
        return this;
    }

    public final SelfSignedCertBuilder setSignatureAlgorithm(String algorithm) {
        this.signatureAlgorithm = algorithm;
        return this;
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * A value holder returned by build with final fields. equals compares all three fields, and
     * hashCode combines each field's hash using the factor 31.
     */
    public static final class SelfSignedCert {
        public final KeyPair keyPair;
        public final X509Certificate certificate;
        public final PrivateKey privateKey;

        public SelfSignedCert(KeyPair keyPair, X509Certificate certificate, PrivateKey privateKey) {
            this.keyPair = keyPair;
            this.certificate = certificate;
            this.privateKey = privateKey;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelfSignedCert)) {
                return false;
            }
            SelfSignedCert selfSignedCert = (SelfSignedCert) obj;
            if (!Intrinsics.areEqual(this.keyPair, selfSignedCert.keyPair)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.certificate, selfSignedCert.certificate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.privateKey, selfSignedCert.privateKey)) {
                return false;
            }
            return true;
        }

        public final X509Certificate getCertificate() {
            return this.certificate;
        }

        public final KeyPair getKeyPair() {
            return this.keyPair;
        }

        public final PrivateKey getPrivateKey() {
            return this.privateKey;
        }

        @Override
        public int hashCode() {
            return (((this.keyPair.hashCode() * 31) + this.certificate.hashCode()) * 31) + this.privateKey.hashCode();
        }

        @Override
        public String toString() {
            return "SelfSignedCert(keyPair=" + this.keyPair + ", cert=" + this.certificate + ", privateKey=" + this.privateKey + ")";
        }
    }
}
