package resolvers;

import app.flow4.Flow;

/**
 * Maps a nameType string to a Flow. Null handling is left to implementations.
 */
public interface StringResolver {

    Flow resolve(String nameType);
}
