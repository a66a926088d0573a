/*
 * A DebugMenuFragment whose main menu class is DashboardFragment.
 */
package app.dashboard;

import app.ui3.DebugMenuFragment;

public class DashboardHostFragment extends DebugMenuFragment {

  @Override
  public Class getMainMenuClass() {
    return DashboardFragment.class;
  }
}
