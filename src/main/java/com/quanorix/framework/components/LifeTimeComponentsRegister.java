package com.quanorix.framework.components;

import com.quanorix.logger.Logger;

import java.util.Map;

/**
 * Additional logic for life time components register, for example caller for onApplicationReload method
 */

public class LifeTimeComponentsRegister extends ComponentRegister<ILifeTimeComponent> {

	@Override
	public void onApplicationReload() {
		for (Map.Entry<Class<? extends ILifeTimeComponent>, ILifeTimeComponent> componentKey : getComponents().entrySet()) {
			// Each component reloads inside its own try, so one failure is logged and the
			// remaining components still get reloaded.
			try {
				componentKey.getValue().onApplicationReload();
			} catch (Throwable e) {
				Logger.error(LifeTimeComponentsRegister.class, "Exception while reloading component ", componentKey.getKey(), e);
			}
		}
	}
}
