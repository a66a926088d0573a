package http.result;

import kotlinx.coroutines.flow.Flow;

/**
 * Implementations hand out their result as a Flow.
 */
public interface ResultProvider {
    Flow getResult();
}
