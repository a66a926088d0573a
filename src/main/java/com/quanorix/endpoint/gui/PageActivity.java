/*
 * Hosts the app's pages in two steps. onCreate shows a loading layout and wires the back key.
 * onCreateAsync then inflates the page layout, binds the page fragment, action bar and admin
 * stripe, and opens the page named by the intent's DETAIL_PAGE_LOADER extra. The page fragment
 * calls back through the return and reload listener interfaces: a return closes the activity, and
 * a reload refreshes the admin stripe and restarts the activity with the same intent. The fields
 * stay null until bindViews runs, so callbacks that can come earlier check them first.
 */
package com.quanorix.endpoint.gui;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.SystemBarStyle;

import com.quanorix.endpoint.R;
import com.quanorix.commoncore.core.providers.AnalyticsProvider;
import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.controllers.IAuthenticationDialogController;
import com.quanorix.commongui.gui.common.entities.AuthenticationDialogFactory;
import com.quanorix.commongui.gui.common.fragments.ActionBarController;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;
import com.quanorix.endpoint.gui.security.AdminModeController;
import com.quanorix.endpoint.gui.security.AuthenticationDialogController;
import com.quanorix.framework.environment.EnvironmentHolder;
import com.quanorix.guipages.initializers.AsyncActivity;

public class PageActivity extends AsyncActivity implements PageFragment.OnReturnFromActivityListener, PageFragment.OnReloadCurrentPageListener {
    public ActionBarController detailFragment;
    public PageFragmentImp pageFragment;
    public AdminModeController primaryController;

    @Override
    public Class<? extends AsyncActivity> getClassToReload() {
        return PageActivity.class;
    }

    /**
     * The admin mode stripe. Null until bindViews runs.
     */
    private AdminModeController getActiveController() {
        return this.primaryController;
    }

    public Intent createMainIntent() {
        return new Intent(getApplicationContext(), MainActivity.class);
    }

    public AuthenticationDialogFactory createPresenterFactory() {
        return new AuthenticationDialogFactory() {
            @Override
            public IAuthenticationDialogController createAuthenticationDialogController(int messages, PageFragment fragmentContract) {
                // A new dialog controller for each authentication. The int argument is not used.
                return new AuthenticationDialogController(fragmentContract);
            }
        };
    }

    public int getLayoutId() {
        return R.layout.page_activity;
    }

    @Override
    public void onNewIntentAsync(Intent intent) {
        // A new intent always counts as fresh, so a page carried in it is opened even if this
        // activity was recreated earlier.
        super.onNewIntentAsync(intent);
        openDetailPage(intent, false);
    }

    @Override
    public void onCreateAsync(Bundle bundle) {
        super.onCreateAsync(bundle);
        // The layout must be set before bindViews, which looks up the fragment and views by id
        // inside it.
        setContentView(getLayoutId());
        bindViews();
        // A non-null bundle means the activity was recreated and the restored fragment already
        // shows its page, so the extra is not navigated to again.
        openDetailPage(getIntent(), bundle != null);
        // A page activity opened with no page is the way back into the app (from the system's
        // settings): the main activity, above which the rest closes, shows the page the user left.
        if (bundle == null && !getIntent().hasExtra("DETAIL_PAGE_LOADER") && !(this instanceof MainActivity)) {
            // CLEAR_TOP with SINGLE_TOP reuses a running main activity and closes whatever lies
            // above it, instead of stacking a new one.
            startActivity(createMainIntent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        EdgeToEdge.enable(this, SystemBarStyle.dark(0), SystemBarStyle.dark(0));
        super.onCreate(bundle);
        // Placeholder content; onCreateAsync replaces it with the page layout.
        setContentView(R.layout.page_loading);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The back key can arrive while only the loading layout is shown, before bindViews
                // has set the fragment.
                if (PageActivity.this.pageFragment != null) {
                    PageActivity.this.pageFragment.backButtonPressed();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both controllers are null if the activity is destroyed before onCreateAsync has bound
        // the views.
        if (getActiveController() != null) {
            getActiveController().destroy();
        }
        ActionBarController actionBarController = this.detailFragment;
        if (actionBarController != null) {
            actionBarController.destroy();
        }
    }

    @Override
    public void onReloadCurrentPage() {
        if (getActiveController() != null) {
            getActiveController().recreateStatus();
        }
        // After refreshing, the activity is rebuilt so the layout matches the new admin state.
        restartActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageFragmentImp pageFragmentImp = this.pageFragment;
        if (pageFragmentImp != null && pageFragmentImp.getPageController() != null) {
            // Each resume reports the current page controller's class to analytics. Nothing is
            // sent while no page is loaded.
            EnvironmentHolder.getEnvironment().getProvider(AnalyticsProvider.class).trackPage(this.pageFragment.getPageController().getClass());
        }
    }

    @Override
    public void onReturnFromActivity() {
        finish();
    }

    public final void openDetailPage(Intent intent, boolean isRecreated) {
        if (!isRecreated && intent.hasExtra("DETAIL_PAGE_LOADER")) {
            this.pageFragment.navigateToPage((GuiModuleNavigationPath) intent.getParcelableExtra("DETAIL_PAGE_LOADER"));
        }
    }

    private void restartActivity() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        // Zero animations make the finish and restart look like an in-place refresh.
        overridePendingTransition(0, 0);
    }

    public final void bindViews() {
        this.pageFragment = (PageFragmentImp) getSupportFragmentManager().findFragmentById(R.id.page_fragment);
        // Built on the admin highlight panel in the page layout; getActiveController returns this
        // controller.
        this.primaryController = new AdminModeController(findViewById(R.id.admin_highlight_panel_root));
        ActionBarController actionBarController = new ActionBarController(findViewById(android.R.id.content));
        this.detailFragment = actionBarController;
        actionBarController.setHeaderVisibility(true);
        // The fragment gets the action bar, button bar, both listeners and the authentication
        // dialog factory before any page opens, because openDetailPage runs only after bindViews.
        this.pageFragment.setActionBar(this.detailFragment);
        this.pageFragment.setButtonsBar(findViewById(R.id.bottom_buttons_bar));
        this.pageFragment.setOnReturnFromActivityListener(this);
        this.pageFragment.setOnReloadCurrentPageListener(this);
        this.pageFragment.setAuthenticationDialogFactory(createPresenterFactory());
    }
}
