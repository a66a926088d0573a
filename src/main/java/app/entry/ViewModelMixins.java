/*
 * Joins the view component with the generated-component marker.
 */
package app.entry;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelMixins implements ViewComponent, GeneratedComponent {
}
