/*
 * Maps a type parameter element to its symbol, where null means unresolved; NoTypeParameters is a
 * shared resolver that returns null for every element.
 */
package resolution;

import app.classresolve.TypeParameterSymbol;

import javamodel.TypeParameterElement;

public interface TypeParameterResolver {
    public TypeParameterSymbol resolve(TypeParameterElement typeParameter);

    public static final class NoTypeParameters implements TypeParameterResolver {
        public static final TypeParameterResolver.NoTypeParameters INSTANCE;

        @Override
        public TypeParameterSymbol resolve(TypeParameterElement typeParameter) {
            return null;
        }

        static {
            // The single instance is built at class load and shared by all users.
            NoTypeParameters instance = new NoTypeParameters();
            INSTANCE = instance;
        }
    }
}
