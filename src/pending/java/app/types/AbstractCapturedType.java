/*
 * Base for captured-type objects that may wrap a Java reflection type, with equality, hashing and
 * the string form delegated to shared helpers. Subclasses supply the projection, the nullability
 * variants and the classifier details through the abstract methods.
 */
package app.types;

import java.lang.reflect.Type;

import kr0.g4_2;
import kr0.p4_2;

import app.types.v_2;

public abstract class AbstractCapturedType implements zq0.u_2, qt0.e_2, qt0.g_2, qt0.k_2, qt0.l_2 {
    public final g4_2.a_2 wrappedType;

    public AbstractCapturedType(kotlin.jvm.functions.Function0 javaType) {
        // A supplier that is already a g4_2.a_2 is stored as is, other non-null ones are wrapped
        // by g4_2.c, and null leaves wrappedType null, so t() returns null.
        g4_2.a_2 castedType = javaType instanceof g4_2.a_2 ? (g4_2.a_2) javaType : null;
        this.wrappedType = castedType == null ? (javaType != null ? g4_2.c(javaType) : null) : castedType;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AbstractCapturedType && mt0.d_2.a.b(v_2.a, this, (qt0.i_2) other);
    }

    @Override
    public int hashCode() {
        kotlin.reflect.KClassifier descriptor = f();
        // Uses the usual 31-multiplier combination. With a null descriptor it reduces to
        // h().hashCode() * 31 + Boolean.hashCode(q()), where the last term is 1231 for true and
        // 1237 for false.
        return ((((descriptor != null ? descriptor.hashCode() : 0) * 31) + h().hashCode()) * 31) + Boolean.hashCode(q());
    }

    public final g4_2.a_2 getJavaTypeWrapper() {
        return wrappedType;
    }

    @Override
    public Type t() {
        g4_2.a_2 wrapper = wrappedType;
        if (wrapper != null) {
            return (Type) wrapper.a();
        }
        return null;
    }

    @Override
    public String toString() {
        return p4_2.A(p4_2.a, this, false, 2, null);
    }

    public abstract kotlin.reflect.KType getProjection();

    public abstract boolean isStarProjection();

    public abstract kotlin.reflect.KClass getDeclarationDescriptor();

    public abstract AbstractCapturedType getNotNullable();

    public abstract AbstractCapturedType makeNullable();

    public abstract boolean isDefinitelyNotNullable();

    public abstract AbstractCapturedType withNullability(boolean nullable);

    public abstract AbstractCapturedType withMarkedNullability(boolean markNullable);

    public abstract boolean isError();

    public abstract boolean isRaw();
}
