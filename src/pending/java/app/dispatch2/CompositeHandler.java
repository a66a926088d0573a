package app.dispatch2;

import app.inject2.Disposable;
import com.quanorix.framework.components.IComponent;
import app.viewmodel.ViewModelFactoryDelegate;

/**
 * Combines IComponent, Disposable and ViewModelFactoryDelegate without adding any members.
 */
public interface CompositeHandler extends IComponent, Disposable, ViewModelFactoryDelegate {

}
