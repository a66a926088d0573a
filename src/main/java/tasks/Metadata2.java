/*
 * Empty abstract base type returned by Request.getMetadata; declares no members.
 */
package tasks;

public abstract class Metadata2 {
}
