package mdm.tls;

import java.util.Objects;

import javax.net.ssl.HostnameVerifier;

import preferences.SettingKeys;
import com.quanorix.framework.settings.SettingsServiceModule;

public final class TrustFlagStore {
	public final SettingsServiceModule storage;
	public final HostnameVerifier verifier;
	public Boolean cachedFlag;

	public TrustFlagStore(
		SettingsServiceModule storage,
		HostnameVerifier verifier
	) {
		Objects.requireNonNull(storage);
		Objects.requireNonNull(verifier);
		this.storage = storage;
		this.verifier = verifier;
	}

	public void setFlag() {
		if (!isFlagSet()) {
			this.cachedFlag = true;
			this.storage.write(SettingKeys.HOSTNAME_VERIFIED, this.cachedFlag);
		}
	}

	public boolean isFlagSet() {
		if (this.cachedFlag == null) {
			this.cachedFlag = (Boolean) this.storage.get(SettingKeys.HOSTNAME_VERIFIED);
		}

		return this.cachedFlag;
	}

	public HostnameVerifier createHostnameVerifier() {
		return new CallbackHostnameVerifier(
			this.verifier,
			() -> isFlagSet(),
			() -> setFlag()
		);
	}

}
