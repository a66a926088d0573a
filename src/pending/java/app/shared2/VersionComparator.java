package app.shared2;

import com.quanorix.utilities.StringUtils;

/*
 * Compare two version strings
 */
public abstract class VersionComparator {

  /*
   * Result of comparing two version strings
   */
  public static enum VersionComparison {
    NEWER_VERSION,
    EQUAL_VERSION,
    OLDER_VERSION,
    UNDEFINED_VERSION
  }

  public static VersionComparison compareVersions(final String myVersion, final String otherVersion) {
    final VersionComparison result;

    if (!StringUtils.isNullOrEmpty(myVersion) && !StringUtils.isNullOrEmpty(otherVersion)) {
      if (myVersion.equals(otherVersion)) {
        result = VersionComparison.EQUAL_VERSION;
      } else {
        result = compareVersionStrings(myVersion, otherVersion);
      }
    } else {
      result = VersionComparison.UNDEFINED_VERSION;
    }

    return result;
  }

  /*
   * Compare two version strings. Starts with most significant element.
   * If all common elements are equal, the longer one is more recent.
   */
  private static VersionComparison compareVersionStrings(final String myVersion, final String otherVersion) {
    // define defaults
    VersionComparison result = VersionComparison.UNDEFINED_VERSION;
    // parse string version elements into an array
    final String   otherParts[] = otherVersion.split("\\.");
    final String myParts[] = myVersion.split("\\.");

    // parse until we found a difference, or until we exhausted one of the two
    int n = Math.min(myParts.length, otherParts.length);
    for (int i = 0; i < n; i++) {
      if (Integer.parseInt(otherParts[i]) > Integer.parseInt(myParts[i])) {
        result = VersionComparison.NEWER_VERSION;
        break;
      } else {
        if (Integer.parseInt(otherParts[i]) < Integer.parseInt(myParts[i])) {
          result = VersionComparison.OLDER_VERSION;
          break;
        }
      }
    }

    // decide what we return if everything was perfectly equal: the answer can only depend on size
    // we have (W.X.Y.Z), the other has (A.B.C.D.E.F.G)
    if (result == VersionComparison.UNDEFINED_VERSION) {
      if (otherParts.length > myParts.length) {
        result = VersionComparison.NEWER_VERSION;
      } else if (otherParts.length < myParts.length) {
        result = VersionComparison.OLDER_VERSION;
      } else {
        result = VersionComparison.EQUAL_VERSION;
      }
    }

    return result;
  }

  /*
   * Make a version string into a number that can be compared numerically
   * Max 4 groups of 16 bits: A.B.C.D -> AAAABBBBCCCCDDDD
   */
  public static long versionToLong(final String myVersion) {
    long value = 0L;
    final String[] elements = myVersion.split("\\.");
    
    int offset = 48;
    for (final String element : elements) {
      final long temp = Long.parseLong(element) & 0xffff;
      value += (offset > 0) ? temp << offset : temp;
      offset -= 16;
    }

    return value;
  }

}
