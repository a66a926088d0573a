package app.availability;

import android.content.Context;

import app.moduleinstall.ModuleInstallClient;

/**
 * Creates clients for checking the availability of Google Play services modules.
 *
 * <p>To obtain a client for making requests, call {@link #createClient(Context)}.
 */
public abstract class ClientFactory {

  /**
   * Creates a {@link AvailabilityClient} for a given Android
   * {@linkplain Context context}.
   *
   * @param context the client context.
   * @return A client for checking Google Play services module availability.
   */
  public static AvailabilityClient createClient(Context context) {

    // Each call builds a new ModuleInstallClient, so no instance is shared between callers or
    // contexts.
    return new ModuleInstallClient(context);

  }

}
