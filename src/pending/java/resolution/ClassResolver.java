/*
 * Declares the single operation that turns a class element into a Feature.
 */
package resolution;

import app.classresolve.Feature;

import javamodel.ClassElement;

public interface ClassResolver {
    public Feature resolveClass(ClassElement javaClass);
}
