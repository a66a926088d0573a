/*
 * Resolves XML serializer descriptors and tagged types through short-lived contexts layered over a
 * shared DescriptorCache. Each call to currentContext builds a fresh context with a new Feature as
 * its root: a CacheContext when the delegate is itself a Feature, otherwise a DelegatingContext.
 * Both contexts first look the key up in the delegate and fall back to creating or resolving it in
 * their own root. accept runs caller code against one such context and then hands cache.a a
 * callback that merges that root into the delegate. Direct resolveDescriptor and resolveTagged
 * calls never merge, so entries created there stay in that context's root.
 */
package serial.dom;

import xml.serial.descriptor.i_2;
import xml.serial.descriptor.k_2;
import xml.serial.descriptor.z0_2;

import kotlin.Unit;

import nl.adaptivity.xmlutil.d_2;

import kotlin.jvm.functions.Function1;

public final class CachingModuleBuilder extends SettingsStore {
    public final DescriptorCache delegate;
    public final bw0.e_2 cache;

    public CachingModuleBuilder() {
        // The default delegate is an empty Feature, so currentContext will pick CacheContext for
        // builders made this way.
        this(new Feature());
    }

    public CachingModuleBuilder(DescriptorCache delegate) {
        this.delegate = delegate;
        cache = new bw0.e_2();
    }

    // Hands the cache filled by a context back to the delegate.
    public static final Unit mergeContext(CachingModuleBuilder builder, ContextBase context) {
        builder.delegate.merge(context.getCache());
        return Unit.INSTANCE;
    }

    @Override
    public cw0.p_2 newDescriptor(
            XmlSerializerFactory.ParentInfo parent,
            i_2 elementUseNameInfo,
            i_2 elementUseTypeInfo,
            k_2 localPolicy) {
        // The descriptor is built directly, without consulting the delegate or any context root;
        // the contexts instead route this call through their Feature root.
        return new cw0.p_2(parent, elementUseNameInfo, elementUseTypeInfo, localPolicy);
    }

    @Override
    public cw0.v_2 resolveDescriptor(
            kv0.b_2 serializer,
            i_2 serializerParent,
            i_2 tagParent,
            boolean isListEluded,
            kotlin.jvm.functions.Function0 parentSerialKind) {
        // A new context is made per call, so a miss falls back into a fresh root that is not
        // merged into the delegate afterward.
        return currentContext().resolveDescriptor(
                serializer, serializerParent, tagParent, isListEluded, parentSerialKind);
    }

    @Override
    public z0_2 resolveTagged(
            d_2 namespace,
            mv0.f_2 serializerParent,
            kotlin.jvm.functions.Function0 tagParent) {
        return currentContext().resolveTagged(namespace, serializerParent, tagParent);
    }

    @Override
    public SettingsStore copy() {
        // The copy wraps delegate.copyCache() and gets its own new cache object, so merges
        // triggered by accept on the copy go to the copied delegate, not to this builder's.
        return new CachingModuleBuilder(delegate.copyCache());
    }

    @Override
    public Object accept(Function1 params) {
        // The same context is passed to params and captured by the merge callback, so whatever
        // params resolved into its root is what gets merged.
        ContextBase context = currentContext();
        Object result = params.invoke(context);
        CachingModuleBuilder builder = this;
        // Registration happens only after params returns; if params throws, no merge callback is
        // registered and the entries in this context's root are not merged.
        cache.a(() -> mergeContext(builder, context));
        return result;
    }

    public final ContextBase currentContext() {
        DescriptorCache delegate = this.delegate;
        // The instanceof test picks the context: a Feature delegate is queried by key with
        // getDescriptor and getType, while any other DescriptorCache is queried through
        // lookupDescriptor and lookupType.
        if (delegate instanceof Feature) {
            // Mask 2 with a null root makes the synthetic constructor create a new Feature root.
            return new CacheContext((Feature) delegate, null, 2, null);
        }
        return new DelegatingContext(delegate, null, 2, null);
    }

    public static final class CacheContext extends ContextBase {
        public final Feature cache;

        // Bit 2 of the mask selects a fresh cache root.
        public CacheContext(Feature cache, Feature cacheRoot, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Example: mask 2 gives 2 & 2 = 2, which is nonzero, so the passed cacheRoot is
            // ignored and a new Feature is used; mask 0 keeps the passed cacheRoot, even if it is
            // null.
            this(cache, (mask & 2) != 0 ? new Feature() : cacheRoot);
        }

        public CacheContext(Feature cache, Feature cacheRoot) {
            super(cacheRoot);
            this.cache = cache;
        }

