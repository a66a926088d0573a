/*
 * Wraps one FragmentTransaction, begun when the wrapper is built, and sends every edit to it, so
 * callers keep chaining on the wrapper while the inner transaction collects the operations. The
 * base-class overrides route to the matching methods declared here, which return this rather than
 * the inner transaction, so chained calls stay in the wrapper and keep its null checks. Overloads
 * without a container id use the default id given at construction. Callers build the chain and
 * then commit once; commit reads the fragment manager's saved-state flag at that moment to choose
 * how the inner transaction is committed.
 */
package com.quanorix.uiframework.managers;

import android.annotation.SuppressLint;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * This class is a decorator for FragmentTransaction.
 *
 * <p>It provides the same interface as FragmentTransaction, but calls with a null fragment are ignored
 * and commit() falls back to commitAllowingStateLoss() when the fragment manager has already saved
 * its state.</p>
 *
 * <p>The constructor is marked @SuppressLint("CommitTransaction") because the transaction it begins
 * is committed through this class.</p>
 */

public class SafeTransaction extends FragmentTransaction {
    /**
     * Kept to ask isStateSaved() at commit time; the inner transaction is taken from it once, in
     * the constructor.
     */
    public FragmentManager m_fragmentManager;
    /**
     * Single inner transaction that receives every queued operation and that each commit method
     * commits.
     */
    public FragmentTransaction m_fragmentTransaction;
    /**
     * Container used by every overload that takes no container id, such as add(Fragment) and
     * replace(Fragment, tag).
     */
    public int m_defaultContainerId;

    @SuppressLint("CommitTransaction")
    public SafeTransaction(@NonNull FragmentManager fragmentManager, @IdRes int defaultContainerId) {
        m_fragmentManager = fragmentManager;
        m_fragmentTransaction = m_fragmentManager.beginTransaction();
        m_defaultContainerId = defaultContainerId;
    }

    //region Null-safe transaction methods
    // These methods return SafeTransaction for chaining and ignore null fragments.
    public SafeTransaction addFragment(@IdRes int containerViewId, Fragment fragment) {
        // A null fragment leaves the inner transaction untouched, and the wrapper is still
        // returned, so a chain like add(a).add(null).commit() keeps going.
        if (fragment != null)
            m_fragmentTransaction.add(containerViewId, fragment);

        return this;
    }

    public SafeTransaction add(Fragment fragment) {
        if (fragment != null)
            addFragment(m_defaultContainerId, fragment);

        return this;
    }

    /**
     * Places the fragment in the default container under the given tag; the tag may be null.
     */
    public SafeTransaction addFragment(Fragment fragment, @Nullable String tag) {
        if (fragment != null)
            addFragment(m_defaultContainerId, fragment, tag);

        return this;
    }

    public SafeTransaction addFragment(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        if (fragment != null)
            m_fragmentTransaction.add(containerViewId, fragment, tag);

        return this;
    }

    public SafeTransaction replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        if (fragment != null)
            m_fragmentTransaction.replace(containerViewId, fragment);

