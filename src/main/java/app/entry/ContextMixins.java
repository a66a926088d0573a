/*
 * Joins the view-with-fragment component with the generated-component marker.
 */
package app.entry;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ContextMixins implements ViewWithFragmentComponent, GeneratedComponent {
}
