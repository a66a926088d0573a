/*
 * Maps a name-type string to a Kotlin Flow whose element type is undeclared.
 */
package resolvers;

import kotlinx.coroutines.flow.Flow;

public interface StringResolver {

    Flow resolve(String nameType);
}
