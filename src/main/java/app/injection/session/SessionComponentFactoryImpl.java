/*
 * Implements SessionComponentFactory by forwarding each create call to the helper's createFor. The
 * static create wraps one new instance in Dagger's InstanceFactory, so the returned provider hands
 * back that same object every time.
 */
package app.injection.session;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;


@DaggerGenerated
public final class SessionComponentFactoryImpl implements SessionComponent.SessionComponentFactory {
  public final SessionComponentFactoryHelper helper;

  public SessionComponentFactoryImpl(SessionComponentFactoryHelper helper) {
    this.helper = helper;
  }

  @Override
  public SessionComponent create(Context c) {
    return helper.createFor(c);
  }

  public static javax.inject.Provider create(
      SessionComponentFactoryHelper helper) {
    return InstanceFactory.create(new SessionComponentFactoryImpl(helper));
  }
}
