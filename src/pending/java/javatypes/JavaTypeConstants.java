/*
 * Holds the ClassId for java.lang.Class as a shared constant with a static getter.
 */
package javatypes;

import names.ClassId;

public abstract class JavaTypeConstants {
    public static final ClassId javaLangClassId = new ClassId("java.lang.Class");

    public static final ClassId getJavaLangClassId() {
        return javaLangClassId;
    }
}
