/*
 * An empty abstract type that is both an RxJava Observable and an Observer.
 */
package app.model;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public abstract class AbstractResultBase extends Observable implements Observer
{
}
