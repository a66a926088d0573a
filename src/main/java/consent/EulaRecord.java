/*
 * Pairs a EULA version number with its text and gives the pair value equality, so two records
 * match only when both the version and the content are equal.
 */
package consent;

import java.util.Objects;

public class EulaRecord {

  public int version;

  public String content;

  public EulaRecord(int version, String content) {
    this.version = version;
    this.content = content;
  }

  public String getContent() {
    return content;
  }

  public int getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (!(o instanceof EulaRecord)) return false;
    return this.version == ((EulaRecord) o).getVersion() && this.content.equals(((EulaRecord) o).getContent());
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, so equal records always produce equal hash
    // codes.
    return Objects.hash(version, content);
  }
}
