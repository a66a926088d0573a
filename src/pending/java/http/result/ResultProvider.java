package http.result;

import app.flow4.g_2;

/**
 * Implementations hand out their result as a g_2.
 */
public interface ResultProvider {
    g_2 getResult();
}
