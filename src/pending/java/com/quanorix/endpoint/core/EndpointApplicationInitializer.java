package com.quanorix.endpoint.core;

import com.quanorix.framework.proguard.KeepName;
import com.quanorix.framework.proguard.NotShrinkable;

import app.lifecycle.GroupTask;
import app.lifecycle.TaskRunner;
import app.lifecycle.TaskStep;

import app.modules2.ComponentModule;
import app.modules2.ExtensionModule;
import app.modules2.FeatureSettings;
import app.modules2.ModuleProvider;

import app.startup3.ReceiverRegistrar;

@KeepName
@NotShrinkable
public class EndpointApplicationInitializer extends TaskRunner {
    @Override
    public TaskStep createCompletionStep() {
        // There is a completion step only when the extension feature is on. Otherwise this returns
        // null.
        if (FeatureSettings.getInstance().extensionEnabled) {
            return new ExtensionModule();
        }
        return null;
    }

    @Override
    public TaskStep createMainStep() {
        return new ComponentModule();
    }

    @Override
    public GroupTask createTaskList() {
        return new ModuleProvider();
    }

    @Override
    public int getTargetVersion() {
        return 6;
    }

    @Override
    public void onPrepare() {
        // Base preparation runs before the receivers are registered.
        super.onPrepare();
        runStep(new ReceiverRegistrar());
    }
}
