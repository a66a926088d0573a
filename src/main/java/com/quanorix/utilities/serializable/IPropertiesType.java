/*
 * Tags a reader or writer with the PropertiesType it works with.
 */
package com.quanorix.utilities.serializable;

public interface IPropertiesType
{
	PropertiesType getPropertiesType();
}
