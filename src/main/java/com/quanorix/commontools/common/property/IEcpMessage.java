package com.quanorix.commontools.common.property;

import java.util.List;

/**
 * A message made of containers, an optional response, and a container that receives multipart
 * resources.
 */
public interface IEcpMessage {

    /**
     * add ecp container with given container type and domain
     *
     * @param containerType
     * @param domain
     * @return created container
     */
    IEcpContainer addContainer(String containerType, String domain);

    /**
     * add ecp container to message
     *
     * @param container container to add to message
     * @return this - the message itself is returned (for method call concatenation)
     */
    IEcpMessage addContainer(IEcpContainer container);

    void destroy();

    /**
     * get container with given container type and domain
     *
     * @param containerType
     * @param domain
     * @return found container or null if required container was not found
     */
    IEcpContainer getContainer(String containerType, String domain);

    /**
     * get list of all containers with message
     *
     * @return list of containers
     */
    List<IEcpContainer> getContainers();

    /**
     * The parser stores multipart resources only when this is non-null. Otherwise they are
     * dropped.
     */
    IEcpContainer getResourceContainer();

    /**
     * May be null. parseMessage returns null when this is null and there are no containers.
     */
    IEcpResponse getResponse();

    void setResourcesContainer(IEcpContainer container);

    void setResponse(IEcpResponse response);

    String toXml();
}
