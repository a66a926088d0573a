/*
 * An immutable pair of two strings under SealedNameBase. It is compared field by field and printed
 * with a colon between the parts.
 */
package app.metadata;

import kotlin.jvm.internal.Intrinsics;

public final class ResolvedName extends SealedNameBase
{
    public final String first;
    public final String second;

    public ResolvedName(String className, String resolved)
    {
        super();
        this.first = className;
        this.second = resolved;
    }

    public final String getSecond()
    {
        return this.second;
    }

    public final String getFirst()
    {
        return this.first;
    }

    /**
     * The instanceof check means a QualifiedName holding the same two strings is never equal to
     * this object. Both strings are compared with Intrinsics.areEqual, which treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof ResolvedName)
            {
                ResolvedName that = (ResolvedName) other;
                if (Intrinsics.areEqual(this.first, that.first))
                {
                    if (Intrinsics.areEqual(this.second, that.second))
                    {
                        return true;
                    }
                }
            }

            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Uses the same first * 31 + second mix as QualifiedName, over the same fields that equals
     * compares.
     */
    @Override
    public int hashCode()
    {
        int result = this.first.hashCode();
        result = result * 31 + this.second.hashCode();
        return result;
    }

    /**
     * ("Foo", "bar") prints "Foo:bar".
     */
    @Override
    public String toString()
    {
        return getFirst() + ":" + getSecond();
    }
}
