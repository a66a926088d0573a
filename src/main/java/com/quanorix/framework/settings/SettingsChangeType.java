/*
 * Kinds of change reported to ISettingsChangeListener: a plain SET, or edits to a list.
 */
package com.quanorix.framework.settings;

public enum SettingsChangeType
{
    NONE,
    SET,
    LIST_ADDED,
    LIST_REMOVED,
    LIST_UPDATED,
    LIST_CLEARED,
}
