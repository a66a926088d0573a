/*
 * Pairs a server HttpUrl with a flag that says whether certificates are validated, and gives the
 * pair value semantics over both fields.
 */
package app.licensing;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.Intrinsics;

public final class EcpServerConfig {

    public final HttpUrl address;

    public final boolean validateCertificates;

    public EcpServerConfig(HttpUrl address, boolean validateCertificates) {
        this.address = address;
        this.validateCertificates = validateCertificates;
    }

    public final HttpUrl getAddress() {
        return address;
    }

    public final boolean isValidateCertificates() {
        return validateCertificates;
    }

    /**
     * Two configs are equal only when the addresses match through the null-safe
     * Intrinsics.areEqual and the flags also match.
     */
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

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so the same address with opposite
     * flags hashes to values 6 apart.
     */
    @Override
    public int hashCode()
    {
        return address.hashCode() * 31 + Boolean.hashCode(validateCertificates);
    }

    @Override
    public String toString()
    {
        return "EcpServerConfig(address=" + address + ", validateCertificates=" + validateCertificates + ")";
    }
}
