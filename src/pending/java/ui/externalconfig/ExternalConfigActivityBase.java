package ui.externalconfig;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.quanorix.next.main.presentation.ExternalConfigActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ExternalConfigActivityBase extends i.a_2 implements pn0.c_2 {
  public final Object componentLock = new Object();

  /**
   * Volatile so the double-checked creation in O() publishes a fully built manager.
   */
  public volatile ln0.a_2 componentManager;

  /**
   * Not volatile; it only guards against injecting twice.
   */
  public boolean injected = false;

  public ExternalConfigActivityBase() {
    super();
    // Registered in the constructor so the listener exists before any context arrives.
    registerInjectListener();
  }

  /**
   * Injects the activity once a context becomes available.
   */
  private void registerInjectListener() {
    p0(new e.b_2() {
      @Override
      public void a(Context context) {
        injectOnce();
      }
    });
  }

  private void injectComponent() {
        O().c();
  }

  @Override
  public final Object B() {
        return O().B();
  }

  @Override
  public ViewModelProvider.Factory I() {
    // Wraps the superclass factory from super.I() with Hilt's activity view-model factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.I());
  }

  /**
   * Returns the component manager, creating it on first use under a lock.
   * @return The activity's component manager
   */
  @Override
  public final ln0.a_2 O() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check under the lock stops two racing threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the activity's component manager
   * @return A new component manager for this activity
   */
  public ln0.a_2 createComponentManager() {
    return new ln0.a_2(this);
  }

  public void injectOnce() {
    if (!injected) {
      // Set before injecting, so a re-entrant call does not inject a second time.
      injected = true;
      ((ExternalConfigEntryPoint) B()).inject((ExternalConfigActivity) pn0.g_2.a(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectComponent();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // O() creates a manager here if none was made earlier.
    O().a();
  }
}
