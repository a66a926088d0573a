package com.quanorix.commongui.gui.common.entities;

import androidx.annotation.Nullable;

import com.quanorix.commongui.gui.common.controllers.IAuthenticationDialogController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

/**
 * Fábrica tvoriaca dialógy na overenie použivateľa.
 */
public abstract class AuthenticationDialogFactory {
    public IAuthenticationDialogController m_cachedController;

    /**
     * Destroys the cached controller and drops the reference; calling it again, or with nothing
     * cached, does nothing.
     */
    public final void clean() {
        if (m_cachedController != null) {
            m_cachedController.destroy();
            m_cachedController = null;
        }
    }

    /**
     * Shortcut for create(int, PageFragment) with messages set to 0.
     */
    public IAuthenticationDialogController create(final PageFragment fragment) {
        return create(0, fragment);
    }

    /**
     * @return vráti aktuálny kontroler dialógu na overenie alebo {@code null}, ak ešte nebol vytvorený cez
     * {@link #create(int, PageFragment)}.
     */
    @Nullable
    public IAuthenticationDialogController getAuthenticationDialogController() {
        return m_cachedController;
    }

    /**
     * Vytvára instanciu dialógu na overenie pre danú stránku a uchová ju na opätovné získanie cez
     * {@link #getAuthenticationDialogController()}.
     */
    public IAuthenticationDialogController create(final int messages, final PageFragment fragment) {
        // At most one controller lives at a time: the previous one is destroyed before the new one
        // replaces it.
        clean();

        m_cachedController = createAuthenticationDialogController(messages, fragment);
        return m_cachedController;
    }

    public abstract IAuthenticationDialogController createAuthenticationDialogController(final int messages, final PageFragment fragment);
}
