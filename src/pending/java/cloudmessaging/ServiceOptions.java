/*
 * Builds request metadata for the given context from default metadata options; ClientCallback
 * passes it as the last argument of sendRequest.
 */
package cloudmessaging;

import android.content.Context;

import apis.MetadataOptions;
import apis.RequestMetadata;

public abstract class ServiceOptions
{
  public static RequestMetadata getServiceOptions(Context context)
  {
    ServiceHolder.getPrimaryInstance();
    MetadataOptions clientInfo = MetadataOptions.builder(context).build();
    return RequestMetadata.from(clientInfo);
  }
}
