/*
 * Completes the pending task with the status and token delivered to onRegistered; the metadata
 * argument is not used.
 */
package cloudmessaging;

import com.google.android.gms.common.api.Status;

import java.util.Objects;

import apicalls.TaskResults;
import apis.RequestMetadata;
import async.TaskCompletionSource;

public final class RegisterCallbackImpl extends RegisterCallbackStub
{
  public final TaskCompletionSource completionSource;

  public RegisterCallbackImpl(CloudMessagingApi paramApi, TaskCompletionSource paramTaskCompletionSource)
  {
    this.completionSource = paramTaskCompletionSource;
    // Throws NullPointerException at once when no API instance is given.
    Objects.requireNonNull(paramApi);
  }

  @Override
  public final void onRegistered(Status status, String token, RequestMetadata state)
  {
    TaskResults.complete(status, token, this.completionSource);
  }
}
