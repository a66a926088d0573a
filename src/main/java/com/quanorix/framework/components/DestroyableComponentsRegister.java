/*
 * On reload every held component is destroyed: entries are copied and the map emptied first, so
 * lookups during destruction find nothing, and one failing destroy only logs.
 */
package com.quanorix.framework.components;

import com.quanorix.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class DestroyableComponentsRegister<Base extends IDestroyableComponent> extends ComponentRegister<Base> {
	@Override
	public void onApplicationReload() {
		Map<Class<? extends Base>, Base> currentComponents = new HashMap(getComponents());
		getComponents().clear();
		for (Map.Entry<Class<? extends Base>, Base> entry : currentComponents.entrySet()) {
			try {
				entry.getValue().onComponentDestroy();
			} catch (Throwable t) {
				Logger.error(DestroyableComponentsRegister.class, "Exception while destroying component ", entry.getKey());
			}
		}
	}
}
