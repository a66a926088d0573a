/*
 * Builds values a dependency graph needs: a PolicySet from nine policy contracts, a set of two
 * cache holders that pair terms-of-use sync objects, and an empty read-only list. It also supplies
 * a ModifiedSinceFetcher factory, an initial name and a fixed base URL. Each method is independent
 * and only combines the arguments it receives.
 */
package injection2;

import app.consent.tou.TouConsentState;
import app.consent.tou.TouConsentSync;
import app.consent.tou.TouInteractionSync;
import app.consent.tou.TouVersionSync;
import app.consent2.NameValidator;
import app.consent2.UrlValidator;
import app.pipeline2.PolicyContract;
import app.pipeline2.PolicySet;
import cache.CacheHolder;
import cache.CacheHolderFactory;
import kotlin.LazyKt;
import io.ktor.http.Url;
import io.ktor.http.URLUtilsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import lists.ReadOnlyLists;
import net.dalvetec.ModifiedSinceFetcher;

import java.util.List;
import java.util.Set;

public final class AppModule {

   public PolicySet createGraph(PolicyContract earlyUse1,
                           PolicyContract earlyUse2,
                           PolicyContract understand,
                           PolicyContract echo,
                           PolicyContract error,
                           PolicyContract error2,
                           PolicyContract unpause2,
                           PolicyContract unpause3,
                           PolicyContract install) {

      // setOf keeps insertion order and drops duplicates, so the same contract passed twice
      // appears once. In iteration order, unpause3 comes before unpause2.
      return new PolicySet(SetsKt.setOf(new PolicyContract[]{
            earlyUse1,
            earlyUse2,
            understand,
            echo,
            error,
            error2,
            unpause3,
            unpause2,
            install}));
   }

   public Set createBindings(TouConsentSync cache,
                             TouVersionSync cache2,
                             TouConsentState cache3,
                             TouInteractionSync cache4) {

      // Each holder pairs an already-built object, wrapped by lazyOf with nothing deferred, with a
      // second one: the version sync with the consent sync, and the interaction sync with the
      // consent state.
      return SetsKt.setOf(new CacheHolder[]{
            CacheHolderFactory.create(LazyKt.lazyOf(cache2), cache),
            CacheHolderFactory.create(LazyKt.lazyOf(cache4), cache3)});
   }

   public List defaultList() {
      return ReadOnlyLists.constructorImpl(CollectionsKt.emptyList());
   }

   public ModifiedSinceFetcher.Factory createClientFactory(io.ktor.client.HttpClient httpClient,
                                                           Url baseUrl,
                                                           String filePath) {

      // Each create call yields a new fetcher that shares the captured client, base URL and file
      // path and differs only in the Last-Modified header value given to it.
      return new ModifiedSinceFetcher.Factory() {
         @Override
         public ModifiedSinceFetcher create(String lastModifiedHeaderValue) {
            Url baseUrlV2 = baseUrl;
            return new ModifiedSinceFetcher(httpClient, baseUrlV2, filePath, lastModifiedHeaderValue, null);
         }
      };
   }

   public String defaultName() {
      return NameValidator.constructorImpl("");
   }

   public Url provideBaseUrl() {
      // The fixed string is parsed into a Url and passed through UrlValidator.constructorImpl
      // before it is returned.
      Url urlV2 = URLUtilsKt.Url("https://repository.example");
      return UrlValidator.constructorImpl(urlV2);
   }
}
