package com.quanorix.framework.common;

import com.quanorix.framework.components.IComponent;
import com.quanorix.framework.components.IDestroyableComponent;

/**
 * API native komponenty - knih√°ven
 */
public interface INativeApi extends IComponent, IDestroyableComponent {

}
