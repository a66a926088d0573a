package http.result;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementations hand out their result as a g_2.
 */
public interface ResultProvider {
    Flow getResult();
}
