/*
 * Member-less type that makes the singleton component also act as every application-level entry
 * point. These are the module entry point, MainApplication injection, the fragment context fix
 * flag, and the builders for activity-retained and service components.
 */
package app.entry;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import app.di.modules.ModuleEntryPoint;

public abstract class FragmentHostMixins implements ModuleEntryPoint, MainApplicationEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
