package com.quanorix.commoncore.common.serialization;

/**
 * Implementations of this interface should allow storing itself in specific format
 * and should also allow reloading from that format.
 * 
 */
public interface ISerializable {

    /**
     * Interface that allows writing bytes into stream for every object that inherits ISerializable interface.
     * @param writer
     *            IWriter inherit object
     */
    void write(IWriter writer);

    /**
     * Interface that allows reading bytes from stream for every object that inherits ISerializable interface.
     * @param reader
     *            IReader inherit object
     */
    void read(IReader reader);
}
