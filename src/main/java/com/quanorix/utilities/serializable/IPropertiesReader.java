/*
 * Lets an item being read fetch the PropertiesHolder holding its parsed key/value entries.
 */
package com.quanorix.utilities.serializable;

public interface IPropertiesReader extends IPropertiesType
{
	PropertiesHolder getPropertiesHolder();
}
