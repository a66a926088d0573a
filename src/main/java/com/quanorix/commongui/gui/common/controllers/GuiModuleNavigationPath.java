/*
 * Builds a Parcelable navigation path. A private no-argument constructor starts an empty
 * NavigationStack, and the static create overloads fill it by chaining private add overloads, each
 * of which returns this. Entries are appended in call order, so whatever is added first (a module
 * root, an existing path or a stack) sits at the bottom and later screens are stacked above it.
 * Parceling is handed entirely to the wrapped NavigationStack, and CREATOR rebuilds it through
 * NavigationStack's Parcel constructor, which keeps only page controller and page types.
 */
package com.quanorix.commongui.gui.common.controllers;

import android.os.Parcel;
import android.os.Parcelable;

import com.quanorix.framework.proguard.NotObfuscable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import com.quanorix.commongui.gui.common.fragments.PageFragmentUtils;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

@SuppressWarnings("rawtypes")
@NotObfuscable
public class GuiModuleNavigationPath
	implements Parcelable
{
	/**
	 * The only state. getNavigationStack hands out this live instance, so a caller that changes
	 * the returned stack changes the path itself.
	 */
	private NavigationStack m_navigationStack;
	@SuppressWarnings("unchecked")
	public static final Creator<GuiModuleNavigationPath> CREATOR = new Creator() {
		@Override
		public GuiModuleNavigationPath createFromParcel(Parcel source) {
			NavigationStack stack = new NavigationStack(source);
			return new GuiModuleNavigationPath(stack);
		}

		@Override
		public GuiModuleNavigationPath[] newArray(int size) {
			return new GuiModuleNavigationPath[size];
		}
	};

	private GuiModuleNavigationPath() {
		m_navigationStack = new NavigationStack();
	}

	/**
	 * LinkedHashMap iterates in insertion order, so screens are stacked in the order they were put
	 * into the map, and each StateWriter becomes that entry's Bundle.
	 */
	private GuiModuleNavigationPath add(LinkedHashMap<Class<?>, StateWriter> modelWriters) {
		for (Map.Entry<Class<?>, StateWriter> entry : modelWriters.entrySet()) {
			add(entry.getKey(), entry.getValue());
		}
		return this;
	}

	public static GuiModuleNavigationPath create(GuiModule.GuiModuleId module, Class<?>... screens) {
		// The module class goes first and becomes the root; the screens are stacked on top of it.
		// getRootPage logs and returns null when the module has no registered class.
		return new GuiModuleNavigationPath().add(GuiModule.getRootPage(module)).add(screens);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public NavigationStack getNavigationStack() {
		return m_navigationStack;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		m_navigationStack.writeToParcel(dest, flags);
	}

	private GuiModuleNavigationPath(NavigationStack stack) {
		m_navigationStack = stack;
	}

	public static GuiModuleNavigationPath create(Class<?>... screens) {
		return new GuiModuleNavigationPath().add(screens);
	}

	public static GuiModuleNavigationPath create(GuiModule.GuiModuleId module) {
		return new GuiModuleNavigationPath().add(GuiModule.getRootPage(module));
	}

	public static GuiModuleNavigationPath create(NavigationStack.Entry... screens) {
		return new GuiModuleNavigationPath().add(screens);
	}

	public static GuiModuleNavigationPath create(GuiModule.GuiModuleId module, NavigationStack.Entry... screens) {
		return new GuiModuleNavigationPath().add(GuiModule.getRootPage(module)).add(screens);
	}

	/**
	 * The entries of path go in first, and screens are pushed above them, so the result extends
	 * path without changing it.
	 */
	public static GuiModuleNavigationPath create(GuiModuleNavigationPath path, Class<?>... screens) {
		return new GuiModuleNavigationPath().add(path).add(screens);
	}

	public static GuiModuleNavigationPath create(GuiModuleNavigationPath path, NavigationStack stack) {
		return new GuiModuleNavigationPath().add(path).add(stack);
	}

	public static GuiModuleNavigationPath create(NavigationStack stack) {
		return new GuiModuleNavigationPath().add(stack);
	}

	/**
	 * Builds a single-entry path whose entry carries the Bundle that PageFragmentUtils builds from
	 * model.
	 */
	public static GuiModuleNavigationPath create(Class<?> screen, StateWriter model) {
		return new GuiModuleNavigationPath().add(screen, model);
	}

	public static GuiModuleNavigationPath create(LinkedHashMap<Class<?>, StateWriter> modelWriters) {
		return new GuiModuleNavigationPath().add(modelWriters);
	}

	/**
	 * Arrays.asList keeps argument order, so the first Entry ends up lowest in the stack.
	 */
	private GuiModuleNavigationPath add(NavigationStack.Entry... screens) {
		m_navigationStack.addAll(Arrays.asList(screens));
		return this;
	}

	private GuiModuleNavigationPath add(Class<?> screen, StateWriter model) {
		m_navigationStack.push(screen, PageFragmentUtils.createBundleFromControllerParams(model));
		return this;
	}

	/**
	 * Screens are pushed bottom to top in argument order with a null Bundle; with no arguments
	 * nothing is added.
	 */
	private GuiModuleNavigationPath add(Class<?>... screens) {
		for (Class<?> s : screens) {
			m_navigationStack.push(s, null);
		}
		return this;
	}

	private GuiModuleNavigationPath add(GuiModuleNavigationPath path) {
		return add(path.getNavigationStack());
	}

	/**
	 * Vector.addAll copies references, so the Entry objects are shared with the source stack, not
	 * cloned.
	 */
	private GuiModuleNavigationPath add(NavigationStack stack) {
		m_navigationStack.addAllFrom(stack);
		return this;
	}
}
