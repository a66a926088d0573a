package dagger.internal;

public abstract class c_2 implements ui0.a_2.d_2
{
}
