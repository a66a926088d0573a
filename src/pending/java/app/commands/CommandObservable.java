/*
 * Merges two result streams: each emission of the ScanComponent's getComponent() stream becomes
 * the shared Holder marker, while items pushed into subject pass through unchanged.
 */
package app.commands;

import app.scan.component.ScanComponent;

import io.reactivex.rxjava3.core.Observable;

public final class CommandObservable {
    public final ScanComponent source;
    /**
     * Each instance has its own PublishSubject, so items pushed before observeResults is
     * subscribed are dropped.
     */
    public final io.reactivex.rxjava3.subjects.PublishSubject subject = io.reactivex.rxjava3.subjects.PublishSubject.create();

    public CommandObservable(ScanComponent source) {
        this.source = source;
    }

    public final Observable observeResults() {
        return source.getComponent()
                .map(ToHolderMapper.INSTANCE)
                .mergeWith(subject);
    }

    /**
     * Content-free marker. ToHolderMapper returns this one instance for every ParseResult.
     */
    public static final class Holder {
        public static final CommandObservable.Holder instance = new CommandObservable.Holder();
    }
}
