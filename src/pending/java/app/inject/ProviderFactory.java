package app.inject;

import app.monitor.AppMonitorProvider;

public interface ProviderFactory extends AppMonitorProvider {
}
