package app.inject5;

import component.Component;

/**
 * Declares nothing of its own, so concrete subclasses must supply whatever Component leaves
 * abstract.
 */
public abstract class BaseComponent implements Component {

}
