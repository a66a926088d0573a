/*
 * Lets an object load itself from a properties reader and save itself to a writer.
 */
package com.quanorix.utilities.serializable;

public interface ISerializableItem
{
	void read(IPropertiesReader propReader);

	void write(IPropertiesWriter propWriter);
}
