/*
 * Describes one annotation under a given FqName, built from an optional Java annotation. The
 * constructor takes the source element, the first argument and the Java-origin flag from that
 * annotation, and registers a lazy value for the type in the context's storage. getType reads that
 * value through the storage delegate. computeType looks the FqName up among the module built-ins
 * and returns that class's default type. No value arguments are reported.
 */
package annotations;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import collections.Maps;

import classresolve.SourceElement;
import descriptors.AnnotationDescriptor;
import app.type.KotlinTypeBase;

import reflect.KPropertyRef;

import storage.NotNullLazyValue;
import storage.StorageKt;

import javamodel.JavaAnnotation;
import javamodel.JavaAnnotationArgument;

import resolution.ResolutionContext;

import names.FqName;

import intrinsics.KeyFactory2;
import kotlin.jvm.internal.PropertyReference1Impl;

public class JavaAnnotationDescriptor implements AnnotationDescriptor {
    public final SourceElement source;
    public final FqName fqName;
    public final NotNullLazyValue typeLazy;
    public final JavaAnnotationArgument firstArgument;
    public final boolean isFromJava;
    /**
     * Property reference for type, which StorageKt.getValue receives as the delegated property
     * being read.
     */
    public static final KPropertyRef[] delegatedProperties = {KeyFactory2.property1(new PropertyReference1Impl(JavaAnnotationDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0))};

    public JavaAnnotationDescriptor(ResolutionContext resolutionContext, JavaAnnotation javaAnnotation, FqName fqName) {
        Objects.requireNonNull(resolutionContext);
        Objects.requireNonNull(fqName);
        this.fqName = fqName;
        // If the annotation is null or the factory returns null, the descriptor gets
        // SourceElement.NO_SOURCE.
        SourceElement source = javaAnnotation != null ? resolutionContext.getComponents().getSourceFactory().toSource(javaAnnotation) : null;
        this.source = source != null ? source : SourceElement.NO_SOURCE;
        // this is handed to the provider before firstArgument and isFromJava are assigned.
        this.typeLazy = resolutionContext.getStorage().createLazyValue(new LazyTypeProvider(resolutionContext, this));
        Collection arguments;
        // This is null when there is no annotation, when its argument collection is null, or when
        // that collection is empty. Otherwise it is the first argument in iteration order.
        this.firstArgument = (javaAnnotation == null || (arguments = javaAnnotation.getArguments()) == null) ? null : (JavaAnnotationArgument) CollectionsKt.firstOrNull((Iterable) arguments);
        this.isFromJava = javaAnnotation != null && javaAnnotation.isFromJava();
    }

    public static KotlinTypeBase createType(ResolutionContext c, JavaAnnotationDescriptor descriptor) {
        return computeType(c, descriptor);
    }

    /**
     * Resolves the default type of the annotation class named by the descriptor.
     */
    public static final KotlinTypeBase computeType(ResolutionContext c, JavaAnnotationDescriptor descriptor) {
        // If the default type is null, requireNonNull throws NullPointerException.
        KotlinTypeBase defaultType = c.getModule().getBuiltIns().findClass(descriptor.getFqName()).getDefaultType();
        Objects.requireNonNull(defaultType);
        return defaultType;
    }

    @Override
    public FqName getFqName() {
        return this.fqName;
    }

    @Override
    public SourceElement getSource() {
        return this.source;
    }

    @Override
    public KotlinTypeBase getType() {
        return (KotlinTypeBase) StorageKt.getValue(this.typeLazy, this, delegatedProperties[0]);
    }

    @Override
    public Map getAllValueArguments() {
        return Maps.emptyMap();
    }

    @Override
    public boolean isFromJava() {
        return this.isFromJava;
    }

    public final JavaAnnotationArgument getFirstArgument() {
        return this.firstArgument;
    }
}
