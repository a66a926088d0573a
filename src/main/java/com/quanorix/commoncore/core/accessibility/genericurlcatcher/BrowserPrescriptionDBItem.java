package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

/**
 * Database row for one browser package, version and orientation. Adds the browser name, support
 * state and URL field id to the common fields.
 */
public class BrowserPrescriptionDBItem extends AbstractPrescriptionDBItem {
    public String m_browser;
    public String m_urlField;
    /**
     * BrowserPrescriptionDatabase compares this value with "supported" and "built-in" exactly. Any
     * other text counts as neither.
     */
    public String m_support;

    /**
     * Constructor
     *
     * @param browser     name of browser app
     * @param packageName package name
     * @param versionCode version code
     * @param support     support state of the browser
     * @param orientation defined screen orientation
     * @param urlField    id of the url field
     * @param steps       prescription steps
     */
    public BrowserPrescriptionDBItem(String browser, String packageName, int versionCode,
                                     String support, String orientation, String urlField,
                                     String steps) {
        super(packageName, versionCode, orientation, steps);
        m_browser = browser;
        m_urlField = urlField;
        m_support = support;
    }

    /**
     * @return getter browser
     */
    public String getBrowser() {
        return m_browser;
    }

    /**
     * @return getter support
     */
    public String getSupport() {
        return m_support;
    }

    /**
     * @return getter url field
     */
    public String getUrlField() {
        return m_urlField;
    }
}
