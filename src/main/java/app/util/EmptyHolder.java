/*
 * Class with no fields or methods; instances differ only by identity.
 */
package app.util;

public class EmptyHolder {
}
