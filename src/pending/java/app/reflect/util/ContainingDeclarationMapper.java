/*
 * Function object that maps a declaration to its containing declaration through
 * DescriptorUtils.unwrapOriginal. getFqNameSafe uses it to build the ancestor chain step by step.
 */
package app.reflect.util;

import app.classresolve.DeclarationDescriptor;

import kotlin.jvm.functions.Function1;

public class ContainingDeclarationMapper implements Function1 {
    public static final ContainingDeclarationMapper INSTANCE = new ContainingDeclarationMapper();

    @Override
    public Object invoke(Object o) {
        return transform(o);
    }

    public Object transform(Object o) {
        return (DescriptorUtils.unwrapOriginal((DeclarationDescriptor) o));
    }
}
