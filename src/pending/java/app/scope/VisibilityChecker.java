/*
 * Declares a check of whether an annotated element is visible for a Feature, with two stateless
 * implementations. AlwaysVisible returns true for every input. NotAnnotatedVisibility returns
 * false exactly when the element's annotations include the class from AnnotationConstants.
 */
package app.scope;

import app.classresolve.Annotated;
import app.classresolve.Feature;

public interface VisibilityChecker
{
    boolean isVisible(final Feature feature, final Annotated annotated);

    public static final class AlwaysVisible implements VisibilityChecker
    {
        public static final AlwaysVisible INSTANCE = new AlwaysVisible();

        @Override
        public boolean isVisible(final Feature feature, final Annotated annotated) {
            return true;
        }
    }

    public static final class NotAnnotatedVisibility implements VisibilityChecker
    {
        public static final NotAnnotatedVisibility INSTANCE = new NotAnnotatedVisibility();

        // Hides members that carry the marker annotation
        @Override
        public boolean isVisible(final Feature feature, final Annotated annotated) {
            // The feature argument is ignored here; only the element's annotations decide the
            // result.
            return !annotated.getAnnotations().hasAnnotation(AnnotationConstants.getAnnotationClass());
        }
    }
}
