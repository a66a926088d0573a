/*
 * Keeps an iterable together with an iterator taken from the resolver once, at construction; both
 * arguments must be non-null.
 */
package app.pipeline;

import resolver.IntentResolver;
import resolver.ResolverIterator;

public final class ElementSource implements ElementSequence {
   public final Iterable elements;
   public final ResolverIterator iterator;

   public ElementSource(IntentResolver resolver, Iterable iterable) {
      resolver.getClass();
      iterable.getClass();

      this.elements = iterable;
      this.iterator = resolver.iterator();
   }
}
