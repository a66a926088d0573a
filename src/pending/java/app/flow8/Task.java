/*
 * Describes one unit of HTTP work. An implementation supplies the OkHttp request builder and turns
 * the response into a result in execute. It may also override getPriority, which otherwise returns
 * the shared default from TaskDefaults.
 */
package app.flow8;

import execution.Priorities;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * Interface for task
 */
public interface Task {

    TaskDefaults DEFAULTS = TaskDefaults.INSTANCE;

    final class TaskDefaults {
        public final static TaskDefaults INSTANCE = new TaskDefaults();

        public static final int DEFAULT_PRIORITY = Priorities.of(0);

        public final int getPriority() {
            return DEFAULT_PRIORITY;
        }
    }

    default int getPriority() {
        return DEFAULTS.getPriority();
    }

    Request.Builder getBuilder();

    Object execute(Response response) throws IOException, OperationException;
}
