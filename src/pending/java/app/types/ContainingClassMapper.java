/*
 * Step function for the enclosing-class chain: maps a KClass to its outer class, or to null, which
 * stops the chain.
 */
package app.types;

public class ContainingClassMapper implements kotlin.jvm.functions.Function1 {
    public static final ContainingClassMapper INSTANCE = new ContainingClassMapper();

    @Override
    public Object invoke(Object classRef) {
        return CapturedTypesKt.getOuterClassDescriptor((kotlin.reflect.KClass) classRef);
    }
}
