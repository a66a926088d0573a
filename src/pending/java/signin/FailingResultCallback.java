package signin;

import app.error.ErrorReporter;
import app.task.util.TaskUtils;

import ui0.l_2;

public final class FailingResultCallback implements TaskUtils.Callback {

    @Override 
    public final Object onResult(l_2 result) {
        ErrorReporter.report(result);
        // throw null raises a NullPointerException, so this never returns normally.
        throw null;
    }
}
