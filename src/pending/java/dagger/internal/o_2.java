/*
 * Builds a set from providers of single elements and providers of element collections. get calls
 * every collection provider, adds their sizes to the single-provider count to presize a hash set,
 * adds each single value and then each collection element, passing every value through k_2.b, and
 * returns an unmodifiable view. b_2 gathers the providers, and e creates the instance.
 */
package dagger.internal;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class o_2<T> implements f_2<Set<T>> {
  public static final f_2 c =
      g_2.a(Collections.emptySet());

  public final List<l_2<T>> a;
  public final List<l_2<Collection<T>>> b;

  public o_2(
      List<l_2<T>> individualProviders, List<l_2<Collection<T>>> collectionProviders) {
    this.a = individualProviders;
    this.b = collectionProviders;
  }

  /**
   * Returns a builder.
   *
   * @param individualProviderSize the number of individual elements that will be added
   * @param collectionProviderSize the number of collections of elements will be added
   */
  public static <T> b_2<T> a(int individualProviderSize, int collectionProviderSize) {
    return new b_2<T>(individualProviderSize, collectionProviderSize);
  }

  @Override
  public Set<T> get() {
    // Duplicates collapse in the set, so this total is only an upper bound: two single providers
    // plus one collection of three presize for 5, and one repeated value leaves 4 elements.
    int size = a.size();
    List<Collection<T>> providedCollections =
        new ArrayList<Collection<T>>(b.size());
    int n = b.size();
    for (int i = 0; i < n; i++) {
      // Collections are fetched first and kept, so each collection provider runs exactly once per
      // get.
      Collection<T> providedCollection = b.get(i).get();
      size += providedCollection.size();
      providedCollections.add(providedCollection);
    }
    Set<T> providedValues = dagger.internal.DaggerCollections.newHashSetWithExpectedSize(size);

    n = a.size();
    for (int i = 0; i < n; i++) {
      providedValues.add(k_2.b(a.get(i).get()));
    }

    n = providedCollections.size();
    for (int i = 0; i < n; i++) {
      for (T element : providedCollections.get(i)) {
        providedValues.add(k_2.b(element));
      }
    }

    return Collections.unmodifiableSet(providedValues);
  }

  public static final class b_2<T> {
    private final List<l_2<T>> a;
    private final List<l_2<Collection<T>>> b;

    private b_2(int individualProviderSize, int collectionProviderSize) {
      a = dagger.internal.DaggerCollections.presizedList(individualProviderSize);
      b = dagger.internal.DaggerCollections.presizedList(collectionProviderSize);
    }

    /** Adds a provider of a collection of elements. */
    public b_2<T> a(l_2<? extends Collection<? extends T>> collectionProvider) {
      // The cast drops the wildcards so the provider fits the list type; get only reads values out
      // of it.
      b.add((l_2<Collection<T>>) collectionProvider);
      return this;
    }

    /** @deprecated Use {@link #a}. **/
    @Deprecated
    public b_2<T> b(javax.inject.Provider legacyProvider) {
      return a(m_2.a(legacyProvider));
    }

    /** Adds an individual provider of an element. */
    public b_2<T> c(l_2<? extends T> individualProvider) {
      a.add((l_2<T>) individualProvider);
      return this;
    }

    /** @deprecated Use {@link #c}. **/
    @Deprecated
    public b_2<T> d(javax.inject.Provider legacyProvider) {
      return c(m_2.a(legacyProvider));
    }

    public o_2<T> e() {
      // The new instance keeps the builder's own lists, so providers added after e also reach it.
      return new o_2<T>(a, b);
    }
  }
}
