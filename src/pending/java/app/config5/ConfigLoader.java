/*
 * Loads one settings document for two configuration objects. The document comes either from an
 * encoded copy named custom.xml in the app's files directory or from an encoded raw resource
 * packaged with the app. initConfig is the entry point: depending on loadMode, it first deletes
 * the file copy or extracts and merges it. loadConfig then reads whichever stream openConfigStream
 * returns, parses it with SettingsParser and builds both objects reflectively. The getters run
 * initConfig lazily, and the resource and the file each go through their own key from streamCodec.
 */
package app.config5;

import android.content.Context;

import com.quanorix.framework.android.IAndroidApi;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import app.usb.IoUtils;
import app.usb.ReflectionUtils;
import com.quanorix.utilities.StringUtils;

import device2.SystemResources;
import com.quanorix.commoncore.androidapi.Tools;

import app.config6.SettingsParser;

import app.auth5.CryptoUtils;
import app.features.FeatureConfig;
import app.features.FeatureConfigDefaults;
import storage2.StoragePaths;
import com.quanorix.logger.loggerv2.Logger;
import profile.ProfileSource;

public class ConfigLoader implements IAndroidApi {

    /**
     * Picks what initConfig does to custom.xml before loading.
     */
    public final ConfigMode loadMode;
    /**
     * Supplies two keys: getResourceKey for the packaged resource and getFileKey for custom.xml,
     * used for both reading and writing it.
     */
    public final ProfileSource streamCodec;

    /**
     * Both types are instantiated in loadConfig through a constructor taking a single
     * SettingsParser. The results are cast to FeatureConfig and FeatureConfigDefaults, so the
     * classes must fit those casts.
     */
    public final Class primaryType;
    public final Class secondaryType;

    public final int resourceId;
    public final Context context;

    /**
     * Stays null until loadConfig parses successfully; a getter that finds its field null reruns
     * the whole initConfig flow.
     */
    public FeatureConfig primaryConfig;
    public FeatureConfigDefaults secondaryConfig;

    public ConfigLoader(Context context, int id, Class primaryType, Class secondaryType, ConfigMode loadMode, ProfileSource streamCodec) {
        this.context = context;
        this.resourceId = id;
        this.loadMode = loadMode;
        this.streamCodec = streamCodec;
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
    }

    private String getConfigDir() {
        return StoragePaths.getFilesPath(context, StoragePaths.PathMode.ABSOLUTE);
    }

    /**
     * Writes nothing unless all of these hold: custom.xml exists, it parses without failure, the
     * built-in resource also parses, and the merged text is non-empty. Right after
     * extractDefaultConfig creates the file, both inputs hold the same built-in text.
     */
    public final void mergeCustomConfig() {
        if (hasCustomConfig()) {
            SettingsParser customSettings = readCustomConfig();
            if ((customSettings != null) && !customSettings.isFailed()) {
                String asset = readBuiltInConfig();
                SettingsParser assetSettings = SettingsParser.parseString(asset);
                if (!assetSettings.isFailed()) {
                    SettingsParser result = customSettings.merge(assetSettings);
                    String content = result.toString();
                    if (!StringUtils.isNullOrEmpty(content)) {
                        writeCustomConfig(content);
                    }
                }
            }
        }
    }

    public final String readBuiltInConfig() {
        InputStream stream = SystemResources.openRawResource(resourceId, context.getResources());
        return IoUtils.readStream(CryptoUtils.decryptStream(
                streamCodec.getResourceKey(), stream));
    }

    /**
     * Returns null both when the file is absent and when opening or parsing throws; the exception
     * is logged and not rethrown.
     */
    public final SettingsParser readCustomConfig() {
        File configFile = new File(getConfigDir(), "custom.xml");
        if (configFile.exists()) {
            try (InputStream input = new BufferedInputStream(new FileInputStream(configFile))) {
                return SettingsParser.parseStream(CryptoUtils.decryptStream(streamCodec.getFileKey(), input));
            } catch (Exception e) {
                Logger.asError().set(ConfigLoader.class).set(e).log("4e6d78e8e8107ab18863961496b0098ebdd3b8dc1e88a68073b7dd28185fb71b");
            }
        }
        return null;
    }

    public final void deleteCustomConfig() {
        File configFile = new File(getConfigDir(), "custom.xml");
        if (configFile.exists()) {
            try {
                // The boolean result is not checked, so if deletion fails the file stays and
                // openConfigStream reads it again on the next load.
                configFile.delete();
            } catch (Throwable ignored) {
            }
        }
    }

