/*
 * Empty abstract root type that BufferOptionsBase extends.
 */
package io.options;

public abstract class BaseOptions {
}
