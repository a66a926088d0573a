package app.inject5;

import org.koin.core.component.KoinComponent;

/**
 * Declares nothing of its own, so concrete subclasses must supply whatever KoinComponent leaves
 * abstract.
 */
public abstract class BaseComponent implements KoinComponent {

}
