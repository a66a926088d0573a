/*
 * Base for the external config page fragment that wires it into Hilt. On attach it wraps the host
 * context in a component-aware ContextWrapper and injects the page once through
 * ExternalConfigPageInjector. The FragmentComponentManager behind getNext() is created lazily
 * under a lock, and getComponent() reads the generated component from it. getContext() and
 * onGetLayoutInflater() hand out wrapped contexts, so lookups and inflated views see this
 * fragment's component.
 */
package externalconfig.page;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quanorix.next.feature.testingconfig.presentation.ExternalConfigPage;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import util.checks.ComponentManagerHolder;
import util.checks.Preconditions;
import util.checks.UnsafeCasts;

public abstract class ExternalConfigPageFragmentBase extends PageContentFragment
     implements ComponentManagerHolder {

  /**
   * Built once in initializeContext and kept across reattachment. onAttach(Activity) checks that
   * it still belongs to the same activity.
   */
  public ContextWrapper contextWrapper;

  public boolean getContextFixEnabled = false;

  /**
   * volatile so the unlocked null check in getNext() sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object getComponent() {
    return getNext().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host context, unless the flag set in
    // initializeContext is true.
    if (super.getContext() == null && !getContextFixEnabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A retained fragment reattached to a different activity would keep a wrapper tied to the old
    // one, so that case fails the state check before any injection.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this fragment, so views it inflates get a context
    // carrying the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager getNext() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initializeContext() {
    // Only the first call does work. Later calls keep the first wrapper and flag, even after a
    // reattach.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  // Injects the page only once, on the first attach.
  public void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so a second attach does not inject again. The cast to
      // ExternalConfigPage only succeeds when the running fragment is that subclass, and fails
      // with ClassCastException otherwise.
      injected = true;
      ((ExternalConfigPageInjector) getComponent()).inject((ExternalConfigPage) UnsafeCasts.identity(this));
    }
  }
}