        return this;
    }

    public SafeTransaction replace(Fragment fragment) {
        if (fragment != null)
            replaceFragment(m_defaultContainerId, fragment);

        return this;
    }

    public SafeTransaction replace(Fragment fragment, @Nullable String tag) {
        if (fragment != null)
            replaceFragment(m_defaultContainerId, fragment, tag);

        return this;
    }

    public SafeTransaction replaceFragment(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
        if (fragment != null)
            m_fragmentTransaction.replace(containerViewId, fragment, tag);

        return this;
    }

    public SafeTransaction removeSafe(Fragment fragment) {
        if (fragment != null)
            m_fragmentTransaction.remove(fragment);

        return this;
    }

    public SafeTransaction attachSafe(Fragment fragment) {
        if (fragment != null)
            m_fragmentTransaction.attach(fragment);

        return this;
    }

    public SafeTransaction detachSafe(Fragment fragment) {
        if (fragment != null)
            m_fragmentTransaction.detach(fragment);

        return this;
    }

    public SafeTransaction showSafe(Fragment fragment) {
        if (fragment != null)
            m_fragmentTransaction.show(fragment);

        return this;
    }

    /**
     * Calls with no fragment argument are forwarded as they are, with nothing to null-check.
     */
    public SafeTransaction setTransitionSafe(int transit) {
        m_fragmentTransaction.setTransition(transit);

        return this;
    }

    public SafeTransaction addToBackStackSafe(@Nullable String name) {
        // The name may be null. AndroidX throws here if disallowAddToBackStack was called first,
        // and it throws in the reverse order too.
        m_fragmentTransaction.addToBackStack(name);

        return this;
    }

    public SafeTransaction disallowAddToBackStackSafe() {
        m_fragmentTransaction.disallowAddToBackStack();

        return this;
    }

    public SafeTransaction setReorderingAllowedSafe(boolean reorderingAllowed) {
        m_fragmentTransaction.setReorderingAllowed(reorderingAllowed);

        return this;
    }

    /**
     * AndroidX applies these animations only to operations queued after this call, so chain it
     * before add or replace.
     */
    public SafeTransaction setCustomAnimationsSafe(int enter, int exit) {
        m_fragmentTransaction.setCustomAnimations(enter, exit);

        return this;
    }

    /**
     * The pop animations run when this transaction is later reversed by popping the back stack.
     */
    public SafeTransaction setCustomAnimationsFull(int enter, int exit, int popEnter, int popExit) {
        m_fragmentTransaction.setCustomAnimations(enter, exit, popEnter, popExit);

        return this;
    }
    //endregion

    //region FragmentTransaction overrides
    @NonNull
    @Override
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        // Unlike the base add(Fragment, String), which adds a fragment with no view container,
        // this places the fragment in the default container.
        return addFragment(fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction add(@IdRes int containerViewId, @NonNull Fragment fragment,
            @Nullable String tag) {
        return addFragment(containerViewId, fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction add(@IdRes int containerViewId, @NonNull Fragment fragment) {
        return addFragment(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction attach(@NonNull Fragment fragment) {
        return attachSafe(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction show(@NonNull Fragment fragment) {
        return showSafe(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction hide(@NonNull Fragment fragment) {
        // There is no hideSafe counterpart, so the null check lives here, despite the @NonNull
        // annotation on the parameter.
        if (fragment != null)
            m_fragmentTransaction.hide(fragment);

        return this;
    }

    @NonNull
    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, @NonNull Fragment fragment,
            @Nullable String tag) {
        return replaceFragment(containerViewId, fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction replace(@IdRes int containerViewId, @NonNull Fragment fragment) {
        return replaceFragment(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        return removeSafe(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction detach(@NonNull Fragment fragment) {
        return detachSafe(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction setTransition(int transit) {
        return setTransitionSafe(transit);
    }

    @NonNull
    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        return addToBackStackSafe(name);
    }

    @NonNull
    @Override
    public FragmentTransaction disallowAddToBackStack() {
        return disallowAddToBackStackSafe();
    }

    @NonNull
    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        return setReorderingAllowedSafe(reorderingAllowed);
    }

    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit) {
        return setCustomAnimationsSafe(enter, exit);
    }

    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        return setCustomAnimationsFull(enter, exit, popEnter, popExit);
    }

    @Override
    public int commit() {
        // Once the manager has saved its state, a plain commit throws IllegalStateException, so
        // the state-loss variant is used; its operations may then be lost if the activity is
        // restored from that saved state.
        if (m_fragmentManager.isStateSaved())
            return commitAllowingStateLoss();

        // Returns the inner transaction's back stack entry id, or a negative value when
        // addToBackStack was not called.
        return m_fragmentTransaction.commit();
    }

    @Override
    public int commitAllowingStateLoss() {
        return m_fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void commitNow() {
        // The commitNow variants forward directly with no saved-state check, and AndroidX rejects
        // commitNow when the transaction was added to the back stack.
        m_fragmentTransaction.commitNow();
    }

    @Override
    public void commitNowAllowingStateLoss() {
        m_fragmentTransaction.commitNowAllowingStateLoss();
    }
    //endregion
}
