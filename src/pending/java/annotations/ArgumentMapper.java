/*
 * Adapts ConstantValueMapper.map to a Kotlin one-argument function shared through INSTANCE; an
 * argument that is not an ArgumentExpression fails the cast.
 */
package annotations;

import classresolve.ArgumentExpression;

import kotlin.jvm.functions.Function1;

public class ArgumentMapper implements Function1 {
    public static final ArgumentMapper INSTANCE = new ArgumentMapper();

    @Override
    public Object invoke(Object argument) {
        return ConstantValueMapper.map((ArgumentExpression) argument);
    }
}
