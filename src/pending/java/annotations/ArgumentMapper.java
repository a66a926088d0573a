package annotations;

import classresolve.ArgumentExpression;

import functions.ExtraParams;

public class ArgumentMapper implements ExtraParams {
    public static final ArgumentMapper INSTANCE = new ArgumentMapper();

    /**
     * Casting fails with ClassCastException unless the argument is an ArgumentExpression.
     */
    @Override
    public Object invoke(Object argument) {
        return ConstantValueMapper.map((ArgumentExpression) argument);
    }
}
