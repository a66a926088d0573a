package com.quanorix.endpoint.gui;

import analytics.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.resources.ids.ScanLayouts;
import app.resources.ids.ScanViewIds;

import b.l0_2;
import b.x0_2;
import b.x_2;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;
import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.FragmentContract;
import com.quanorix.commongui.gui.common.fragments.PageFragmentImp;

import endpointui.EndpointBaseActivity;

import app.startup7.EntryPointInitializer;

import eventbus.ProcessorEventType;

import app.base3.BaseController;
import app.base3.ItemActionListener;

import holders.HolderFactory;

import app.password.AdminLockScreen;
import app.password.AdminRightsScreen;
import app.password.CountdownLockScreen;
import app.password.DeviceLockScreen;
import app.password.LockPresenter;

import passwordprotection.PasswordLockController;

import app.resid.Ids;

import app.viewmodel.ViewModelFactoryDelegate;

public class PageActivity extends EndpointBaseActivity implements FragmentContract.RefreshListener, FragmentContract.FinishListener, ProcessorEventType, ViewModelFactoryDelegate {
    public CommonListFragment detailFragment;
    public PageFragmentImp pageFragment;
    public LockPresenter primaryController;
    public LockPresenter secondaryController;

    @Override
    public void attachBaseContext(Context context) {
        // Runs before the base context is attached, ahead of every other callback of this
        // activity.
        EntryPointInitializer.initialize(context);
        super.attachBaseContext(context);
    }

    @Override
    public Class getActivityClass() {
        return PageActivity.class;
    }

    /**
     * The secondary screen is used only while protection is enabled and the device is locked. Both
     * fields are null until bindViews runs.
     */
    private LockPresenter getActiveController() {
        if (((PasswordLockController) getViewModel(PasswordLockController.class)).isProtectionEnabled() && ((PasswordLockController) getViewModel(PasswordLockController.class)).isLocked()) {
            return this.secondaryController;
        }
        return this.primaryController;
    }

    @Override
    public Intent createMainIntent() {
        return new Intent(getApplicationContext(), MainActivity.class);
    }

    public HolderFactory createPresenterFactory() {
        return new HolderFactory() {
            @Override
            public ItemActionListener createFragment(int i, FragmentContract fragmentContract) {
                // The screen type follows the protection state at the moment each fragment is
                // created. The int argument is not used.
                return ((PasswordLockController) PageActivity.this.getViewModel(PasswordLockController.class)).isProtectionEnabled() ? new AdminRightsScreen(fragmentContract) : new DeviceLockScreen(fragmentContract);
            }
        };
    }

    public int getLayoutId() {
        return ScanLayouts.pageLayout;
    }

    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        // A new intent always applies its DETAIL_PAGE_LOADER extra, even if a page is already
        // shown.
        openDetailPage(intent, false);
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        // Order matters: the layout must exist before bindViews looks up views, and openDetailPage
        // needs the pageFragment that bindViews sets.
        setContentView(getLayoutId());
        bindViews();
        // On recreation from a saved bundle, the extra is not applied again.
        openDetailPage(getIntent(), bundle != null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        x_2.c(this, x0_2.a(0), x0_2.a(0));
        super.onCreate(bundle);
        // Placeholder content; initialize replaces it with the page layout.
        setContentView(ScanLayouts.loadingLayout);
        y().f(this, new l0_2(true) {
            @Override
            public void d() {
                // pageFragment is null until bindViews runs, so an early back press is ignored.
                if (PageActivity.this.pageFragment != null) {
                    PageActivity.this.pageFragment.canGoBack();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is picked from the lock state at this moment. If bindViews never ran,
        // nothing is destroyed.
        if (getActiveController() != null) {
            ((BaseController) getActiveController()).destroy();
        }
        CommonListFragment commonListFragment = this.detailFragment;
        if (commonListFragment != null) {
            commonListFragment.destroy();
        }
    }

    @Override
    public void onFinished() {
        if (getActiveController() != null) {
            getActiveController().refreshStatus();
        }
        // After refreshing, the activity is rebuilt so the layout matches the new lock state.
        restartActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        PageFragmentImp pageFragmentImp = this.pageFragment;
        if (pageFragmentImp != null && pageFragmentImp.getToolbarState() != null) {
            ((AnalyticsTracker) getSharedViewModel(AnalyticsTracker.class)).trackScreen(this.pageFragment.getToolbarState().getClass());
        }
    }

    @Override
    public void onRetry() {
        finish();
    }

    public final void openDetailPage(Intent intent, boolean z) {
        // Needs pageFragment set by bindViews. An intent without the DETAIL_PAGE_LOADER extra
        // changes nothing.
        if (!z && intent.hasExtra("DETAIL_PAGE_LOADER")) {
            this.pageFragment.navigateToPath((GuiModuleNavigationPath) intent.getParcelableExtra("DETAIL_PAGE_LOADER"));
        }
    }

    private void restartActivity() {
        // Reuses the same intent, so its detail page extra is opened again after the restart.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        // A zero transition hides the finish-and-start from the user.
        overridePendingTransition(0, 0);
    }

    public final void bindViews() {
        // The layout must contain this fragment. Every call on pageFragment below depends on it.
        this.pageFragment = (PageFragmentImp) G0().j0(ScanViewIds.pageFragment);
        this.primaryController = new AdminLockScreen(findViewById(ScanViewIds.primaryLockContainer));
        this.secondaryController = new CountdownLockScreen(findViewById(ScanViewIds.secondaryLockContainer));
        CommonListFragment commonListFragment = new CommonListFragment(findViewById(ScanViewIds.detailContainer));
        this.detailFragment = commonListFragment;
        commonListFragment.setToolbarVisible(true);
        this.pageFragment.setHost(this.detailFragment);
        this.pageFragment.setupToolbar(findViewById(Ids.toolbar));
        this.pageFragment.setCloseListener(this);
        this.pageFragment.setResultListener(this);
        this.pageFragment.setPresenterHolder(createPresenterFactory());
    }
}
