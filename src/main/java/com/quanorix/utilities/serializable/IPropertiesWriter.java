/*
 * Receives an item's filled PropertiesHolder so its entries can be written out.
 */
package com.quanorix.utilities.serializable;

public interface IPropertiesWriter extends IPropertiesType
{
	void setPropertiesHolder(PropertiesHolder propertiesHolder);
}
