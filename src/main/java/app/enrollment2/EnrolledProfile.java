package app.enrollment2;

import okhttp3.HttpUrl;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Contains enrollment server and certificate data
 * @property serverUrl enrollment server url
 * @property checkInUrl check-in server url
 * @property companyInfo enrollment company information
 * @property licenseInfo license data
 * @property certificates enrollment certificates data
 */
public final class EnrolledProfile {
  public final HttpUrl serverUrl;

  public final HttpUrl checkInUrl;

  public final String companyInfo;

  public final String licenseInfo;

  public final EnrolledCertificates certificates;

  public static final EnrolledProfile.EnrolledProfileCompanion Companion;

  public static final HttpUrl emptyUrl;

  public static final EnrolledProfile EMPTY;

  /**
   * All five arguments are rejected if null. That is why EMPTY uses a placeholder url and empty
   * strings.
   */
  public EnrolledProfile(HttpUrl serverUrl,
                  HttpUrl checkInUrl,
                  String companyInfo,
                  String licenseInfo,
                  EnrolledCertificates certificates) {
    super();

    serverUrl.getClass();

    checkInUrl.getClass();

    companyInfo.getClass();

    licenseInfo.getClass();

    certificates.getClass();

    this.serverUrl = serverUrl;
    this.checkInUrl = checkInUrl;
    this.companyInfo = companyInfo;
    this.licenseInfo = licenseInfo;
    this.certificates = certificates;
  }

  /**
   * Returns the same shared instance on every call.
   */
  public static final EnrolledProfile getEmpty() {
    return EMPTY;
  }

  /**
   * Return value of {@link #certificates}
   *
   * @return {@code EnrolledCertificates} the value of {@code certificates}
   */
  public final EnrolledCertificates getCertificates() {
    return certificates;
  }

  /**
   * Return value of {@link #checkInUrl}
   *
   * @return the value of {@code checkInUrl}
   */
  public final HttpUrl getCheckInUrl() {
    return checkInUrl;
  }

  /**
   * Return value of {@link #companyInfo}
   *
   * @return {@code String} the value of {@code companyInfo}
   */
  public final String getCompanyInfo() {
    return companyInfo;
  }

  /**
   * Return value of {@link #licenseInfo}
   *
   * @return {@code String} the value of {@code licenseInfo}
   */
  public final String getLicenseInfo() {
    return licenseInfo;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof EnrolledProfile)) return false;
    EnrolledProfile that = (EnrolledProfile) other;
    
    if (!Intrinsics.areEqual(this.serverUrl, that.serverUrl)) return false;
    if (!Intrinsics.areEqual(this.checkInUrl, that.checkInUrl)) return false;
    if (!Intrinsics.areEqual(this.companyInfo, that.companyInfo)) return false;
    if (!Intrinsics.areEqual(this.licenseInfo, that.licenseInfo)) return false;
    if (!Intrinsics.areEqual(this.certificates, that.certificates)) return false;
    
    return true;
  }

  /**
   * Return value of {@link #serverUrl}
   *
   * @return the value of {@code serverUrl}
   */
  public final HttpUrl getServerUrl() {
    return serverUrl;
  }

  @Override
  public int hashCode() {
    var result = 0;
    // The hash covers all five fields, the same ones equals compares.
    result = 31 * result + this.serverUrl.hashCode();
    result = 31 * result + this.checkInUrl.hashCode();
    result = 31 * result + this.companyInfo.hashCode();
    result = 31 * result + this.licenseInfo.hashCode();
    result = 31 * result + this.certificates.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // This nests the certificates' toString, which masks a PkcsCertificate password.
    return new StringBuilder().append("EnrolledProfile(serverUrl=").append(this.serverUrl).append(", checkInUrl=").append(this.checkInUrl).append(", companyInfo=").append(this.companyInfo).append(", licenseInfo=").append(this.licenseInfo).append(", certificates=").append(this.certificates).append(')').toString();
  }

  static {
    Companion = new EnrolledProfile.EnrolledProfileCompanion(null);
    // emptyUrl must be assigned before EMPTY. Static fields initialize in order, and a null url
    // would throw in the constructor.
    emptyUrl = HttpUrl.Companion.get("http://empty.com");
    // Calling EnrolledCertificates.Companion initializes that class first, so its EMPTY is ready
    // here. The placeholder url fills both url fields.
    EMPTY = new EnrolledProfile(emptyUrl, emptyUrl, "", "", EnrolledCertificates.Companion.get());
  }

  public static final class EnrolledProfileCompanion {
    public final EnrolledProfile getEmpty() {
      return EnrolledProfile.getEmpty();
    }

    public EnrolledProfileCompanion() {}

    public EnrolledProfileCompanion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
