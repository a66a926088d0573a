/*
 * Base for list streams: a subclass supplies the source Observable, and the subject holds the
 * exclusion keys, starting from an empty list. The stream itself is built on first access.
 */
package app.stream3;

import app.model.StateSubject;

import collections.EmptyLists;

import kotlin.LazyKt;
import kotlin.Lazy;

import io.reactivex.rxjava3.core.Observable;

public abstract class ListStreamSource {

    public abstract Observable createSource();

    public final StateSubject subject;
    public final Lazy stream;

    public ListStreamSource() {

        subject = StateSubject.createDefault(EmptyLists.empty());

        // Lazy defers buildStream, and with it the createSource call, until stream is first read.
        // Calling the abstract method directly in this constructor would run before the subclass
        // fields are initialized.
        stream = LazyKt.lazy(() -> buildStream(this));
    }

    // Latest source list without the excluded keys, sorted, emitted only when it changes.
    public static Observable buildStream(ListStreamSource source) {

        return Observable
                .combineLatest(source.createSource(), source.subject, ExcludeFilter.INSTANCE)
                .map(SortedListMapper.INSTANCE)
                .distinctUntilChanged(ListEqualityPredicate.INSTANCE);
    }
}
