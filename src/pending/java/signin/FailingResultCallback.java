/*
 * Callback whose onResult never returns. A null result fails at getClass and any other result
 * fails at throw null, both with a NullPointerException.
 */
package signin;

import app.task.util.TaskUtils;

import com.google.android.gms.common.api.Result;

public final class FailingResultCallback implements TaskUtils.Callback {

    @Override 
    public final Object onResult(Result result) {
        result.getClass();
        throw null;
    }
}
