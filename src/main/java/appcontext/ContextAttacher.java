/*
 * Exposes an application Context and accepts a base Context to attach.
 */
package appcontext;

import android.content.Context;

public interface ContextAttacher {
    Context getApplicationContext();

    void attachBaseContext(Context context);
}
