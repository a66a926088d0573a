/*
 * Top-level native protocol message holding containers and an optional error response, sent
 * through native code. Containers and the response are re-wrapped from native handles on every
 * call. send wraps the reply handle in a new ECPMessage. releaseHandle frees the containers, then
 * the response, then the message handle.
 */
package com.quanorix.ems2.nativeapi.ecp;

import java.util.LinkedList;
import java.util.List;

public class ECPMessage extends NativeHandle {

  public ECPMessage() {
    setHandle(createNative());
  }

  protected ECPMessage(int handle) {
    super(handle);
  }

  public ECPMessage addContainer(ECPContainer container) {
    addContainerNative(requireHandle(), container.requireHandle());
    return this;
  }

  /**
   * The container is created on its own and then attached, and the returned object is how the
   * caller fills it.
   */
  public ECPContainer createContainer(String type, String domain) {
    ECPContainer container = new ECPContainer(type, domain);
    addContainer(container);
    return container;
  }

  public List<ECPContainer> getContainers() {
    // Zero handles are dropped, and new wrappers are built on each call.
    int[] containerHandlers = getContainersNative(requireHandle());
    List<ECPContainer> result = new LinkedList<ECPContainer>();

    for (int containerHandle : containerHandlers) {
      if (containerHandle != 0) {
        result.add(new ECPContainer(containerHandle));
      }
    }

    return result;
  }

  public ECPContainer findContainer(String type, String domain) {
    // Falls back to ECPContainer.EMPTY, not null, when no container matches; the domain is
    // compared before the type.
    ECPContainer result = ECPContainer.EMPTY;

    for (ECPContainer container : getContainers())
    {
      // The last matching container wins
      if (domain.equals(container.getDomain()) &&
          type.equals(container.getType()))
      {
        result = container;
      }
    }

    return result;
  }

  public ECPErrorResponse getErrorResponse() {
    ECPErrorResponse result = getResponse();

    if (result == null) {
      result = ECPErrorResponse.EMPTY;
    }

    return result;
  }

  private ECPErrorResponse getResponse() {
    ECPErrorResponse result = null;
    int responseHandle = getResponseNative(requireHandle());

    if (responseHandle != 0) {
      result = new ECPErrorResponse(responseHandle);
    }

    return result;
  }

  public ECPMessage send() {
    ECPMessage response = null;
    // A zero handle from native send means there is no reply and yields null, unlike
    // getErrorResponse, which substitutes EMPTY.
    int responseHandle = sendNative(requireHandle());

    if (responseHandle != 0) {
      response = new ECPMessage(responseHandle);
    }

    return response;
  }

  @Override
  protected void releaseHandle() {
    // Children are freed while this message's handle is still needed to list them.
    for (ECPContainer container : getContainers()) {
      container.releaseHandle();
    }

    ECPErrorResponse errorResponse = getResponse();
    if (errorResponse != null) {
      errorResponse.releaseHandle();
    }

    super.releaseHandle();
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();

    if (getHandle() != 0) {
      // The count and the later loop each call getContainers, so the containers are fetched and
      // wrapped twice.
      builder.append(String.format("Message (%d containers)\n", getContainers().size()));

      ECPErrorResponse errorResponse = getResponse();
      if (errorResponse != null) {
        builder.append(errorResponse);
      }

      for (ECPContainer container : getContainers()) {
        builder.append(container);
        builder.append("\n");
      }
    } else {
      builder.append("Message NULL\n");
    }

    return builder.toString();
  }

  private native int createNative();

  private native void addContainerNative(int handle, int containerHandle);

  private native int[] getContainersNative(int handle);

  private native int getResponseNative(int handle);

  private native int sendNative(int handle);
}
