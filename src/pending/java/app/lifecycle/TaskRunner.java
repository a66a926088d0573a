/*
 * Runs the same startup as startSequence but returns at once with an AsyncResult. initialize and
 * upgrade run on the calling thread, the base and subclass tasks drain on an AsyncTask background
 * thread, and the final tasks run afterwards from onPostExecute, which AsyncTask calls on the UI
 * thread. The final tasks run in 50 ms slices reposted through HandlerDispatcher so that the UI
 * thread is not held for long. The result receives SUCCESS or the first error.
 */
package app.lifecycle;

import android.os.AsyncTask;

import app.scheduler.HandlerDispatcher;

import com.quanorix.framework.commands.NoData;

import java.util.ArrayList;
import java.util.List;

import k30.Runner;
import k30.Sequence;

import com.quanorix.framework.observable.AsyncResult;

public abstract class TaskRunner extends BaseScheduler implements Runner {
    @Override
    public AsyncResult run() {
        initialize();
        upgrade();
        List initCommands = new ArrayList();
        collectAllTasks(initCommands);
        List completionCommands = new ArrayList();
        // Kept in a separate list so the final tasks run only after the background drain has
        // finished.
        collectFinalTasks(completionCommands);

        AsyncResult responseHolder = new AsyncResult();
        new BackgroundJob(initCommands, completionCommands, responseHolder).execute(new NoData[0]);
        return responseHolder;
    }

    public class BackgroundJob extends AsyncTask {
        public List tasks;
        public List postTasks;
        public AsyncResult result;

        public BackgroundJob(List tasks, List completionCommands, AsyncResult results) {
            this.tasks = tasks;
            this.postTasks = completionCommands;
            this.result = results;
        }

        /**
         * Errors are wrapped in an Outcome instead of thrown, so onPostExecute can report them.
         */
        public Sequence.Outcome runTasks(NoData... params) {
            Sequence.Outcome status = Sequence.SUCCESS;
            try {
                drainTasks(tasks);
            } catch (Throwable ex) {
                status = new Sequence.Outcome(ex);
            }
            return status;
        }

        // The post tasks only run when the background tasks finished without an error.
        public void onResult(Sequence.Outcome o) {
            if (o.getError() == null) {
                runPostTasks();
            } else {
                result.onResult(o);
            }
        }

        // Runs the post tasks in slices of 50 ms and reposts itself until all are done.
        public final void runPostTasks() {
            List completionCommands = postTasks;
            final BackgroundJob that = this;
            try {
                // A task that throws ends the run with a failure outcome, and the remaining final
                // tasks are not run.
                drainTasksWithin(completionCommands, 50);
                if (completionCommands.size() > 0) {
                    HandlerDispatcher.getInstance().post2(() -> that.runPostTasks());
                } else {
                    result.onResult(Sequence.SUCCESS);
                }
            } catch (Throwable ex) {
                result.onResult(new Sequence.Outcome(ex));
            }
        }

        @Override    // android.os.AsyncTask
        public Object doInBackground(Object[] temp) {
            return runTasks((NoData[]) temp);
        }

        @Override    // android.os.AsyncTask
        public void onPostExecute(Object temp) {
            onResult((Sequence.Outcome) temp);
        }
    }

}
