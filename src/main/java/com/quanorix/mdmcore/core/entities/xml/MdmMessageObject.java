package com.quanorix.mdmcore.core.entities.xml;

/**
 * Represents abstract plist object
 */
public interface MdmMessageObject
{}
