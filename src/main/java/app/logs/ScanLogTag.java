/*
 * Declares an empty abstract type with no fields or methods, used as a tag parameter type.
 */
package app.logs;

public abstract class ScanLogTag
{
}
