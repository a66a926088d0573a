/*
 * Dagger factory for AntiphishingPageRenderer. get pulls a value from each of the three providers
 * on every call and hands them to newInstance, so each get yields a new renderer. create only
 * wraps the providers. newInstance builds a renderer from values the caller already holds.
 */
package antiphishing3;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.Provider;

import help.HelpLinkResolver;
import storage2.StoragePaths;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AntiphishingPageRendererFactory implements Factory<AntiphishingPageRenderer> {
  /**
   * These providers are read only in get, in the order the renderer constructor expects.
   */
  public final Provider<StoragePaths> storageProvider;

  public final Provider<HelpLinkResolver> helpLinkResolverProvider;

  public final Provider<Resources> resourcesProvider;

  public AntiphishingPageRendererFactory(Provider<StoragePaths> storageProvider,
      Provider<HelpLinkResolver> helpLinkResolverProvider, Provider<Resources> resourcesProvider) {
    this.storageProvider = storageProvider;
    this.helpLinkResolverProvider = helpLinkResolverProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AntiphishingPageRenderer get() {
    return newInstance(storageProvider.get(), helpLinkResolverProvider.get(), resourcesProvider.get());
  }

  public static AntiphishingPageRendererFactory create(Provider<StoragePaths> storageProvider,
      Provider<HelpLinkResolver> helpLinkResolverProvider, Provider<Resources> resourcesProvider) {
    return new AntiphishingPageRendererFactory(storageProvider, helpLinkResolverProvider, resourcesProvider);
  }

  public static AntiphishingPageRenderer newInstance(StoragePaths storage,
      HelpLinkResolver helpLinkResolver, Resources resources) {
    return new AntiphishingPageRenderer(storage, helpLinkResolver, resources);
  }
}
