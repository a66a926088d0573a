/*
 * Read-only view of a resource's bytes, identification and numeric id, plus its kind.
 */
package com.quanorix.commontools.common.property;

import java.nio.ByteBuffer;

public interface IEcpResource {
    enum ResourceType {
        MULTIPART,
        URL,
        ECP,
        INVALID,
    }


    ByteBuffer getData();


    String getIdentification();


    int getResourceId();

}
