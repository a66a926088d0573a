/*
 * Converts the two d_2 signature types into name values: b_2 becomes a QualifiedName and a_2
 * becomes a ResolvedName. Each is built from e() and then d().
 */
package app.metadata;

import metadata.names.d_2;

public abstract class NameConverters
{
    public static final QualifiedName toPackageName(d_2.b_2 signature)
    {
        return new QualifiedName(signature.e(), signature.d());
    }

    public static final ResolvedName toClassName(d_2.a_2 signature)
    {
        return new ResolvedName(signature.e(), signature.d());
    }
}
