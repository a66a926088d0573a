/*
 * Hosts one Screen at a time inside a PageHostFragment and forwards menu events to it. setScreen
 * and showScreen destroy the current screen, place the new one in the host (attachPage versus
 * inflatePage) and attach it to the root screen's fragment. BaseScreens also get the shared
 * Navigator2 and attachFragment before attachTo. Destroying the host destroys the current screen
 * before the host's own presenter is released.
 */
package app.base3;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import factory.ClassFactory;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import app.ui8.PageHostFragment;

public class ScreenHost extends BaseController implements CommonListFragment.ActionListener {

    public PageHostFragment screenStack = new PageHostFragment();

    public BaseScreen rootScreen;
    public BaseScreen.Navigator2 screenListener;

    /**
     * Replaced without being cleared, so after releaseScreen() it still refers to the destroyed
     * screen until the next one is set.
     */
    public Screen currentScreen;

    @Override
    public void onItemSelected(int i) {
        // Only a current screen that is a BaseScreen receives menu events.
        Screen screen = this.currentScreen;
        if (screen instanceof BaseScreen) {
            ((BaseScreen) screen).onItemSelected(i);
        }
    }

    @Override
    public void onActionSelected(int i) {
        Screen screen = this.currentScreen;
        if (screen instanceof BaseScreen) {
            ((BaseScreen) screen).onActionSelected(i);
        }
    }

    @Override
    public void onDestroyed() {
        releaseScreen();
        super.onDestroyed();
    }

    public void setScreen(Screen screen) {
        releaseScreen();
        this.currentScreen = screen;
        this.screenStack.attachPage(screen);
        attachScreen();
    }

    /**
     * Requires rootScreen and currentScreen to be non-null; setRootScreen must be called before
     * the first setScreen, showScreen or openScreen.
     */
    public final void attachScreen() {
        if (this.currentScreen instanceof BaseScreen) {
            ((BaseScreen) this.currentScreen).setNavigator(this.screenListener);
            ((BaseScreen) this.currentScreen).attachFragment(this.rootScreen.getFragment());
        }
        this.currentScreen.attachTo(this.rootScreen.getFragment(), this);
    }

    public Screen getCurrentScreen() {
        return this.currentScreen;
    }

    @Override
    public PageHostFragment getPresenter() {
        return this.screenStack;
    }

    public BaseScreen getRootScreen() {
        return this.rootScreen;
    }

    public void openScreen(Class cls) {
        // The instance comes from ClassFactory and is cast to Screen; a class that does not
        // implement Screen fails the cast.
        showScreen((Screen) ClassFactory.create(cls, cls));
    }

    public void showScreen(Screen screen) {
        releaseScreen();
        this.currentScreen = screen;
        this.screenStack.inflatePage(screen);
        attachScreen();
    }

    public void refreshCurrent() {
        // Only BaseScreens take part in the stale-refresh check.
        if (this.currentScreen instanceof BaseScreen) {
            ((BaseScreen) this.currentScreen).refreshIfStale();
        }
    }

    public void setListener(BaseScreen.Navigator2 navigator2) {
        this.screenListener = navigator2;
    }

    public void setRootScreen(BaseScreen baseScreen) {
        this.rootScreen = baseScreen;
    }

    public final void releaseScreen() {
        Screen screen = this.currentScreen;
        if (screen != null) {
            screen.destroy();
        }
    }

    public interface Screen {
        void attachTo(PageFragment fragmentContract, ScreenHost screenHost);

        void destroy();

        PageContentFragment getPresenter();
    }
}
