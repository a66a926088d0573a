/*
 * Pairs a file path with the HashAlgorithm value attached to it, exposed through public fields and
 * getters.
 */
package app.data;

public class FileHashEntry {

    public HashAlgorithm hashType;
    public String path;

    public FileHashEntry(String path, HashAlgorithm hashType) {
        this.path = path;
        this.hashType = hashType;
    }

    public HashAlgorithm getHashType() {
        return hashType;
    }

    public String getPath() {
        return path;
    }
}
