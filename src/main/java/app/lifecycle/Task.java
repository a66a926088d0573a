package app.lifecycle;

/**
 * A start-up task: either a GroupTask, whose children run in its place, or a TaskStep that runs.
 */
public interface Task {
}
