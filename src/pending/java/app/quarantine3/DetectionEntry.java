/*
 * Wraps a Detection as a TransferClient item: the listener goes to the superclass, and the item
 * name and type queries are answered from the wrapped detection.
 */
package app.quarantine3;

import transfer.TransferClient;

import detection.Detection;

public class DetectionEntry extends TransferClient
{
    public Detection detection;

    public DetectionEntry(TransferClient.TransferListener transferListener, Detection detection)
    {
        super(transferListener);
        this.detection = detection;
    }

    @Override
    public String getItemName()
    {
        return this.detection.getName();
    }

    @Override
    public int getItemType()
    {
        return this.detection.getType();
    }

    public Detection getDetection()
    {
        return this.detection;
    }
}
