/*
 * Flat-map function for getOuterClassChain: returns the type parameters of the given KClass.
 */
package app.types;

public class TypeParametersMapper implements kotlin.jvm.functions.Function1 {
    public static final TypeParametersMapper INSTANCE = new TypeParametersMapper();

    @Override
    public Object invoke(Object classRef) {
        return CapturedTypesKt.getTypeParameterIterable((kotlin.reflect.KClass) classRef);
    }
}
