package app.enrollment2;

import java.io.ByteArrayInputStream;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains certificate data
 * @property serverCertificates server certificates data
 * @property clientCertificate client certificate data
 */
public final class EnrolledCertificates {
  /**
   * Raw list, so the element type is not checked.
   */
  public final List serverCertificates;

  public final Certificate2 clientCertificate;

  public static final EnrolledCertificates.CertificatesCompanion Companion;

  public static final EnrolledCertificates EMPTY;

  /**
   * Both arguments are rejected if null, which is why EMPTY uses CollectionsKt.emptyList() and EmptyCertificate
   * instead of nulls.
   */
  public EnrolledCertificates(List serverCertificates, Certificate2 clientCertificate) {
    super();

    serverCertificates.getClass();

    clientCertificate.getClass();

    this.serverCertificates = serverCertificates;
    this.clientCertificate = clientCertificate;
  }

  /**
   * Returns the same shared instance on every call.
   */
  public static final EnrolledCertificates getEmpty() {
    return EMPTY;
  }

  /**
   * Return value of {@link #clientCertificate}
   *
   * @return {@code Certificate2} the value of {@code clientCertificate}
   */
  public final Certificate2 getClientCertificate() {
    return clientCertificate;
  }

  /**
   * Return value of {@link #serverCertificates}
   *
   * @return {@code List} the value of {@code serverCertificates}
   */
  public final List getServerCertificates() {
    return serverCertificates;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EnrolledCertificates)) return false;
    EnrolledCertificates that = (EnrolledCertificates) other;
    
    if (!Intrinsics.areEqual(this.serverCertificates, that.serverCertificates)) return false;
    if (!Intrinsics.areEqual(this.clientCertificate, that.clientCertificate)) return false;
    
    return true;
  }

  @Override
  public int hashCode() {
    var result = 0;
    // A list's hash depends on element order, so the same certificates in another order give a
    // different hash.
    result = 31 * result + this.serverCertificates.hashCode();
    result = 31 * result + this.clientCertificate.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return new StringBuilder().append("EnrolledCertificates(serverCertificates=").append(this.serverCertificates).append(", clientCertificate=").append(this.clientCertificate).append(')').toString();
  }

  static {
    // Static fields initialize in textual order: Companion, then EMPTY. Reading
    // EmptyCertificate.instance here runs that class's static block first.
    Companion = new EnrolledCertificates.CertificatesCompanion(null);
    var emptyCertificate = Certificate2.EmptyCertificate.instance;
    EMPTY = new EnrolledCertificates(CollectionsKt.emptyList(), (Certificate2) emptyCertificate);
  }

  /**
   * Client certificate data
   */
  public abstract static class Certificate2 {
    public Certificate2(DefaultConstructorMarker marker) {
      this();
    }

    public Certificate2() {}

    /**
     * Client certificate used by the empty certificate set
     */
    public static final class EmptyCertificate extends Certificate2 {
      /**
       * EmptyCertificate and NoCertificate are separate singletons without equals overrides, so
       * one never equals the other. EMPTY uses EmptyCertificate.
       */
      public static final EnrolledCertificates.Certificate2.EmptyCertificate instance;

      public EmptyCertificate() {
        super(null);
      }

      static {
        instance = new EnrolledCertificates.Certificate2.EmptyCertificate();
      }
    }

    /**
     * Client certificate variant without certificate data
     */
    public static final class NoCertificate extends Certificate2 {
      public static final EnrolledCertificates.Certificate2.NoCertificate instance;

      public NoCertificate() {
        super(null);
      }

      static {
        instance = new EnrolledCertificates.Certificate2.NoCertificate();
      }
    }

    /**
     * Represents PKCS certificate data with password
     * @property certData certificate data
     * @property certPassword certificate password
     */
    public static final class PkcsCertificate extends Certificate2 {
      /**
       * ByteArrayInputStream does not override hashCode, so this class's hash follows the stream
       * object, not its bytes.
       */
      public final ByteArrayInputStream certData;

      public final String certPassword;

      public PkcsCertificate(ByteArrayInputStream certData, String certPassword) {
        super(null);

        certData.getClass();

        certPassword.getClass();

        this.certData = certData;
        this.certPassword = certPassword;
      }

      /**
       * Return value of {@link #certData}
       *
       * @return {@code ByteArrayInputStream} the value of {@code certData}
       */
      public final ByteArrayInputStream getCertData() {
        // Returns the same stream each time. Bytes read by one caller are consumed for the next
        // unless the stream is reset.
        return certData;
      }

      /**
       * Return value of {@link #certPassword}
       *
       * @return {@code String} the value of {@code certPassword}
       */
      public final String getCertPassword() {
        return certPassword;
      }

      @Override
      public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Certificate2.PkcsCertificate)) return false;
        Certificate2.PkcsCertificate that = (Certificate2.PkcsCertificate) other;
        
        if (!Intrinsics.areEqual(this.certData, that.certData)) return false;
        if (!Intrinsics.areEqual(this.certPassword, that.certPassword)) return false;
        
        return true;
      }

      @Override
      public int hashCode() {
        var result = 0;
        result = 31 * result + this.certData.hashCode();
        result = 31 * result + this.certPassword.hashCode();
        return result;
      }

      @Override
      public String toString() {
        // The label is PKCSWithPass, not the class name, and the password is masked.
        return new StringBuilder().append("PKCSWithPass(certData=").append(this.certData).append(", certPassword=").append("****").append(')').toString();
      }
    }
  }

  /**
   * get always returns the shared EMPTY instance.
   */
  public static final class CertificatesCompanion {
    public final EnrolledCertificates get() {
      return EnrolledCertificates.getEmpty();
    }

    public CertificatesCompanion() {}

    public CertificatesCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
