/*
 * Builds a Dispatcher from a string, a class, an Encoding and a Mapper.
 */
package tasks;

public interface DispatcherFactory {
    Dispatcher create(String str, Class cls, Encoding encoding, Mapper mapper);
}
