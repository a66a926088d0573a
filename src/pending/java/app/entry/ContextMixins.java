package app.entry;

import di.hilt.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-with-fragment component contract; it adds no entry points of its own.
 */
public abstract class ContextMixins implements ViewWithFragmentComponent, GeneratedComponent {
}
