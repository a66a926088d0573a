/*
 * Registers three core modules with ModulesManager and two debug monitors with
 * DebugMonitorsServiceModule, and contributes a single EcpInitializationStep. The update-seat-data
 * module is held in a field. The no-argument constructor creates a default one, while the other
 * constructor takes a caller's instance, which init then registers as it is.
 */
package com.quanorix.commoncore.core.initializers;

import com.quanorix.commoncore.core.debug.EcpDebugMonitor;
import com.quanorix.commoncore.core.debug.EcpHistoryDebugMonitor;
import com.quanorix.commoncore.core.ecp.EcpCoreModule;
import com.quanorix.commoncore.core.ecp.EcpInitializationStep;
import com.quanorix.commoncore.core.ecp.EcpUpdateSeatDataModule;
import com.quanorix.commoncore.core.ecp.MyPelneRoModule;
import com.quanorix.commoncore.core.module.IInitializationStep;
import com.quanorix.commontools.core.components.AbstractFeature;
import com.quanorix.debugmonitor.DebugMonitorsServiceModule;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.ServiceModulesManager;
import com.quanorix.framework.modules.ModulesManager;

import java.util.Collections;
import java.util.List;

public class EcpInitializer extends AbstractFeature {

    /**
     * This is the exact instance init registers. Because the field is public and mutable,
     * assigning it before init changes what gets registered.
     */
    public EcpUpdateSeatDataModule m_updateSeatDataModule;

    public EcpInitializer() {
        this(new EcpUpdateSeatDataModule());
    }

    public EcpInitializer(EcpUpdateSeatDataModule ecpModule) {
        m_updateSeatDataModule = ecpModule;
    }

    @Override
    public List<IInitializationStep> getInitializationSteps() {
        // Collections.singletonList returns an immutable list holding exactly one step.
        return Collections.singletonList(new EcpInitializationStep());
    }

    @Override
    public boolean init() {
        // ModulesManager is fetched directly from ServiceModulesManager rather than through the
        // forAllModes helper used by ApplicationFeature subclasses.
        ModulesManager moduleServiceModule = ServiceModulesManager.get(ModulesManager.class);
        moduleServiceModule.registerCoreModule(new EcpCoreModule());
        moduleServiceModule.registerCoreModule(new MyPelneRoModule());
        moduleServiceModule.registerCoreModule(m_updateSeatDataModule);
        // The monitors go to the DebugMonitorsServiceModule lifetime component and are registered
        // by class, not by instance.
        DebugMonitorsServiceModule monitorsServiceModule = ApplicationComponents.getLifeTimeComponent(DebugMonitorsServiceModule.class);
        monitorsServiceModule.registerDebugMonitor(EcpDebugMonitor.class);
        monitorsServiceModule.registerDebugMonitor(EcpHistoryDebugMonitor.class);
        // There is no failure path, so init always returns true.
        return true;
    }

}
