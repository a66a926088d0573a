/*
 * The flatMap step of DescriptorUtils.listDeclaredMembers. Each member is expanded into its own
 * member listing through getValueParameterSummary with the same includeSelf flag, which makes the
 * listing recursive.
 */
package app.reflect.util;

import app.classresolve.CallableDescriptor;

import kotlin.jvm.functions.Function1;

public class SelfOrParentMapper implements Function1 {
    public final boolean includeSelf;

    public SelfOrParentMapper(boolean includeSelf) {
        this.includeSelf = includeSelf;
    }

    @Override
    public Object invoke(Object parent) {
        return transform(parent);
    }

    public Object transform(Object parent) {
        return (DescriptorUtils.getValueParameterSummary(this.includeSelf, (CallableDescriptor) parent));
    }
}
