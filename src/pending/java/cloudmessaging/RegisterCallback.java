/*
 * Binder callback interface that receives a status, a token and request metadata after
 * registration.
 */
package cloudmessaging;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;

import apis.RequestMetadata;

public interface RegisterCallback extends IInterface
{
  void onRegistered(Status status, String token, RequestMetadata state);

}
