/*
 * Owns a list of child LifecycleHandlers and tears them down once. The first destroy() marks the
 * group destroyed and calls dispose(). dispose() destroys and removes every child and, when the
 * group is also an IEventHandler, unregisters it from CommandHelper.
 */
package app.base3;

import java.util.Iterator;
import java.util.LinkedList;

import com.quanorix.framework.commands.CommandHelper;
import com.quanorix.framework.commands.IEventHandler;

public abstract class DisposableGroup implements LifecycleHandler {

    public LinkedList children = new LinkedList();

    public boolean destroyed = false;

    public void addChild(LifecycleHandler lifecycleHandler) {
        this.children.add(lifecycleHandler);
    }

    public Iterator childrenIterator() {
        return this.children.iterator();
    }

    public void dispose() {
        destroyChildren();
        if (this instanceof IEventHandler) {
            CommandHelper.releaseEventHandler((IEventHandler) this);
        }
    }

    public void destroyChildren() {
        Iterator childrenIterator = this.children.iterator();
        while (childrenIterator.hasNext()) {
            ((LifecycleHandler) childrenIterator.next()).destroy();
            // Removing through the iterator empties the list as the loop runs; calling
            // children.remove inside the loop would instead raise ConcurrentModificationException.
            childrenIterator.remove();
        }
    }

    @Override
    public final void destroy() {
        // The flag is set before dispose(), so a nested destroy() during teardown returns at once.
        if (!this.destroyed) {
            this.destroyed = true;
            dispose();
        }
    }
}
