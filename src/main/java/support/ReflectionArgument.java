/*
 * Empty abstract type for the argument values accepted by Reflection's invoke methods.
 */
package support;

public abstract class ReflectionArgument {
}
