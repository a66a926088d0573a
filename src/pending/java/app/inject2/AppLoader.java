/*
 * Runs rounds of application component loading. obtainResult hands out an AsyncResult and, if no
 * round is in progress, moves to LOADING and gives each registered LoadCallback its own
 * AsyncResult. The load starts through performLoad when the list of those per-callback results is
 * empty, or after a 5-second timeout. performLoad wipes the owner's registries, loads a Component
 * and sends its outcome to finishLoad, either at once or through an async task. On success the
 * state becomes LOADED, queued actions and weak listeners run, the round's result is signalled,
 * and a queued nextResult starts another round.
 */
package app.inject2;

import android.os.Handler;

import app.listener.Listener;
import app.logging.Logger;
import app.response.ResponseBuilder;
import com.quanorix.framework.observable.AsyncResult;
import app.signal.Signal;
import app.startup.AsyncComponent;
import app.startup.Component;
import app.startup.ComponentLoader;
import app.startup.ComponentModule;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AppLoader {
    /**
     * Supplies the context passed to the loader, and its registries are cleared before each load.
     */
    public ServiceHub owner;
    /**
     * Created lazily; initLoader only has an effect before performLoad has created a default
     * loader.
     */
    public ComponentLoader loader = null;
    /**
     * EMPTY until the first round starts, then LOADING, and LOADED after a successful finishLoad;
     * this class never sets it back to EMPTY.
     */
    public ServiceHub.LoadState state = ServiceHub.LoadState.EMPTY;
    public boolean fromCache = false;
    /**
     * Strongly held one-shot actions; they run on success and are discarded on failure.
     */
    public List<Listener> pendingActions = new ArrayList<>();
    /**
     * Weakly held listeners that are called on every successful load; dead references are pruned
     * while notifying.
     */
    public List<WeakReference<Listener>> listeners = new ArrayList<WeakReference<Listener>>();
    /**
     * True only while notifyListeners iterates, so addListener can avoid changing the list during
     * the loop.
     */
    public boolean dispatching = false;
    /**
     * Each callback is consumed by the next dispatchLoadCallbacks call, whether or not it is still
     * reachable.
     */
    public List<WeakReference<LoadCallback>> loadCallbacks = new ArrayList<>();
    /**
     * Weak references to the holders given to load callbacks; the load waits until this list is
     * empty.
     */
    public List<WeakReference<AsyncResult>> activeResults = new ArrayList<>();
    public AsyncResult result;
    /**
     * A single queued result shared by every request made while a round is in progress.
     */
    public AsyncResult nextResult;
    public long startTime;
    /**
     * Created on first use by the no-argument Handler constructor, so it is tied to the looper of
     * the thread that first calls getHandler.
     */
    public Handler handler;
    public Runnable timeoutTask;

    public AppLoader(ServiceHub owner) {
        this.owner = owner;
    }

    public interface LoadCallback {
        void onLoaded(AsyncResult obj);
    }

    public boolean isLoaded() {
        return this.state == ServiceHub.LoadState.LOADED;
    }

    /**
     * Used for the first request and for each promoted round; it immediately offers holders to the
     * callbacks.
     */
    public final void startLoading() {
        this.state = ServiceHub.LoadState.LOADING;
        dispatchLoadCallbacks();
    }

    public final Handler getHandler() {
        if (this.handler == null) {
            this.handler = new Handler();
        }
        return this.handler;
    }

    /**
     * Swaps in a new list before iterating, so actions queued from inside onReady land in the new
     * list and are not run in this pass.
     */
    public final void runPendingActions() {
        List<Listener> pending = this.pendingActions;
        this.pendingActions = new ArrayList();
        for (Listener listener : pending) {
            listener.onReady();
        }
    }

    public final void flushPending() {
        runPendingActions();
        notifyListeners();
    }

    /**
     * The finally block resets the flag even if a listener throws.
     */
    public final void notifyListeners() {
        try {
            this.dispatching = true;
            Iterator<WeakReference<Listener>> iter = this.listeners.iterator();
            while (iter.hasNext()) {
                WeakReference<Listener> ref = iter.next();
                Listener cb = ref.get();
                if (cb != null) {
                    cb.onReady();
                } else {
                    iter.remove();
                }
            }
        } finally {
            this.dispatching = false;
        }
    }

    /**
     * The signal itself is ignored. A reference already dropped, for example by onTimeout clearing
     * the list, does nothing; otherwise its removal may empty the list and start the load.
     */
    public final void onResultDone(WeakReference<AsyncResult> holderRef, Signal obj) {
        if (this.activeResults.remove(holderRef)) {
            pruneResults();
        }
    }

    /**
     * Runs when holders are still outstanding 5 seconds after dispatch; it drops them and loads
     * anyway, so late completions are ignored.
     */
    public final void onTimeout() {
        Logger.error().cause(new Exception()).log("45d2d0983103fa05490075da27c031e83676ba91216b04d1fd0d1350fcfefc41");
        this.activeResults.clear();
        performLoad();
    }

    public final void onLoadResult(Component comp, Component.Outcome result) {
        finishLoad(comp, result);
    }

    /**
     * Each live callback gets a holder that is subscribed before it is handed over, so its
     * completion is always seen. Example: two live callbacks give two tracked holders, so
     * pruneResults returns false and a timeout is posted; the second holder to complete empties
     * the list and starts the load. With no callbacks the list is empty and the load starts right
     * away.
     */
    public final void dispatchLoadCallbacks() {
        Iterator<WeakReference<LoadCallback>> iter = this.loadCallbacks.iterator();
        while (iter.hasNext()) {
            WeakReference<LoadCallback> ref = iter.next();
            LoadCallback cb = ref.get();
            iter.remove();
            if (cb != null) {
                AsyncResult holder = new AsyncResult();
                WeakReference<AsyncResult> holderRef = new WeakReference<>(holder);
                this.activeResults.add(holderRef);
        holder.subscribe(new ResponseBuilder().onResponse(response -> this.onResultDone(holderRef, (Signal) response)));
                cb.onLoaded(holder);
            }
        }
        boolean pruned = pruneResults();
        if (!pruned) {
            Runnable timeout = new Runnable() {
                @Override
                public void run() {
                    onTimeout();
                }
            };
            this.timeoutTask = timeout;
            getHandler().postDelayed(timeout, 5000);
        }
    }

    /**
     * On success the state is set to LOADED before flushing, so whenLoaded and addListener called
     * from those callbacks run immediately. result is cleared so that, when nothing is queued, the
     * next obtainResult starts a new round. On failure the state stays LOADING and the round's
     * result is never signalled.
     */
    public final void finishLoad(Component comp, Component.Outcome result) {
        if (result.isSuccess()) {
            long duration = System.currentTimeMillis() - startTime;
            Logger.info()
                .with("duration", duration)
                .log("onLoadFinished() - application initialized");
            this.state = ServiceHub.LoadState.LOADED;
            this.fromCache = comp.isCached();
            flushPending();
            this.result.onResult(Signal.INSTANCE);
            this.result = null;
            promotePendingResult();
            return;
        }
        this.pendingActions.clear();
        HashMap<String, Object> errorInfo = new HashMap<>();
        errorInfo.put("exceptionType", result.getError().getClass());
        Logger.error()
            .tag(this.getClass())
            .with("exceptionType", result.getError().getClass())
            .cause(result.getError())
            .log("539ec89d9b6f31dcb64db2d374eab63d81040ede4ae12f1a458d90041831e63e");
        com.google.protobuf.a_2.a("Initialization failed", result.getError());
    }

    public void whenLoaded(Listener cb) {
        if (isLoaded()) {
            cb.onReady();
        } else {
            this.pendingActions.add(cb);
        }
    }

    public void addLoadCallback(LoadCallback cb) {
        this.loadCallbacks.add(new WeakReference<>(cb));
    }

    /**
     * When already loaded, the listener is called once right away and is also kept for later
     * loads; during a dispatch it is only logged and not kept.
     */
    public void addListener(Listener cb) {
        if (isLoaded()) {
            cb.onReady();
        }
        if (!this.dispatching) {
            this.listeners.add(new WeakReference<>(cb));
        } else {
            Logger.error().log("45525816bb021e46384453affef1bb962d2c5c7ef0969570681e1c805fe7f80a");
        }
    }

    /**
     * Example: the first call creates result and starts a round, the second call creates
     * nextResult, and the third call returns that same nextResult, so at most one round is ever
     * queued.
     */
    public AsyncResult obtainResult() {
        if (this.result != null) {
            if (this.nextResult == null) {
                this.nextResult = new AsyncResult();
            }
            return this.nextResult;
        }
        AsyncResult holder = new AsyncResult();
        this.result = holder;
        startLoading();
        return holder;
    }

    public void initLoader(ComponentModule mod) {
        if (this.loader == null) {
            this.loader = new ComponentLoader(mod);
        }
    }

    public boolean isFromCache() {
        return this.fromCache;
    }

    /**
     * Moves the queued result into place and starts its round by dispatching load callbacks again.
     */
    public final void promotePendingResult() {
        if (this.nextResult != null) {
            this.result = this.nextResult;
            this.nextResult = null;
            startLoading();
        }
    }

    /**
     * Cancels the most recently posted timeout. If getting or subscribing to the async task
     * throws, the error becomes a failure outcome; a plain component's outcome is handled
     * synchronously.
     */
    public final void performLoad() {
        getHandler().removeCallbacks(this.timeoutTask);
        if (this.loader == null) {
            this.loader = new ComponentLoader();
        }
        Component comp = this.loader.load(this.owner.getAppContext());
        this.state = ServiceHub.LoadState.LOADING;
        this.owner.clearAll();
        this.startTime = System.currentTimeMillis();
        Object obj = comp;
        if (obj instanceof AsyncComponent) {
            try {
                AsyncComponent async = (AsyncComponent)comp;
    async.getTask().subscribe(new ResponseBuilder().onResponse(response -> this.onLoadResult((Component)obj, (Component.Outcome)response)));
            } catch (Throwable err) {
                Component.Outcome errorOutcome = new Component.Outcome(err);
                finishLoad(comp, errorOutcome);
            }
        } else {
            Component.Outcome outcome = comp.getOutcome();
            finishLoad(comp, outcome);
        }
    }

    /**
     * Dead references are removed, but a load starts only if the list was empty when the method
     * was called; a list holding only dead references returns false.
     */
    public final boolean pruneResults() {
        boolean noActive = this.activeResults.isEmpty();
        Iterator<WeakReference<AsyncResult>> iter = this.activeResults.iterator();
        while (iter.hasNext()) {
            WeakReference<AsyncResult> ref = iter.next();
            if (ref.get() == null) {
                iter.remove();
            } else {
                noActive = false;
            }
        }
        if (noActive) {
            performLoad();
            return true;
        }
        return false;
    }

    /**
     * Also drops callbacks that have already been collected.
     */
    public void removeLoadCallback(LoadCallback cb) {
        Iterator<WeakReference<LoadCallback>> iter = this.loadCallbacks.iterator();
        while (iter.hasNext()) {
            WeakReference<LoadCallback> ref = iter.next();
            LoadCallback callback = ref.get();
            if (callback == null || callback == cb) {
                iter.remove();
            }
        }
    }

    /**
     * Clears the matching reference instead of removing it, which leaves the list's structure
     * unchanged; notifyListeners prunes the entry later.
     */
    public void removeListener(Listener cb) {
        Iterator<WeakReference<Listener>> iter = this.listeners.iterator();
        while (iter.hasNext()) {
            WeakReference<Listener> ref = iter.next();
            Listener listener = ref.get();
            if (listener == cb) {
                ref.clear();
            }
        }
    }
}
