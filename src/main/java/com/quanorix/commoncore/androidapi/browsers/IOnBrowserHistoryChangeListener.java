package com.quanorix.commoncore.androidapi.browsers;

public interface IOnBrowserHistoryChangeListener {
    void onBrowserHistoryChanged(IBrowserHistoryObserver changedObserver);
}
