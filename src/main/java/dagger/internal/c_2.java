/*
 * Declares an empty abstract base that marks its subclasses as Google Play services API options.
 */
package dagger.internal;

public abstract class c_2 implements com.google.android.gms.common.api.Api.ApiOptions
{
}
