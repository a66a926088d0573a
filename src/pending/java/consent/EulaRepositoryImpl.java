/*
 * Read-only EULA repository backed by a Pipeline: observe exposes the accepted-EULA key as
 * LiveData, while accept and getAccepted always throw IllegalStateException.
 */
package consent;

import static java.util.Objects.requireNonNull;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.FlowLiveDataConversions;

import app.keys.Keys;
import com.quanorix.framework.android.IAndroidApi;
import app.pipeline2.Pipeline;
import dagger.Lazy;

public final class EulaRepositoryImpl implements EulaRepository, IAndroidApi {

  public final Lazy provider;

  public EulaRepositoryImpl(Lazy provider) {
    this.provider = requireNonNull(provider);
  }

  @Override
  public LiveData observe() {
    // The pipeline is taken from the Lazy here, so it is first resolved on the first call to
    // observe.
    return FlowLiveDataConversions.b(((Pipeline) provider.get()).observe(Keys.Eula.ACCEPTED), null, 0L, 3, null);
  }

  @Override
  public void accept(EulaRecord eulaRecord) {
    // A null record fails with NullPointerException before the unsupported-operation error is
    // thrown.
    requireNonNull(eulaRecord);
    throw new IllegalStateException(
        "Only observing is supported, accepting is not supported in this adapter");
  }

  @Override
  public EulaRecord getAccepted() {
    throw new IllegalStateException(
        "Only observing is supported, getting accepted EULA is not supported in this adapter");
  }
}
