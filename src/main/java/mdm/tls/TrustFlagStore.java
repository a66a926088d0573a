/*
 * Keeps a persisted flag that, once set, makes hostname checks strict, caching the stored value in
 * memory after the first read. createHostnameVerifier wires the flag into a
 * CallbackHostnameVerifier: each accepted host sets the flag, and the flag decides whether
 * rejections are enforced.
 */
package mdm.tls;

import java.util.Objects;

import javax.net.ssl.HostnameVerifier;

import com.quanorix.mdmcore.core.settings.SettingKey;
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
		// Writes to storage only on the first change, so later accepted hosts cost only the cached
		// read.
		if (!isFlagSet()) {
			this.cachedFlag = true;
			this.storage.write(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED, this.cachedFlag);
		}
	}

	public boolean isFlagSet() {
		if (this.cachedFlag == null) {
			this.cachedFlag = this.storage.get(SettingKey.HOSTNAME_STRICT_VERIFICATION_ENABLED);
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
