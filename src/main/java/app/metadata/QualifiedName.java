/*
 * An immutable pair of two strings under SealedNameBase. It is compared field by field and printed
 * by plain concatenation.
 */
package app.metadata;

import kotlin.jvm.internal.Intrinsics;

public final class QualifiedName extends SealedNameBase
{
    public final String first;
    public final String second;

    public QualifiedName(String pName, String memberNameString)
    {
        super();
        this.first = pName;
        this.second = memberNameString;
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
     * Returns true at once for the same object. Otherwise it needs another QualifiedName whose two
     * strings both match, checked with Intrinsics.areEqual, which also counts two nulls as equal.
     */
    @Override
    public boolean equals(Object other)
    {
        if (this != other)
        {
            if (other instanceof QualifiedName)
            {
                QualifiedName that = (QualifiedName) other;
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
     * Combines the hashes as first * 31 + second. It uses the same two fields as equals, so equal
     * objects get equal hashes.
     */
    @Override
    public int hashCode()
    {
        int result = this.first.hashCode();
        result = result * 31 + this.second.hashCode();
        return result;
    }

    /**
     * Joins the strings with no separator, so ("a.b", "C") prints "a.bC".
     */
    @Override
    public String toString()
    {
        return getFirst() + getSecond();
    }
}
