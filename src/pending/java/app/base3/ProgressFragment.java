/*
 * Activity-hosted page whose AbstractPageFragment is restyled on request: showProgress applies the
 * error style, showEmpty the warning style and hideProgress the info style. initFragment registers
 * the page as an event handler. onDestroy releases the fragment and unregisters before the base
 * teardown runs.
 */
package app.base3;

import com.quanorix.commongui.gui.common.fragments.AbstractPageFragment;
import com.quanorix.commongui.gui.common.fragments.ReleasableFragment;

import com.quanorix.framework.commands.CommandHelper;

public abstract class ProgressFragment extends ActivityFragment {

    @Override
    public void initFragment() {
        AbstractPageFragment progressPage = getFragment();
        progressPage.setClickListener(this);
        progressPage.setHeaderVisible(true);
        // Paired with releaseEventHandler in onDestroy.
        CommandHelper.registerEventHandler(this);
    }

    public void showProgress() {
        getFragment().applyErrorStyle();
    }

    public void showMessage(int title) {
        getFragment().setTitleRes(title);
    }

    public void showText(String title) {
        getFragment().setTitle(title);
    }

    public void showEmpty() {
        getFragment().applyWarningStyle();
    }

    @Override
    public void onDestroy() {
        ReleasableFragment fragment = getFragment();
        if (fragment != null) {
            fragment.ensureReleased();
        }
        CommandHelper.releaseEventHandler(this);
        super.onDestroy();
    }

    public void hideProgress() {
        getFragment().applyInfoStyle();
    }

    public void showOptions(app.base3.MenuItem option, app.base3.MenuItem extra) {
        // Passes both menu items straight to the fragment's forwardResult.
        getFragment().forwardResult(option, extra);
    }

    @Override
    public abstract AbstractPageFragment getFragment();
}
