package app.tasks3;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanup extends PhantomReference implements CleanupRegistry.Cleanable {
    public final Runnable cleanupAction;
    public final Set references;

    public ReferenceCleanup(Object obj, ReferenceQueue referenceQueue, Set set, Runnable runnable, SettingsStore settingsStore) {
        super(obj, referenceQueue);
        this.references = set;
        this.cleanupAction = runnable;
    }

    // Runs the cleanup action only for the call that removes this reference from the tracked set.
    @Override
    public final void cleanup() {
        if (this.references.remove(this)) {
            clear();
            this.cleanupAction.run();
        }
    }
}
