/*
 * Builds a certificate importer that pairs a default-type key store holder with the fixed string
 * mdmCoreClientCert, making a new importer on each call.
 */
package app.di9;

import mdm.tls.KeyStoreCertImporter;

import app.auth5.KeyStoreHolder;

public final class CertificateModule {
    public final KeyStoreCertImporter provideManagementCertificate() {
        return new KeyStoreCertImporter(new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT), "mdmCoreClientCert");
    }
}
