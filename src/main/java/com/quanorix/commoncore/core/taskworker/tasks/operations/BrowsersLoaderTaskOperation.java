package com.quanorix.commoncore.core.taskworker.tasks.operations;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;

import java.util.List;

/**
 * One browser load: BrowsersLoaderTask fills in the browsers it found.
 */
public class BrowsersLoaderTaskOperation {
    public List<BrowserEntity> m_browsers;

    public List<BrowserEntity> getBrowsers() {
        return m_browsers;
    }

    public void setBrowsers(List<BrowserEntity> browsers) {
        m_browsers = browsers;
    }
}
