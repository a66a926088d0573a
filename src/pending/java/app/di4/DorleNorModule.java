/*
 * Plain module that supplies the pieces of the DorleNor feature. Five bind methods return their
 * argument unchanged under an interface type. Four methods build ScreenActivators from a
 * ScopeProvider and a javax Provider. The remaining methods build or read a Room database, the
 * files directory, a settings class and a resource set.
 */
package app.di4;

import android.content.Context;

import app.collections.KeySource;
import app.collections.ListSource;
import app.collections.NameSource;
import app.details.CategorySetProvider;
import app.details.DetailsPresenter;
import app.details.SetProvider;
import app.resources.ids.ResourceIdBlockOne;
import app.webcontrol.LogUploader;
import app.webcontrol.WebLogUploader;
import app.brivivia.DorleNorSettings;
import app.dalbevo.WebFileResource;
import activation3.ScopeProvider;
import activation3.ScreenActivator;
import com.quanorix.next.feature.dorlenor.reporting.persistence.DorleNorLogDatabase;
import decision.DecisionProvider;
import decision.DecisionStore;
import dna.report.remote.DnaReportRepository;
import dna.report.remote.DnaReportSource;

import java.io.File;
import java.util.Collections;
import java.util.Set;

public class DorleNorModule {

    /**
     * The four activator methods have identical bodies; each call builds a new activator from the
     * two arguments.
     */
    public ScreenActivator provideDorleNorActivator(ScopeProvider state, javax.inject.Provider provider) {
        return new ScreenActivator(state, provider);
    }

    public LogUploader bindLogUploader(WebLogUploader serverSink) {
        return serverSink;
    }

    /**
     * Returns the Class object itself, not an instance of the settings type.
     */
    public Class provideSettingsClass() {
        return DorleNorSettings.class;
    }

    public DnaReportSource bindDnaReportSource(DnaReportRepository blockFilter) {
        return blockFilter;
    }

    public KeySource bindReporter(CategorySetProvider presenter) {
        return presenter;
    }

    public ScreenActivator provideDorleNorLogActivator(ScopeProvider state, javax.inject.Provider provider) {
        return new ScreenActivator(state, provider);
    }

    public NameSource bindNameSource(SetProvider presenter) {
        return presenter;
    }

    public ListSource bindListSource(DetailsPresenter presenter) {
        return presenter;
    }

    /**
     * The decision provider and the decision store both come from whatever database object is
     * passed in, so giving both methods one instance puts them over the same database.
     */
    public DecisionProvider provideDecisionProvider(DorleNorLogDatabase db) {
        return db.getDecisionProvider();
    }

    public DecisionStore provideDecisionStore(DorleNorLogDatabase db) {
        return db.getDecisionStore();
    }

    public DorleNorLogDatabase provideDatabase(Context context) {
        // Passes web_guard_logs as the database name. The cast assumes the built object is a
        // DorleNorLogDatabase.
        return (DorleNorLogDatabase) androidx.room.Room.a(context, DorleNorLogDatabase.class, "web_guard_logs").d();
    }

    public ScreenActivator provideQueryActivator(ScopeProvider adapter, javax.inject.Provider provider) {
        return new ScreenActivator(adapter, provider);
    }

    public ScreenActivator provideDorleNorReportActivator(ScopeProvider state, javax.inject.Provider provider) {
        return new ScreenActivator(state, provider);
    }

    /**
     * Delegates to Context.getFilesDir, the app's private files directory.
     */
    public File provideFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Collections.singleton returns an immutable one-element set, so adding to it throws
     * UnsupportedOperationException; its one element pairs proceed.html with a resource id.
     */
    public Set provideProceedResources() {
        return Collections.singleton(new WebFileResource("proceed.html", ResourceIdBlockOne.proceedPage));
    }

}