    public final void writeCustomConfig(String content) {
        File configFile = new File(getConfigDir(), "custom.xml");
        try {
            // The text is encoded as UTF-8 and passed through encryptStream with the file key, the
            // same key that readCustomConfig and openConfigStream use for this file.
            InputStream input = new ByteArrayInputStream(content.getBytes("UTF-8"));
            Tools.writeToFile(configFile.getAbsolutePath(),
                    CryptoUtils.encryptStream(streamCodec.getFileKey(), input));
        } catch (UnsupportedEncodingException e) {
            Logger.asError().set(ConfigLoader.class).log("a53120747daf0171b39b2a91bca74eec21378d442210d16606a27c154271f459");
        }
    }

    public final void extractDefaultConfig() {
        File configFile = new File(getConfigDir(), "custom.xml");
        // Only copies the built-in text when no file exists yet; an existing custom.xml is never
        // overwritten here.
        if (!configFile.exists()) {
            String content = readBuiltInConfig();
            writeCustomConfig(content);
        }
    }

    public final boolean hasCustomConfig() {
        File configFile = new File(getConfigDir(), "custom.xml");
        return configFile.exists();
    }

    /**
     * Falls back to the packaged resource when custom.xml is missing or opening it throws, so a
     * broken file copy does not stop loading.
     */
    public final InputStream openConfigStream() {
        InputStream input = null;
        try {
            File configFile = new File(getConfigDir(), "custom.xml");
            if (configFile.exists()) {
                input = CryptoUtils.decryptStream(streamCodec.getFileKey(),
                        new BufferedInputStream(new FileInputStream(configFile)));
            }
        } catch (Throwable e) {
            Logger.asError().set(ConfigLoader.class).set(e).log("34e2464195db5c1a0c44f891b367992d9302b12104b63747d61cd1f3c90c355f");
        }
        if (input == null) {
            input = SystemResources.openRawResource(resourceId, context.getResources());
            input = CryptoUtils.decryptStream(streamCodec.getResourceKey(), input);
        }
        return input;
    }

    public FeatureConfig getPrimaryConfig() {
        if (primaryConfig == null) {
            initConfig();
        }
        return primaryConfig;
    }

    public FeatureConfigDefaults getSecondaryConfig() {
        if (secondaryConfig == null) {
            initConfig();
        }
        return secondaryConfig;
    }

    public final boolean loadConfig() {
        InputStream input = openConfigStream();
        if (input != null) {
            String content = IoUtils.readStream(input);
            SettingsParser parser = SettingsParser.parseString(content);
            if (!parser.isFailed()) {
                // Both objects are built from the same parser instance.
                primaryConfig = (FeatureConfig) ReflectionUtils.createInstance(primaryType,
                        new Class[]{SettingsParser.class}, new Object[]{parser});
                secondaryConfig = (FeatureConfigDefaults) ReflectionUtils.createInstance(secondaryType,
                        new Class[]{SettingsParser.class}, new Object[]{parser});
                // Success depends only on the primary object; secondaryConfig may still be null at
                // this point.
                return (primaryConfig != null);
            } else {
                Logger.asError().set(ConfigLoader.class).log("2c8c6c26ded3970283e2e4a98659737d11b942f74cee6fdbbc8dea115fb18b91");
            }
        }
        return false;
    }

    public final void initConfig() {
        // Any mode not listed reaches default and leaves custom.xml as it is.
        switch (loadMode) {
            case USE_BUILT_IN_CONFIG:
                deleteCustomConfig();
                break;
            case EXTRACT_AND_MERGE_CONFIG:
                extractDefaultConfig();
                mergeCustomConfig();
                break;
            default:
                break;
        }
        // If the custom config cannot be loaded, drop it and retry with the built-in one
        if (!loadConfig()) {
            // Once the file is gone, openConfigStream switches to the packaged resource, so this
            // second loadConfig reads the built-in text; its result is not checked.
            deleteCustomConfig();
            loadConfig();
        }
    }

    public enum ConfigMode {
        USE_BUILT_IN_CONFIG, EXTRACT_AND_MERGE_CONFIG;

        /**
         * Builds a new array on each call, so one caller's changes to it do not reach another.
         */
        public static ConfigMode[] all() {
            return new ConfigMode[]{USE_BUILT_IN_CONFIG, EXTRACT_AND_MERGE_CONFIG};
        }
    }
}
