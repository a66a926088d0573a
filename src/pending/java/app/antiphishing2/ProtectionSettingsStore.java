/*
 * Keeps the main app-protection switch and its two sub-switches, web protection and the socials
 * setting read as anti-phishing, consistent in settings storage, and publishes the combined State.
 * All three defaults come from one feature flag at construction. Each setter writes settings and
 * then pushes a fresh State into the lazily built subject. The lazily built state flow also turns
 * every settings change notification into a refreshState call, which may rewrite the sub-switches.
 */
package app.antiphishing2;

import antiphishing2.AntiphishingSettings;
import antiphishing2.WebProtectionSettings;
import app.features.FeatureConfigDefaults;
import app.features.FeatureFlagDefaults;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.framework.commands.NoData;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.quanorix.framework.settings.SettingsServiceModule;
import settings2.SettingsChangeNotifier;

import java.util.Objects;

public final class ProtectionSettingsStore implements ProtectionSettings, IAndroidApi {
  public final SettingsServiceModule settings;

  public final SettingsChangeNotifier notifier;

  public final Lazy stateSubject;

  public final Lazy stateFlow;

  public ProtectionSettingsStore(SettingsServiceModule settingsRepository,
      SettingsChangeNotifier changeNotifier, FeatureConfigDefaults featureConfig) {
    Objects.requireNonNull(settingsRepository);
    Objects.requireNonNull(changeNotifier);
    Objects.requireNonNull(featureConfig);
    this.settings = settingsRepository;
    this.notifier = changeNotifier;
    // All three defaults follow the same flag, so unset values start either all on or all off.
    boolean enabledByDefault = ((Boolean)featureConfig.getFlag(FeatureFlagDefaults.appProtectionEnabledByDefault)).booleanValue();
    AntiphishingSettings.activeFlag.setDefault(Boolean.valueOf(enabledByDefault));
    WebProtectionSettings.webProtectionActive.setDefault(Boolean.valueOf(enabledByDefault));
    WebProtectionSettings.socialsProtectionActive.setDefault(Boolean.valueOf(enabledByDefault));
    // Both are built on first use, and stateFlow reads the subject, so the first observeState call
    // creates both.
    this.stateSubject = LazyKt.lazy(() -> createStateSubject(this));
    this.stateFlow = LazyKt.lazy(() -> createStateFlow(this));
  }

  /**
   * Combines the subject with change notifications, each of which SettingsStateMapper turns into a
   * refreshed State.
   */
  public static io.reactivex.rxjava3.core.Observable createStateFlow(ProtectionSettingsStore store) { return io.reactivex.rxjava3.core.Observable.n0(store.getStateSubject(), store.notifier.observeChanges().m0(new SettingsStateMapper(store))).w().v0(1).T0(); }

  /**
   * The initial State is read from settings when the subject is first requested, not when the
   * store is constructed.
   */
  public static io.reactivex.rxjava3.subjects.BehaviorSubject createStateSubject(ProtectionSettingsStore store) { return io.reactivex.rxjava3.subjects.BehaviorSubject.V0(new ProtectionSettings.State(store.isEnabled(), store.isProtectionEnabled(), store.isAntiPhishingEnabled())); }

  public static final ProtectionSettings.State refreshStateOf(ProtectionSettingsStore store) { return store.refreshState(); }

  /**
   * Reads all three settings again instead of taking values from the caller, so the published
   * State matches storage.
   */
  private final void publishState() { getStateSubject().onNext(new ProtectionSettings.State(isEnabled(), isProtectionEnabled(), isAntiPhishingEnabled())); }

  @Override
  public boolean isProtectionEnabled() {
    Object object = this.settings.get(WebProtectionSettings.webProtectionActive);
    object.getClass();
    return ((Boolean)object).booleanValue();
  }

  @Override
  public io.reactivex.rxjava3.core.Observable observeState() {
    Object object = this.stateFlow.getValue();
    object.getClass();
    return (io.reactivex.rxjava3.core.Observable)object;
  }

  public final io.reactivex.rxjava3.subjects.BehaviorSubject getStateSubject() { return (io.reactivex.rxjava3.subjects.BehaviorSubject)this.stateSubject.getValue(); }

  /**
   * Sub-switch setters run only when a value differs, and each one publishes on its own. Example:
   * with all on, setEnabled(false) writes the main flag false; setProtection(false) leaves it
   * because anti-phishing is still on; setAntiPhishing(false) writes it false again; three States
   * are published in total.
   */
  @Override
  public void setEnabled(boolean protectApp) {
    this.settings.write(AntiphishingSettings.activeFlag, Boolean.valueOf(protectApp));
    if (protectApp != isProtectionEnabled())
      setProtection(protectApp);
    if (protectApp != isAntiPhishingEnabled())
      setAntiPhishing(protectApp);
    publishState();
  }

  // Keeps the sub-settings in line with the main switch before reading the current state.
  public final ProtectionSettings.State refreshState() {
    // Example: main on with both subs off writes both subs true; main off writes both false
    // whatever they were; main on with one sub on writes nothing.
    if (!isEnabled() || (
      !isProtectionEnabled() && !isAntiPhishingEnabled())) {
      this.settings.write(WebProtectionSettings.webProtectionActive, Boolean.valueOf(isEnabled()));
      this.settings.write(WebProtectionSettings.socialsProtectionActive, Boolean.valueOf(isEnabled()));
    }
    return new ProtectionSettings.State(isEnabled(), isProtectionEnabled(), isAntiPhishingEnabled());
  }

  @Override
  public boolean isEnabled() {
    Object object = this.settings.get(AntiphishingSettings.activeFlag);
    object.getClass();
    return ((Boolean)object).booleanValue();
  }

  /**
   * Turning a sub-switch on forces the main switch on. Turning it off clears the main switch only
   * if the other sub-switch is already off.
   */
  public void setAntiPhishing(boolean active) {
    this.settings.write(WebProtectionSettings.socialsProtectionActive, Boolean.valueOf(active));
    if (active) {
      this.settings.write(AntiphishingSettings.activeFlag, Boolean.TRUE);
    } else if (!isProtectionEnabled()) {
      this.settings.write(AntiphishingSettings.activeFlag, Boolean.FALSE);
    }
    publishState();
  }

  /**
   * Same rule as setAntiPhishing, applied to the web protection setting.
   */
  public void setProtection(boolean active) {
    this.settings.write(WebProtectionSettings.webProtectionActive, Boolean.valueOf(active));
    if (active) {
      this.settings.write(AntiphishingSettings.activeFlag, Boolean.TRUE);
    } else if (!isAntiPhishingEnabled()) {
      this.settings.write(AntiphishingSettings.activeFlag, Boolean.FALSE);
    }
    publishState();
  }

  @Override
  public boolean isAntiPhishingEnabled() {
    Object object = this.settings.get(WebProtectionSettings.socialsProtectionActive);
    object.getClass();
    return ((Boolean)object).booleanValue();
  }

  public static final class SettingsStateMapper implements io.reactivex.rxjava3.functions.Function {
    public final ProtectionSettingsStore store;

    public SettingsStateMapper(ProtectionSettingsStore store) { this.store = store; }

    /**
     * Ignores the change payload and rereads everything through refreshState, so each notification
     * may write settings before the State is returned.
     */
    public final ProtectionSettings.State map(NoData change) {
      change.getClass();
      return ProtectionSettingsStore.refreshStateOf(this.store);
    }

    @Override
    public Object apply(Object value) { return map((NoData)value); }
  }
}
