/*
 * Two-way contract: an object writes its fields to a Writer2 and rebuilds itself from a Reader2.
 */
package binary.io;

public interface Persistable {
    void writeTo(Writer2 writer);

    void readFrom(Reader2 reader);
}
