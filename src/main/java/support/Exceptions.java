/*
 * Always throws IllegalArgumentException with template's text followed by templateArg;
 * expectedLength only presizes the builder.
 */
package support;

public final class Exceptions {

    public static void illegalArgument(int expectedLength, Object template, int templateArg) {

        throw new IllegalArgumentException(new StringBuilder(expectedLength)
                .append(template)
                .append(templateArg)
                .toString());
    }
}
