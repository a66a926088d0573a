package app.stream3;

import app.model.StateSubject;

import collections.EmptyLists;

import lazy.LazyProvider;
import lazy.LazyValue;

import io.reactivex.rxjava3.core.Observable;

public abstract class ListStreamSource {

    public abstract Observable createSource();

    public final StateSubject subject;
    public final LazyValue stream;

    public ListStreamSource() {

        // Starts with an empty exclusion list, so nothing is filtered until keys are pushed.
        subject = StateSubject.createDefault(EmptyLists.empty());

        // Built lazily because buildStream calls the abstract createSource, which must not run
        // before the subclass constructor has finished.
        stream = LazyProvider.lazy(() -> buildStream(this));
    }

    // Latest source list without the excluded keys, sorted, emitted only when it changes.
    public static Observable buildStream(ListStreamSource source) {

        return Observable
                .combineLatest(source.createSource(), source.subject, ExcludeFilter.INSTANCE)
                .map(SortedListMapper.INSTANCE)
                .distinctUntilChanged(ListEqualityPredicate.INSTANCE);
    }
}
