package com.quanorix.commoncore.core.accessibility.genericurlcatcher;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.quanorix.commoncore.androidapi.browsers.BrowserEntity;
import com.quanorix.commoncore.core.accessibility.AccessibilityServiceModule;
import com.quanorix.commoncore.core.accessibility.node.NodesRecycler;
import com.quanorix.commoncore.core.helpers.AccessibilityNodeInfoHelper;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.observable.IObservable;
import com.quanorix.framework.observable.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the address bar of the supported browsers through the accessibility service. Started with
 * the browsers to watch, it loads their prescriptions (the URL field's id and the steps that lead
 * to it) and observes their windows; on each event from one of them it finds the address bar in
 * the windows on screen and reports its text.
 */
public class UrlCatcher implements AccessibilityServiceModule.IAccessibilityEventObserver {

    public interface IOnUrlCaughtListener {
        void onUrlBarContentCaught(UrlBarContentCatcherResult result);
    }

    /**
     * How deep below a window's root (or the node the steps lead to) the URL field is searched.
     */
    public static final int URL_FIELD_SEARCH_DEPTH = 30;

    public IOnUrlCaughtListener m_onUrlCaughtListener;
    public final Map<String, BrowserPrescriptions> m_prescriptions = new HashMap<>();

    /**
     * The prescriptions of one browser package, as the database holds them for its version.
     */
    public static class BrowserPrescriptions extends AbstractPrescriptionInterpreter {
        public final List<String> m_urlFields = new ArrayList<>();
    }

    public void setOnUrlCaughtListener(IOnUrlCaughtListener listener) {
        m_onUrlCaughtListener = listener;
    }

    public final BrowserPrescriptionDBService getPrescriptionDBService() {
        return ServiceModulesManager.get(BrowserPrescriptionDBService.class);
    }

    public final AccessibilityServiceModule getAccessibilityServiceModule() {
        return ApplicationComponents.getServiceModule(AccessibilityServiceModule.class);
    }

    /**
     * The browsers the prescription database knows.
     */
    public IObservable<List<BrowserEntity>> getSupportedBrowsersAsync(List<BrowserEntity> browsers) {
        return getPrescriptionDBService().getSupportedBrowsersAsync(browsers);
    }

    public void start(List<BrowserEntity> browsers) {
        Observer<List<BrowserPrescriptionDBItem>> observer = new Observer<>();
        observer.setOnResultAction(items -> {
            m_prescriptions.clear();
            for (BrowserPrescriptionDBItem item : items) {
                BrowserPrescriptions prescriptions = m_prescriptions.get(item.getPackageName());
                if (prescriptions == null) {
                    prescriptions = new BrowserPrescriptions();
                    m_prescriptions.put(item.getPackageName(), prescriptions);
                }
                int count = prescriptions.m_prescriptionList.size();
                prescriptions.addPrescription(item.getOrientation(), item.getSteps());
                if (prescriptions.m_prescriptionList.size() > count) {
                    prescriptions.m_urlFields.add(item.getUrlField());
                }
            }
            getAccessibilityServiceModule().registerAccessibilityEventObserver(this);
        });
        getPrescriptionDBService().getBrowsersPrescriptionAsync(browsers).subscribe(observer);
    }

    public void stop() {
        getAccessibilityServiceModule().unregisterAccessibilityEventObserver(this);
    }

    /**
     * A browser that comes up reports the page it shows, before any change in its window.
     */
    public void addRunningBrowser(String packageName) {
        catchUrl(packageName);
    }

    /**
     * Nothing is kept per running browser.
     */
    public void removeRunningBrowser(String packageName) {
    }

    @Override
    public Collection<String> getPackageNames() {
        return new ArrayList<>(m_prescriptions.keySet());
    }

    @Override
    public int getEventTypeMask() {
        return AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                | AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED;
    }

    @Override
    public long getNotificationTimeout() {
        return 0;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        catchUrl(String.valueOf(event.getPackageName()));
    }

    public final void catchUrl(final String packageName) {
        final BrowserPrescriptions prescriptions = m_prescriptions.get(packageName);
        if (prescriptions == null) {
            return;
        }
        getAccessibilityServiceModule().requestAccessibilityRootNodes(rootNodes -> {
            NodesRecycler recycler = new NodesRecycler();
            try {
                for (AccessibilityNodeInfo root : rootNodes) {
                    recycler.addNode(root);
                    if (packageName.equals(String.valueOf(root.getPackageName()))) {
                        AccessibilityNodeInfo urlField = findUrlField(prescriptions, root, recycler);
                        if (urlField != null && urlField.getText() != null) {
                            if (m_onUrlCaughtListener != null) {
                                m_onUrlCaughtListener.onUrlBarContentCaught(new UrlBarContentCatcherResult(urlField.isFocused() ? UrlBarContentCatcherResult.ResultType.TEXT
                                        : UrlBarContentCatcherResult.ResultType.URL, urlField.getText().toString(), packageName));
                            }
                            return;
                        }
                    }
                }
            } finally {
                recycler.recycleAll();
            }
        });
    }

    /**
     * Each prescription for the current orientation (or for any) is tried in turn: its steps lead
     * from the root to a node (no steps: the root itself), under which the URL field is searched
     * by its id.
     */
    public final AccessibilityNodeInfo findUrlField(BrowserPrescriptions prescriptions, AccessibilityNodeInfo root, NodesRecycler recycler) {
        int orientation = ApplicationComponents.getApplicationContext().getResources().getConfiguration().orientation;
        for (int i = 0; i < prescriptions.m_prescriptionList.size(); i++) {
            AbstractPrescriptionInterpreter.Prescription prescription = prescriptions.m_prescriptionList.get(i);
            if (prescription.getOrientation() != 0 && prescription.getOrientation() != orientation) {
                continue;
            }
            AccessibilityNodeInfo node = prescription.getStepsList().isEmpty() ? root : prescriptions.findNodeByPrescription(prescription, root, recycler);
            String urlFieldId = prescriptions.m_urlFields.get(i);
            if (node != null && !urlFieldId.isEmpty() && !urlFieldId.equals(node.getViewIdResourceName())) {
                node = AccessibilityNodeInfoHelper.findNodeById(node, urlFieldId, URL_FIELD_SEARCH_DEPTH, recycler);
            }
            if (node != null) {
                return node;
            }
        }
        return null;
    }
}
