/*
 * Locates, decrypts and loads the product configuration, and keeps the two config objects built
 * from it. A local encrypted custom.xml in the application files directory, decrypted with the
 * package name as key, takes precedence. Otherwise the raw resource set through
 * setConfigurationResourceId is decrypted with the build version as key, so that id needs to be
 * set before any bundled read. loadConfiguration parses one stream and builds both config classes
 * by reflection over the same parsed data, which the getters then return.
 * mergeExtractedConfigurationWithBundled and the read, write and remove helpers maintain the local
 * file.
 */
package com.quanorix.commontools.core.customizations;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.CoreResourceUtils;
import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.common.CryptoTools;
import com.quanorix.commontools.common.StandardEsetXmlData;
import com.quanorix.framework.android.BuildInfo;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.components.DestroyableComponent;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;
import com.quanorix.utilities.IOUtils;
import com.quanorix.utilities.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Takes care about configuration handling
 */
public class ConfigurationManager extends DestroyableComponent implements IServiceModule {
    /**
     * Raw resource id of the bundled encrypted configuration; it stays 0 until
     * setConfigurationResourceId is called.
     */
    public int m_configurationResourceId;

    /**Holds the only instance of product config data*/
    public CommonProductConfig m_productConfig;
    /**
     * Built from the same parsed data as m_productConfig; getNewProductConfig returns it and
     * ProductConfigProvider reads from it.
     */
    public CommonProductConfig2 m_productConfig2;

    public void setConfigurationResourceId(int resourceId) {
        m_configurationResourceId = resourceId;
    }

    /**
     * Load product configuration
     * @return true when loading succeeded
     */
    public boolean loadConfiguration(InputStream configStream,
                                     Class<? extends CommonProductConfig> classTypeProductConfig,
                                     Class<? extends CommonProductConfig2> classTypeProductConfig2) {
        if (configStream != null) {
            // The whole stream is read and parsed before anything is built, so on parse errors
            // both config fields keep their previous values.
            StandardEsetXmlData config = StandardEsetXmlData.parse(IOUtils.readStream(configStream));
            if (config.isParsedWithErrors() == false) {
                // Both classes are created through a constructor taking the parsed data as its
                // single argument, so any subclass passed in needs that constructor.
                m_productConfig = ReflectionUtils.instantiateObject(classTypeProductConfig, new Class<?>[]{StandardEsetXmlData.class},
                        new Object[]{config});
                m_productConfig2 = ReflectionUtils.instantiateObject(classTypeProductConfig2, new Class<?>[]{StandardEsetXmlData.class},
                        new Object[]{config});

                // Success is judged by m_productConfig alone; the result for the second object is
                // not checked here.
                return m_productConfig != null;
            } else {
                Logger.error(ConfigurationManager.class, "loading customizations failed!");
            }
        }

        // Reached for a null stream or a parse error.
        return false;
    }

    public final String getApplicationFilesDir() {
        Storage storageApi = ApplicationComponents.getAndroidApi(Storage.class);
        return Storage.getApplicationFilesDir();
    }

    /**
     * @return configuration stream if any extracted or build-in data as fallback
     */
    public InputStream getConfigurationStream() {
        // A failure while opening or decrypting the extracted file is logged and swallowed,
        // leaving result null so that the bundled resource is used instead.
        InputStream result = null;
        try {
            File cfgFile = new File(getApplicationFilesDir(), "custom.xml");
            if (cfgFile.exists()) {
                result = CryptoTools.decryptAesStream(BuildInfo.getPackageName(), new BufferedInputStream(new FileInputStream(cfgFile)));
            }
        } catch (Throwable e) {
            Logger.error(ConfigurationManager.class, "getConfigurationStream()", e);
        }

        if (result == null) {
            InputStream bundled = CoreResourceUtils.openRawResourceFile(m_configurationResourceId);
            result = CryptoTools.decryptAesStream(BuildInfo.getBuildVersion(), bundled);
        }
        return result;
    }


