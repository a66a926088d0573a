package app.licensing;

import fw0.a0_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two configs are equal when both the address and the certificate flag match.
 */
public final class EcpServerConfig {

    public final a0_2 address;

    public final boolean validateCertificates;

    public EcpServerConfig(a0_2 address, boolean validateCertificates) {
        this.address = address;
        this.validateCertificates = validateCertificates;
    }

    public final a0_2 getAddress() {
        return address;
    }

    public final boolean isValidateCertificates() {
        return validateCertificates;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EcpServerConfig)) {
            return false;
        }
        obj = (EcpServerConfig)obj;
        if (!Intrinsics.areEqual(address, ((EcpServerConfig) (obj)).address))
        {
            return false;
        }
        return validateCertificates == ((EcpServerConfig) (obj)).validateCertificates;
    }

    @Override
    public int hashCode()
    {
        // Calls address.hashCode() directly, so hashing requires a non-null address.
        return address.hashCode() * 31 + Boolean.hashCode(validateCertificates);
    }

    @Override
    public String toString()
    {
        return "EcpServerConfig(address=" + address + ", validateCertificates=" + validateCertificates + ")";
    }
}
