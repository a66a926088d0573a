/*
 * Builds the server address from feature-config defaults plus an optional host stored in settings,
 * and caches the result. getConfig builds it on first use; setServerUrl stores a new host and
 * clears the cache so the next getConfig rebuilds with it.
 */
package app.serverconfig;

import app.config6.SettingsParser;
import app.licensing.EcpServerConfig;
import app.features.FeatureConfigDefaults;
import com.quanorix.commoncore.core.settings.SettingKey;
import com.quanorix.framework.settings.SettingsServiceModule;
import web.WebAddress;

public final class ServerConfigProvider {
   public final FeatureConfigDefaults connectionProvider;
   public EcpServerConfig cachedConfig;
   public final SettingsServiceModule settings;

   public ServerConfigProvider(SettingsServiceModule settings, FeatureConfigDefaults connectionProvider) {
      this.settings = settings;
      this.connectionProvider = connectionProvider;
   }

   public final EcpServerConfig buildConfig() {
      SettingsParser.SettingsNode node = this.connectionProvider.getSetting("ba250041-b817-4551-94a9-b08232eb7031");
      String host = node.getChildString("b8e5ab88-f975-488a-859c-f655504ac81a");
      String customHost = (String)this.settings.get(SettingKey.ECP_SERVER);
      // A stored server overrides the default host.
      if (customHost.length() > 0) {
         host = customHost;
      }

      // The port is read as a long and converted through its decimal text, so 443 becomes "443"
      // and then 443; a value outside the int range makes parseInt throw NumberFormatException.
      // The path is the stored child string with a leading slash added.
      WebAddress address = (new WebAddress.Builder()).scheme("https").host(host).encodedPath("/" + node.getChildString("9a8c134a-d9d1-43d0-93e2-afb8bc78b72c")).port(Integer.parseInt(String.valueOf(node.getChildLong("a5add4cc-91f5-4adb-87f5-2295442e54af")))).build();
      boolean usesDefaultHost;
      // True only when no host is stored, meaning the host from the config node was used.
      if (customHost.length() == 0) {
         usesDefaultHost = true;
      } else {
         usesDefaultHost = false;
      }

      return new EcpServerConfig(address, usesDefaultHost);
   }

   public final EcpServerConfig getConfig() {
      EcpServerConfig cached = this.cachedConfig;
      EcpServerConfig config = cached;
      if (cached == null) {
         config = this.buildConfig();
         this.cachedConfig = config;
      }

      return config;
   }

   public final void setServerUrl(String url) {
      this.settings.write(SettingKey.ECP_SERVER, url);
      this.cachedConfig = null;
   }
}