        @Override
        public cw0.v_2 resolveDescriptor(
                kv0.b_2 serializer,
                i_2 serializerParent,
                i_2 tagParent,
                boolean isListEluded,
                kotlin.jvm.functions.Function0 parentSerialKind) {
            // The key holds the serializer, both parents and the list flag but not
            // parentSerialKind, so two requests that differ only in parentSerialKind share one
            // entry.
            Feature.DescriptorKey key = new Feature.DescriptorKey(serializer, serializerParent, tagParent, isListEluded);
            // The base cache is only read here; a miss creates the entry in this context's root,
            // so the base cache gains it only if that root is later merged.
            cw0.v_2 descriptor = getBaseCache().getDescriptor(key);
            if (descriptor == null) {
                return getCache().getOrCreateDescriptor(key, parentSerialKind);
            }
            return descriptor;
        }

        @Override
        public z0_2 resolveTagged(
                d_2 namespace,
                mv0.f_2 serializerParent,
                kotlin.jvm.functions.Function0 tagParent) {
            // A null namespace gives a null URI in the key instead of failing.
            Feature.TypeKey key = Feature.Companion.typeKey(
                    namespace != null ? namespace.getNamespaceURI() : null, serializerParent);
            z0_2 strictMatch = getBaseCache().getType(key, serializerParent.g());
            // strictMatch is null when the base cache holds no type under this key; the fallback
            // then stores a new type in this context's root.
            if (strictMatch == null) {
                return getCache().getOrCreateType(key, serializerParent.g(), tagParent);
            }
            return strictMatch;
        }

        @Override
        public CacheContext copy() {
            // The base cache is shared by reference between original and copy; only the root goes
            // through copyCache.
            return new CacheContext(getBaseCache(), getCache().copyCache());
        }

        public Feature getBaseCache() {
            return cache;
        }
    }

    public static final class DelegatingContext extends ContextBase {
        public final DescriptorCache delegate;

        // Bit 2 of the mask selects a fresh cache root.
        public DelegatingContext(DescriptorCache delegate, Feature cacheRoot, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // Same mask rule as CacheContext: currentContext passes 2, so the null root is always
            // replaced by a new Feature.
            this(delegate, (mask & 2) != 0 ? new Feature() : cacheRoot);
        }

        public DelegatingContext(DescriptorCache delegate, Feature cacheRoot) {
            super(cacheRoot);
            this.delegate = delegate;
        }

        @Override
        public cw0.v_2 resolveDescriptor(
                kv0.b_2 serializer,
                i_2 serializerParent,
                i_2 tagParent,
                boolean isListEluded,
                kotlin.jvm.functions.Function0 parentSerialKind) {
            // The delegate is asked first; on null, the root Feature resolves the descriptor with
            // the full argument list, including parentSerialKind.
            cw0.v_2 descriptor = getDelegate().lookupDescriptor(
                    serializer, serializerParent, tagParent, isListEluded);
            if (descriptor == null) {
                return getCache().resolveDescriptor(
                        serializer, serializerParent, tagParent, isListEluded, parentSerialKind);
            }
            return descriptor;
        }

        @Override
        public z0_2 resolveTagged(
                d_2 namespace,
                mv0.f_2 serializerParent,
                kotlin.jvm.functions.Function0 tagParent) {
            // The namespace reaches the delegate as given, possibly null; unlike CacheContext, no
            // URI is taken out of it here.
            z0_2 type = getDelegate().lookupType(namespace, serializerParent);
            if (type == null) {
                return getCache().resolveTagged(namespace, serializerParent, tagParent);
            }
            return type;
        }

        @Override
        public DelegatingContext copy() {
            // The delegate is shared by reference; only the root goes through copyCache.
            return new DelegatingContext(getDelegate(), getCache().copyCache());
        }

        public DescriptorCache getDelegate() {
            return delegate;
        }
    }

    /**
     * Common base of both contexts: it holds the root Feature that receives fallback entries and
     * that serves newDescriptor.
     */
    public abstract static class ContextBase extends SettingsStore {
        public final Feature cacheRoot;

        public ContextBase(Feature cacheRoot) {
            super();
            this.cacheRoot = cacheRoot;
        }

        @Override
        public final cw0.p_2 newDescriptor(
                XmlSerializerFactory.ParentInfo parent,
                i_2 elementUseNameInfo,
                i_2 elementUseTypeInfo,
                k_2 localPolicy) {
            return cacheRoot.newDescriptor(
                    parent, elementUseNameInfo, elementUseTypeInfo, localPolicy);
        }

        @Override
        public final Object accept(Function1 params) {
            // Runs params against this context with no merge step; only the outer builder's accept
            // merges roots into its delegate.
            return params.invoke(this);
        }

        public final Feature getCache() {
            return cacheRoot;
        }
    }
}
