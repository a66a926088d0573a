package com.quanorix.commoncore.core.module.modules.charonreporting.usersamples;

import com.quanorix.commoncore.common.entities.InstalledApplication;
import com.quanorix.framework.modules.IDirectAccessModule;
import com.quanorix.framework.observable.observabledata.MutableObservableData;

import java.util.List;

public interface ISubmitSampleModule extends IDirectAccessModule {
    /**
     * No sending error occurred.
     */
    int RESULT_OK = 0;

    /**
     * Unable to send sample.
     */
    int RESULT_COMMUNICATION_FAILED = 1;

    /**
     * Packet filling error.
     */
    int RESULT_ERROR = 2;

    /**
     * Returns nothing; callers learn how sending went only through observable state such as
     * getSendingProgressState.
     */
    void submitSampleToAnalysisAsync(UISubmitSampleData sampleData);

    MutableObservableData<Integer> getSendingProgressState();

    /**
     * List of installed Android applications.
     *
     * @return list of installed android apps.
     */
    MutableObservableData<List<InstalledApplication>> getInstalledAppsAsync();
}