    /**
     * @return true if extracted configuration exists
     */
    public boolean extractedConfigurationFound() {
        File cfgFile = new File(getApplicationFilesDir(), "custom.xml");
        return cfgFile.exists();
    }


    public CommonProductConfig getProductConfig() {
        return m_productConfig;
    }

    public CommonProductConfig2 getNewProductConfig() {
        return m_productConfig2;
    }

    /**
     * Extracts both bundled product configuration and already locally stored, merges both of them into one new object and stores it locally overwriting the old version.
     */
    public void mergeExtractedConfigurationWithBundled() {
        // Merging runs only when the extracted file exists, can be read and parses without errors,
        // and the bundled config also parses cleanly; in any other case the local file is left
        // untouched.
        StandardEsetXmlData extractedCfg = readExtractedProductConfiguration();
        if (extractedCfg != null && extractedCfg.isParsedWithErrors() == false) {
            //read bundled cfg
            String bundledCfgStr = readBundledProductConfiguration();
            StandardEsetXmlData bundledCfg = StandardEsetXmlData.parse(bundledCfgStr);
            if (bundledCfg.isParsedWithErrors() == false) {
                //merge
                extractedCfg.apply(bundledCfg);

                // The merged tree is serialized and written back encrypted; an empty serialization
                // is skipped, which keeps the existing file.
                String outputStr = extractedCfg.toString();
                if (!StringUtils.isNullOrEmpty(outputStr)) {
                    writeExtractedProductConfiguration(outputStr);
                }
            }
        }
    }


    public final StandardEsetXmlData readExtractedProductConfiguration() {
        File cfgFile = new File(getApplicationFilesDir(), "custom.xml");
        if (cfgFile.exists()) {
            try {
                InputStream is = new BufferedInputStream(new FileInputStream(cfgFile));
                // Returns null when the file is absent or when reading, decrypting or parsing
                // throws. A file that parses with errors is still returned, so callers check
                // isParsedWithErrors.
                return StandardEsetXmlData.parse(CryptoTools.decryptAesStream(BuildInfo.getPackageName(), is));
            } catch (Exception e) {
                Logger.error(ConfigurationManager.class, "readExtractedProductConfiguration() ex: ", e);
            }
        }
        return null;
    }

    public final void writeExtractedProductConfiguration(String cfg) {
        //store modified product configuration into local file
        File cfgFile = new File(getApplicationFilesDir(), "custom.xml");
        try {
            // Encrypts with the package name key that the read paths use, so a file written here
            // can be read back by readExtractedProductConfiguration and getConfigurationStream.
            InputStream is = CryptoTools.encryptAesStream(BuildInfo.getPackageName(), new ByteArrayInputStream(cfg.getBytes("UTF-8")));
            Tools.writeToFile(cfgFile.getAbsolutePath(), is);
        } catch (UnsupportedEncodingException e) {
            Logger.error(ConfigurationManager.class, "writeExtractedProductConfiguration() unsupported encoding");
        }
    }


    /**
     * Removes any cached or cloned configuration data, if any
     */
    public void removeExtractedConfiguration() {
        File cfgFile = new File(getApplicationFilesDir(), "custom.xml");
        if (cfgFile.exists()) {
            try {
                cfgFile.delete();
            } catch (Throwable ex) {
                // deletion failures are ignored
            }
        }
    }

    @NonNull
    public final String readBundledProductConfiguration() {
        // Uses the build version key, like the fallback in getConfigurationStream, and returns the
        // whole decrypted content as a string ready for parsing.
        InputStream bundledCfgStream = CoreResourceUtils.openRawResourceFile(m_configurationResourceId);
        return IOUtils.readStream(CryptoTools.decryptAesStream(BuildInfo.getBuildVersion(), bundledCfgStream));
    }

}
