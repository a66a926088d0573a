/*
 * Contract for producing a Result from a map of arguments.
 */
package app.wizard2;

import java.util.Map;

import app.routes.Result;

public interface ResultProvider {
	Result provide(Map args);
}
