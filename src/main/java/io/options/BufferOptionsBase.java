/*
 * Empty abstract layer between BaseOptions and the BufferOptions settings class.
 */
package io.options;

public abstract class BufferOptionsBase extends BaseOptions {
}
