/*
 * Holds a resolution context and an annotation descriptor, and on invoke resolves the default type
 * of the descriptor's annotation class through JavaAnnotationDescriptor.createType.
 */
package annotations;

import kotlin.jvm.functions.Function0;

import resolution.ResolutionContext;

/**
 * Passed to createLazyValue so the type lookup waits until getType reads it.
 */
public class LazyTypeProvider implements Function0 {
    /**
     * Receives the descriptor while its constructor is still running; invoke reads only its
     * fqName, which is assigned before this provider is created.
     */
    public final JavaAnnotationDescriptor descriptor;
    public final ResolutionContext c;

    public LazyTypeProvider(ResolutionContext resolutionContext, JavaAnnotationDescriptor javaAnnotationDescriptor) {
        this.c = resolutionContext;
        this.descriptor = javaAnnotationDescriptor;
    }

    @Override
    public Object invoke() {
        return JavaAnnotationDescriptor.createType(this.c, this.descriptor);
    }
}
