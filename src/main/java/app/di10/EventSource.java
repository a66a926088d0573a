package app.di10;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The broadcast source the later layer's reactive receivers are built on (ReactiveReceiver and
 * its monitors take it; their factories also name it ReceiverScope, AppContext and
 * ReceiverDependencies): observe emits the broadcasts of the given actions, and the consumer may
 * add to the IntentFilter before it is registered. Nothing in the tree implements it yet.
 */
public interface EventSource {

    Observable observe(Iterable actions, Consumer configureFilter);
}
