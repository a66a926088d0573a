/*
 * Singleton Kotlin property reference to outerClassId of us0.b_2; its get returns e(), and y_2.d
 * uses it to walk outward.
 */
package qr0;

public final class y_2$a extends kotlin.jvm.internal.PropertyReference1Impl {
    public static final y_2$a l1 = new y_2$a();

    public y_2$a() {
        super(us0.b_2.class, "outerClassId", "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;", 0);
    }

    @Override
    public Object get(Object obj) {
        return ((us0.b_2) obj).e();
    }
}
