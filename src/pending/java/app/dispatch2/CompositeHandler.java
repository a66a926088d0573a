package app.dispatch2;

import app.inject2.Disposable;
import app.locator.Identified;
import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Combines Identified, Disposable and ViewModelFactoryDelegate without adding any members.
 */
public interface CompositeHandler extends Identified, Disposable, ViewModelFactoryDelegate {

}
