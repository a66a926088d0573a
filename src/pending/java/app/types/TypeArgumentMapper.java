/*
 * One-argument function holding a qr0.e_2; invoke casts its argument to p_2 and returns l_2.U of
 * both.
 */
package app.types;

import app.types.l_2;
import app.types.p_2;

public class TypeArgumentMapper implements kotlin.jvm.functions.Function1 {

    public final qr0.e_2 mapper;

    public TypeArgumentMapper(qr0.e_2 mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object invoke(Object typeParameter) {
        return l_2.U(mapper, (p_2) typeParameter);
    }
}
