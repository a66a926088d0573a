/*
 * A Hilt-injected view model that adds nothing of its own: it passes the injected WebFeature and
 * Coordinator straight to BaseViewModel.
 */
package app.permission8;

import app.permissions3.BaseViewModel;
import app.permissions3.WebFeature;

import coordination.Coordinator;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

@HiltViewModel
public class PermissionViewModel extends BaseViewModel {

  @Inject
  public PermissionViewModel(WebFeature webFeature, Coordinator coordinator) {
    super(webFeature, coordinator);
  }
}
