/*
 * Client for Google Sign-In, built on ApiClient with the credentials API and the given options.
 * Both task methods wrap a sign-in intent in a Task. They pass a flag saying whether the fallback
 * module should be used. getAvailabilityState decides that flag and caches it in a static field
 * for the rest of the process.
 */
package signin;

import android.content.Context;

import app.client.ApiClient;
import app.client.callback.ApiCallbacks;
import app.signin.extra.SignInIntents;
import app.task.util.TaskUtils;
import app.ui5.ApiAvailability;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.dynamite.DynamiteModule;

import auth.AuthApi;

import com.google.android.gms.tasks.Task;

/**
 * An API client for Google Sign-In.
 */
public class SignInClient extends ApiClient {

    /**
     * Shared instance of the callback whose onResult always throws.
     */
    public static final FailingResultCallback throwingCallback = new FailingResultCallback();
    /**
     * This availability is only valid for the lifetime of the app process.
     * 1: not checked yet, 2: unavailable, 3: fallback module present, 4: API present.
     */
    public static int cachedAvailability = 1;

    public SignInClient(Context context, GoogleSignInOptions options) {
        super(context, AuthApi.CREDENTIALS_API, options,
                new ApiClient.Settings.Builder().withCallbacks(new ApiCallbacks()).build());
    }



    /**
     * The last argument is true only when availability is 3, the state where the fallback module
     * is present but the API is not.
     */
    public Task getSignInIntentTask() {
        return TaskUtils.toTask(SignInIntents.buildSignInIntent(getOptions(), getContext(),
                getAvailabilityState() == 3));
    }

    public Task getSignInSilentTask() {
        return TaskUtils.toTask(SignInIntents.buildSilentSignInIntent(getOptions(), getContext(),
                getAvailabilityState() == 3));
    }

    /**
     * Synchronized on this client, while the cached value is static and shared across all clients.
     */
    public final synchronized int getAvailabilityState() {
        // Any value other than 1 means a check already ran, so the platform is queried at most
        // once per process under normal use.
        if (cachedAvailability != 1) {
            return cachedAvailability;
        }
        Context context = getContext();
        ApiAvailability apiAvailability = ApiAvailability.getInstance();
        int result = apiAvailability.checkAvailability(context, 12451000);
        // A zero result is taken as the API being present, and 4 is cached.
        if (result == 0) {
            cachedAvailability = 4;
            return 4;
        }
        // An error with a resolution intent, or a local fallback module version of 0, gives 2.
        // Only an error with no resolution intent and an installed fallback module reaches 3.
        if (apiAvailability.getErrorResolutionIntent(context, result, null) != null
                || DynamiteModule.getLocalVersion(context, "com.google.android.gms.auth.api.fallback") == 0) {
            cachedAvailability = 2;
            return cachedAvailability;
        }
        cachedAvailability = 3;
        return 3;
    }
}
