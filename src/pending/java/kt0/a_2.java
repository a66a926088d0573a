/*
 * Implements rr0.h_2 over a list held in X, which storageManager.h builds from the given
 * computation. Each read goes through lt0.m_2.a with the one property reference in Y. isEmpty and
 * iterator use that list, while J1 and l pass the name to static helpers in rr0.h_2.b_2.
 */
package kt0;

import java.util.Iterator;
import java.util.List;

public class a_2 implements rr0.h_2 {
    public static final kotlin.reflect.KProperty[] Y = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(a_2.class, "annotations",
            "getAnnotations()Ljava/util/List;", 0))};
    public final lt0.i_2 X;

    public a_2(lt0.n_2 storageManager, kotlin.jvm.functions.Function0 computation) {
        X = storageManager.h(computation);
    }

    private final List a() {
        return (List) lt0.m_2.a(X, this, Y[0]);
    }

    @Override
    public boolean J1(us0.c_2 name) {
        return rr0.h_2.b_2.b(this, name);
    }

    @Override
    public boolean isEmpty() {
        return a().isEmpty();
    }

    @Override
    public Iterator iterator() {
        return a().iterator();
    }

    @Override
    public rr0.c_2 l(us0.c_2 name) {
        return rr0.h_2.b_2.a(this, name);
    }
}
