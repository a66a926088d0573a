/*
 * A checked exception type with no fields, message or constructors of its own.
 */
package com.quanorix.commoncore.androidapi.common;

public class PermissionDeniedException extends Exception {
}
