/*
 * Registers itself with the command provider in its constructor, so an ACCESS_RIGHTS_CHANGED event
 * reaches handleAccessRightsChanged. That handler, like a direct notifyAccessRightsChanged call,
 * sets null on the LiveData, so observers get a signal with no payload.
 */
package com.quanorix.authorization.gui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.quanorix.commoncore.common.EventCode;
import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.IEventHandler;
import com.quanorix.guipages.viewmodels.CommonViewModel;

public class OnScreenAuthorizationViewModel extends CommonViewModel implements IEventHandler {

	public MutableLiveData<Void> m_accessRightsChangedEvents = new MutableLiveData<>();

	public OnScreenAuthorizationViewModel() {
		getCommandProvider().registerEventHandler(this);
	}

	@Handler(declaredIn = EventCode.class, key = "ACCESS_RIGHTS_CHANGED")
	private void handleAccessRightsChanged() {
		notifyAccessRightsChanged();
	}

	public void notifyAccessRightsChanged() {
		m_accessRightsChangedEvents.setValue(null);
	}
}
