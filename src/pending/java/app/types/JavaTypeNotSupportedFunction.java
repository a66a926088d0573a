/*
 * A no-argument function reference to javaTypeNotSupported that throws whenever it is invoked; the
 * trailing throw exists because Java needs a return or throw and cannot see that the call never
 * returns.
 */
package app.types;

public final class JavaTypeNotSupportedFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final JavaTypeNotSupportedFunction INSTANCE = new JavaTypeNotSupportedFunction();

    public JavaTypeNotSupportedFunction() {
        super(0, CapturedTypesKt.class, "javaTypeNotSupported", "javaTypeNotSupported()Ljava/lang/Void;", 1);
    }

    @Override
    public final Void invoke() {
        CapturedTypesKt.unsupportedJavaType();
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
