/*
 * An empty package-private interface with no members, annotated with JSpecify's NullMarked.
 */
package dagger.internal;

import org.jspecify.annotations.NullMarked;

@NullMarked
interface q_2 {}
