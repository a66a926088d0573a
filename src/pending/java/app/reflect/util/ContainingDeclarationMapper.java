package app.reflect.util;

import app.classresolve.DeclarationDescriptor;

import app.params.ExtraParams;

/**
 * Maps a declaration to its containing declaration, so repeated use walks outward one level at a
 * time.
 */
public class ContainingDeclarationMapper implements ExtraParams {
    public static final ContainingDeclarationMapper INSTANCE = new ContainingDeclarationMapper();

    @Override
    public Object transform(Object o) {
        return (DescriptorUtils.unwrapOriginal((DeclarationDescriptor) o));
    }
}
