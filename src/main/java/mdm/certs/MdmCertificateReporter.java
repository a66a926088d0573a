/*
 * Stores MDM profile and MDM server certificates in a new DEFAULT-type KeyStoreHolder per report.
 * Each certificate gets an alias built from a fixed prefix. Both report methods catch every
 * Throwable and log it, so a failure never reaches the caller.
 */
package mdm.certs;

import app.auth5.KeyStoreHolder;

import com.quanorix.logger.Logger;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

public class MdmCertificateReporter {

   /**
    * Each call builds a new holder, so each report writes into its own holder.
    */
   public final KeyStoreHolder createReporter() {
      return new KeyStoreHolder(KeyStoreHolder.KeyStoreType.DEFAULT);
   }

   // The first certificate gets the bare prefix as alias, later ones the prefix plus their index.
   public final void addCertificates(List<?> certificates,
                                KeyStoreHolder keyStoreHolder , String namePrefix) {

      // For example, three certificates with prefix "MDMServer" get the aliases MDMServer,
      // MDMServer1 and MDMServer2.
      int index = 0;
      for (Object obj : certificates) {
         String alias = index > 0 ? namePrefix + index : namePrefix;
         // Any element that is not an X509Certificate throws ClassCastException here, and
         // certificates already set before it stay in the holder.
         keyStoreHolder.setCertificate(alias, (X509Certificate) obj);
         ++index;
      }
   }

   public void reportProfileCertificates(List<X509Certificate> certsList ) {
      // A null list does nothing and logs nothing.
      if (certsList != null) {

         try {

            KeyStoreHolder keyStoreHolder = createReporter();
            String namePrefix = "MDMProfile";
            addCertificates(certsList, keyStoreHolder, namePrefix);
            } catch (Throwable e) {
            Logger.error(MdmCertificateReporter.class, "12a0e9a29c6f0471149168a4fcb350e4fcdef5b92c23b431b702bf71423d77ae", e);
            }
      }
   }

   public void reportServerCertificates(java.security.cert.Certificate[] serverCertificates ) {
      try {

         KeyStoreHolder keyStoreHolder = createReporter();

         String namePrefix = "MDMServer";
         // A null array makes Arrays.asList throw, and the catch below logs it.
         List<Certificate> certificates = Arrays.asList(serverCertificates);
         addCertificates(certificates, keyStoreHolder, namePrefix);
      } catch (Throwable e) {
         Logger.error(MdmCertificateReporter.class, "f21fa97f885f09b34b4e5cb012d1236f32bfc42b63fbb7013172a7ea01d8e5e7", e);
      }
   }


}
