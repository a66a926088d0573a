/*
 * Declares an empty result type with no members.
 */
package com.quanorix.commontools.common.entities;

public class UsbDevicePermissionResult
{
}
