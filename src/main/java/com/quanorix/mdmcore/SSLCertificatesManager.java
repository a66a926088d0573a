/*
 * Puts X.509 certificates into a freshly loaded key store, giving each certificate in a list its
 * own numbered alias. The two public entry points choose the alias base ("MDMProfile" or
 * "MDMServer"), get a store from getKeyStore and pass both to setCertificates. Any exception along
 * the way is logged, not thrown.
 */
package com.quanorix.mdmcore;

import android.os.Build;

import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.logger.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

public class SSLCertificatesManager {

  public KeyStore getAndroidCAKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
    KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
    keyStore.load(null);
    return keyStore;
  }

  public KeyStore getKeyStore() throws KeyStoreException, CertificateException, NoSuchAlgorithmException, IOException {
    KeyStore keyStore;
    // From JELLY_BEAN_MR2 on, the AndroidKeyStore provider is used. Older devices fall back to the
    // platform default type, which after load(null) is an empty in-memory store.
    if (Tools.isEqualOrNewerAndroidVersion(Build.VERSION_CODES.JELLY_BEAN_MR2)) {
      keyStore = KeyStore.getInstance("AndroidKeyStore");
    } else {
      keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
    }
    keyStore.load(null);
    return keyStore;
  }

  public final void setCertificates(List<?> certificates, KeyStore keyStore, String alias) throws KeyStoreException {
    int i = 0;
    for (Object certificate : certificates) {
      // The first certificate takes the bare alias and later ones get the index appended: three
      // certificates under "MDMServer" become "MDMServer", "MDMServer1" and "MDMServer2". An
      // element that is not an X509Certificate throws ClassCastException.
      keyStore.setCertificateEntry(i > 0 ? alias + String.valueOf(i) : alias, (X509Certificate) certificate);
      i++;
    }
  }

  public void setProfileCertificates(List<X509Certificate> profileCerts) {
    if (profileCerts == null) {
      return;
    }
    try {
      setCertificates(profileCerts, getKeyStore(), "MDMProfile");
    } catch (Throwable e) {
      Logger.error(SSLCertificatesManager.class, "setProfileCertificates() Unable to set profile certificates", e);
    }
  }

  public void setTrustedCertificates(Certificate[] certificates) {
    try {
      KeyStore keyStore = getKeyStore();
      setCertificates(Arrays.asList(certificates), keyStore, "MDMServer");
    } catch (Throwable e) {
      Logger.error(SSLCertificatesManager.class, "setTrustedCertificates() Unable to set trusted certificates", e);
    }
  }
}
