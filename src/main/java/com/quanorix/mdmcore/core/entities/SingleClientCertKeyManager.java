/*
 * Supplies TLS with exactly one client certificate and its private key, taken from a key store.
 * The constructor looks up the entry under a fixed alias, or else under the store's first alias.
 * Every client alias query answers the fixed alias, and the chain and key getters ignore the alias
 * passed in and return the stored values. Server-side queries return null.
 */
package com.quanorix.mdmcore.core.entities;

import java.net.Socket;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.X509KeyManager;

public class SingleClientCertKeyManager implements X509KeyManager {

  public X509Certificate[] m_certificateChain;
  public PrivateKey m_privateKey;

  final static String SINGLE_KEY_ALIAS = "mdmCoreClientCert";

  public SingleClientCertKeyManager(KeyStore clientKeyStore) throws KeyStoreException, UnrecoverableKeyException, NoSuchAlgorithmException {
    // With a null key store both fields stay null.
    if (null != clientKeyStore) {
      String keyAlias = SINGLE_KEY_ALIAS;
      X509Certificate cert = (X509Certificate) clientKeyStore.getCertificate(keyAlias);
      // fall back to the first entry of the store
      if (null == cert) {
        Enumeration<String> keyStoreEntries = clientKeyStore.aliases();
        if (keyStoreEntries.hasMoreElements()) {
          keyAlias = keyStoreEntries.nextElement();
          cert = (X509Certificate) clientKeyStore.getCertificate(keyAlias);
        }
      }

      // If the store has no entries, cert is still null and the chain holds a single null element.
      m_certificateChain = new X509Certificate[]{cert};
      // The key is read with an empty password under whichever alias supplied the certificate, so
      // a fallback entry yields its own key.
      m_privateKey = (PrivateKey) clientKeyStore.getKey(keyAlias, "".toCharArray());
    }
  }

  @Override
  public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
    // The fixed alias is returned even when the certificate came from a fallback alias. This works
    // because getCertificateChain and getPrivateKey never look at the alias.
    return SINGLE_KEY_ALIAS;
  }

  @Override
  public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
    return null;
  }

  @Override
  public X509Certificate[] getCertificateChain(String alias) {
    return m_certificateChain;
  }

  @Override
  public String[] getClientAliases(String keyType, Principal[] issuers) {
    return new String[]{SINGLE_KEY_ALIAS};
  }

  @Override
  public PrivateKey getPrivateKey(String alias) {
    return m_privateKey;
  }

  @Override
  public String[] getServerAliases(String keyType, Principal[] issuers) {
    return null;
  }
}
