package app.viewmodel;

import app.locator.Identified;

/**
 * ViewModelFactoryImpl builds types implementing this by reflection, once per class, and caches
 * them.
 */
public interface ViewModelMarker extends Identified {
}
