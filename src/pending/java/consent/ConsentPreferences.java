/*
 * Keeps three consent-related boolean settings and mirrors each one into a ValueSubject, so
 * callers can both read the stored value and observe changes. Each setter writes the setting first
 * and then emits the new value, so a subscriber that reads the setting when it is notified sees
 * the value already stored.
 */
package consent;

import app.base2.SettingsKeys;
import com.quanorix.framework.android.IAndroidApi;
import app.model.ValueSubject;
import io.reactivex.rxjava3.core.Observable;
import com.quanorix.framework.settings.SettingsServiceModule;

public class ConsentPreferences implements IAndroidApi {

  public final SettingsServiceModule preferences;
  public final ValueSubject flagSubject;
  public final ValueSubject consentSubject;
  public final ValueSubject acceptedSubject;

  public ConsentPreferences(SettingsServiceModule preferences) {
    this.preferences = preferences;
    // Each subject starts from the value stored at the moment this object is built.
    this.flagSubject = ValueSubject.of(preferences.get(SettingsKeys.MARKETING_DATA_COLLECTION_ENABLED));
    this.consentSubject = ValueSubject.of(preferences.get(SettingsKeys.ANALYTICS_STATS_ACTIVE));
    this.acceptedSubject = ValueSubject.of(preferences.get(SettingsKeys.USER_CONSENT_ACCEPTED));
  }

  public boolean hasConsent() {
    // Reports whether the key has been written at all, unlike getConsent, which reads its value.
    return preferences.isSet(SettingsKeys.ANALYTICS_STATS_ACTIVE);
  }

  public boolean getConsent() {
    // The stored value is unboxed, so the key must hold a non-null Boolean; the same holds for
    // isFlag and isAccepted.
    return (Boolean) preferences.get(SettingsKeys.ANALYTICS_STATS_ACTIVE);
  }

  public Observable consentObservable() {
    return consentSubject;
  }

  public void setConsent(boolean value) {
    preferences.write(SettingsKeys.ANALYTICS_STATS_ACTIVE, value);
    consentSubject.onNext(value);
  }

  public boolean isFlag() {
    return (Boolean) preferences.get(SettingsKeys.MARKETING_DATA_COLLECTION_ENABLED);
  }

  public void setFlag(boolean value) {
    preferences.write(SettingsKeys.MARKETING_DATA_COLLECTION_ENABLED, value);
    flagSubject.onNext(value);
  }

  public boolean isAccepted() {
    return (Boolean) preferences.get(SettingsKeys.USER_CONSENT_ACCEPTED);
  }

  public void accept() {
    // Acceptance is only ever set to true here; nothing in this class clears it.
    preferences.write(SettingsKeys.USER_CONSENT_ACCEPTED, Boolean.TRUE);
    acceptedSubject.onNext(Boolean.TRUE);
  }

  public Observable acceptedObservable() {
    return acceptedSubject;
  }
}
