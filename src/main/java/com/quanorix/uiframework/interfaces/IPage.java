package com.quanorix.uiframework.interfaces;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * A page of the new UI framework. Navigation sends a target of this type to the new UI host
 * (NewUiTools.goToPage) instead of the page activity.
 */
public interface IPage {

    @LayoutRes
    int getLayout();

    void onBackground();

    void onForeground();

    void onPageResult(int requestCode, int resultCode, @Nullable Bundle data);

    boolean onBackPressed();

    void setTargetPage(Fragment page, int requestCode);

    IPageManager getPageManager();

    void setPageResult(Fragment targetFragment, int targetRequestCode, int result, Bundle bundle);

    void setPageResult(int result, Bundle bundle);

    Bundle getSafeArguments();

    <T extends ViewModel> T getViewModel(Class<T> modelClass);

    ViewModelProvider.Factory getViewModelFactory();
}
