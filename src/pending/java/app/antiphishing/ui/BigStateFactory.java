/*
 * Builds AntiPhishingReportViewModel objects for Dagger from twelve providers, one for each
 * constructor argument. The constructor and create only keep the providers. Every get call pulls
 * one value from each provider and passes all twelve to newInstance, which calls the view model
 * constructor directly. The providers are numbered first through twelfth, and that number is the
 * argument position each one fills in the constructor, create, newInstance and get.
 */
package app.antiphishing.ui;

import app.rules2.ActivationHandler;
import channels.ChannelConfig;
import net.talletra.ChannelSource;
import channels.ChannelState;
import com.quanorix.feature.antiphishing.domain.shared.AntiphishingSettingsRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import email.EmailCheck;
import names.NameCheck;
import permission.PermissionEngine;
import app.antiphishing5.AntiphishingDataSource;
import reports.ReportSource;
import settings.ReportSettings;
import sources.DataSource;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BigStateFactory implements Factory<AntiPhishingReportViewModel> {
    /**
     * The ordinal names only mark position; the type says what is supplied, here the DataSource
     * for the first argument.
     */
    public final Provider<DataSource> firstProvider;

    public final Provider<NameCheck> secondProvider;

    public final Provider<AntiphishingDataSource> thirdProvider;

    public final Provider<EmailCheck> fourthProvider;

    public final Provider<AntiphishingSettingsRepository> fifthProvider;

    public final Provider<ReportSource> sixthProvider;

    public final Provider<PermissionEngine> seventhProvider;

    /**
     * ChannelState, ChannelConfig and ChannelSource fill slots eight to ten, in that order.
     */
    public final Provider<ChannelState> eighthProvider;

    public final Provider<ChannelConfig> ninthProvider;

    public final Provider<ChannelSource> tenthProvider;

    public final Provider<ReportSettings> eleventhProvider;

    /**
     * The ActivationHandler provider fills the last constructor slot.
     */
    public final Provider<ActivationHandler> twelfthProvider;

    /**
     * Provider is invariant in its type argument, so two providers of different types passed in
     * swapped positions will not compile; keep this order in step with create.
     */
    public BigStateFactory(Provider<DataSource> firstProvider,
                           Provider<NameCheck> secondProvider, Provider<AntiphishingDataSource> thirdProvider,
                           Provider<EmailCheck> fourthProvider,
                           Provider<AntiphishingSettingsRepository> fifthProvider,
                           Provider<ReportSource> sixthProvider, Provider<PermissionEngine> seventhProvider,
                           Provider<ChannelState> eighthProvider, Provider<ChannelConfig> ninthProvider,
                           Provider<ChannelSource> tenthProvider, Provider<ReportSettings> eleventhProvider,
                           Provider<ActivationHandler> twelfthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
    }

    /**
     * Static entry point that forwards the twelve providers, in the same order, to the
     * constructor.
     */
    public static BigStateFactory create(
            Provider<DataSource> firstProvider,
            Provider<NameCheck> secondProvider,
            Provider<AntiphishingDataSource> thirdProvider,
            Provider<EmailCheck> fourthProvider,
            Provider<AntiphishingSettingsRepository> fifthProvider,
            Provider<ReportSource> sixthProvider,
            Provider<PermissionEngine> seventhProvider,
            Provider<ChannelState> eighthProvider,
            Provider<ChannelConfig> ninthProvider,
            Provider<ChannelSource> tenthProvider,
            Provider<ReportSettings> eleventhProvider,
            Provider<ActivationHandler> twelfthProvider) {
        return new BigStateFactory(firstProvider, secondProvider, thirdProvider, fourthProvider,
                fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider,
                tenthProvider, eleventhProvider, twelfthProvider);
    }

    /**
     * If these parameters are reordered, get and the AntiPhishingReportViewModel constructor call
     * below must change to match.
     */
    public static AntiPhishingReportViewModel newInstance(DataSource first, NameCheck second,
                                                          AntiphishingDataSource third, EmailCheck fourth,
                                                          AntiphishingSettingsRepository fifth, ReportSource sixth,
                                                          PermissionEngine seventh, ChannelState eighth,
                                                          ChannelConfig ninth, ChannelSource tenth,
                                                          ReportSettings eleventh, ActivationHandler twelfth) {
        return new AntiPhishingReportViewModel(first, second, third, fourth, fifth, sixth, seventh,
                eighth, ninth, tenth, eleventh, twelfth);
    }

    @Override
    public AntiPhishingReportViewModel get() {
        // Arguments are evaluated left to right, so the providers are asked in order from first to
        // twelfth; if one throws, the later ones are not called and no view model is built.
        return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(),
                fourthProvider.get(), fifthProvider.get(), sixthProvider.get(), seventhProvider.get(), eighthProvider.get(), ninthProvider.get(), tenthProvider.get(), eleventhProvider.get(), twelfthProvider.get());
    }
}
