/*
 * Hands out one composable content lambda per item key and reuses it across recompositions while
 * the item keeps the same index and content type. getOrCreateContent consults the cache and
 * replaces the entry when either of them changes. The lambda re-reads a fresh snapshot from
 * itemProviderFactory each time it composes, re-resolves a stale index by key, and composes the
 * item through InputType.compose. A disposable effect keyed by the item key clears the cached
 * lambda when the item leaves composition, so the next request builds a new one.
 */
package lazy.layout.items;

import base.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import lambdas.ComposableLambdas;
import maps.ContentMap;
import maps.MapFactory;
import runtime.Composer;
import runtime.ComposerKt;
import runtime.DisposableEffectResult;
import runtime.DisposableEffects;
import runtime.Settings2;
import saveable.ItemsSource;

public final class ItemContentFactory {
    public final ItemsSource itemsSource;

    /**
     * Invoked on every lookup rather than stored, so each read sees the snapshot current at that
     * moment.
     */
    public final Function0 itemProviderFactory;

    // Cached item contents, keyed by item key
    public final ContentMap cache;

    public ItemContentFactory(final ItemsSource itemsSource, final Function0 itemProviderFactory) {
        this.itemsSource = itemsSource;
        this.itemProviderFactory = itemProviderFactory;
        this.cache = MapFactory.createMap();
    }

    /**
     * Reuse needs the same key, index and content type; for example an entry cached for key k at
     * index 3 that is asked for at index 4 is overwritten by a new entry whose lambda is built
     * lazily.
     */
    public final Function2 getOrCreateContent(final int index, final Object key, final Object contentType) {
        CachedItemContent cachedItemContent = (CachedItemContent) this.cache.get(key);
        if (cachedItemContent != null && cachedItemContent.getIndex() == index && Intrinsics.areEqual(cachedItemContent.getContentType(), contentType)) {
            return cachedItemContent.getContent();
        } else {
            CachedItemContent newContent = new CachedItemContent(index, key, contentType);
            this.cache.put(key, newContent);
            return newContent.getContent();
        }
    }

    /**
     * A cache hit answers without touching the snapshot; otherwise the key is looked up in a fresh
     * snapshot, and a key the snapshot does not hold gives null.
     */
    public final Object getContentType(final Object key) {
        if (key == null) {
            return null;
        } else {
            CachedItemContent cachedItemContent = (CachedItemContent) this.cache.get(key);
            if (cachedItemContent != null) {
                return cachedItemContent.getContentType();
            } else {
                ItemsSnapshot itemProvider = (ItemsSnapshot) this.itemProviderFactory.invoke();
                final int index = itemProvider.indexOf(key);
                return index != -1 ? itemProvider.getContent(index) : null;
            }
        }
    }

    public final Function0 getItemProviderFactory() {
        return this.itemProviderFactory;
    }

    public final class CachedItemContent {

        public final Object key;

        public final Object contentType;
        public int index;

        public Function2 content;

        public CachedItemContent(final int index, final Object key, final Object contentType) {
            this.key = key;
            this.contentType = contentType;
            this.index = index;
        }

        /**
         * Built on first use and reset to null by the disposer, so a disposed item gets a new
         * lambda on its next call.
         */
        public final Function2 getContent() {
            Function2 c = this.content;
            if (c == null) {
                c = this.createContent();
                this.content = c;
            }

            return c;
        }

        public final Function2 createContent() {
            return ComposableLambdas.composableLambda(818252804, true, (Function2) (composer, changed) ->
                    composeContent(ItemContentFactory.this, this, (Composer) composer, (Integer) changed));
        }

        public final Object getContentType() {
            return this.contentType;
        }

        public final int getIndex() {
            return this.index;
        }

        public static Unit composeContent(ItemContentFactory factory, CachedItemContent itemContent, Composer composer, int changed) {
            // (changed & 3) != 2 is passed as the execute flag; when the composer declines, the
            // body is skipped to the group end below.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(818252804, changed, -1, "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:85)");
                }

                ItemsSnapshot itemProvider = (ItemsSnapshot) factory.getItemProviderFactory().invoke();
                int index = itemContent.index;
                // The cached index may be stale, so look the key up again
                if (index >= itemProvider.getSize() || !Intrinsics.areEqual(itemProvider.getKey(index), itemContent.key)) {
                    index = itemProvider.indexOf(itemContent.key);
                    if (index != -1) {
                        itemContent.index = index;
                    }
                }

                // A key that is no longer present composes an empty replace group in place of the
                // item.
                if (index != -1) {
                    composer.startReplaceGroup(-1664741271);
                    InputType.compose(itemProvider, KeyWrapper.wrap(getItemsSource(factory)), index, KeyWrapper.wrap(itemContent.key), composer, 0);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1664505826);
                    composer.endReplaceGroup();
                }

                Object key = itemContent.key;
                // The disposer lambda is remembered and rebuilt only when itemContent differs from
                // the previous composition or nothing has been stored yet.
                boolean dependency = composer.changed(itemContent);
                Object onDispose = composer.rememberedValue();
                if (dependency || onDispose == Composer.Companion.getEmpty()) {
                    onDispose = (Function1) scope -> createDisposer(itemContent, (Settings2) scope);
                    composer.updateRememberedValue(onDispose);
                }

                // Keyed by the item key, so the disposer runs when the key changes or this content
                // leaves composition.
                DisposableEffects.disposableEffect(key, (Function1) onDispose, composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
        }

        public static final DisposableEffectResult createDisposer(CachedItemContent itemContent, Settings2 scope) {
            return new DisposableEffectResult() {
                @Override
                public void dispose() {
                    ItemContentFactory.CachedItemContent.setContent(itemContent, null);
                }
            };
        }

        public static final void setContent(CachedItemContent itemContent, Function2 content) {
            itemContent.content = content;
        }
    }

    public static ItemsSource getItemsSource(ItemContentFactory factory) {
        return factory.itemsSource;
    }
}
