/*
 * Mutable options holder with a chainable setter for b and a constructor that copies both values
 * from a g_2.
 */
package dagger.internal;

public final class f_2
{
    public String b;

    public Boolean a = Boolean.FALSE;

    public f_2()
    {
    }

    public final f_2 a(String value)
    {
        b = value;
        return this;
    }

    public f_2(g_2 options)
    {
        a = options.b();
        b = options.c();
    }
}
