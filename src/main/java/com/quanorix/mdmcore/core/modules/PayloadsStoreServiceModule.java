/*
 * Stores MDM payloads as plist XML files in a "payloads" folder under the application files
 * directory, one file per payload identifier. Every path goes through getFilePath, which rejects
 * names that resolve outside that folder. storeNewProfile empties the folder before writing, and
 * readPayload parses a stored file back into a payload container.
 */
package com.quanorix.mdmcore.core.modules;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Storage;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.framework.components.ApplicationComponents;
import com.quanorix.framework.modules.IServiceModule;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import com.quanorix.utilities.FileUtils;

import java.io.File;
import java.io.IOException;

public class PayloadsStoreServiceModule implements IServiceModule {

    public static String getPayloadsDirectoryPath() {
        Storage storage = ApplicationComponents.getAndroidApi(Storage.class);
        String publicDirPath = Storage.getApplicationFilesDir();
        return new File(publicDirPath, "payloads").getPath();
    }

    public void clearStore() {
        for (File file : FileUtils.listFiles(getPayloadsDirectoryPath())) {
            file.delete();
        }
    }

    @NonNull
    public final String getFilePath(String fileName) {
        File directory = new File(getPayloadsDirectoryPath());
        File file = new File(directory, fileName);
        try {
            // The file name is the payload identifier sent by the server; it must stay inside the
            // payloads directory.
            if (!file.getCanonicalPath().startsWith(directory.getCanonicalPath() + File.separator)) {
                throw new IllegalArgumentException("Path outside store directory: " + fileName);
            }
        } catch (IOException e) {
            // Canonicalization failures are also reported as IllegalArgumentException, so callers
            // see a single exception type.
            throw new IllegalArgumentException(e);
        }
        return file.getPath();
    }

    @NonNull
    public MDMPayloadContainer readPayload(String fileName) {
        String payload = Tools.readTextFile(getFilePath(fileName));
        return MDMPayloadContainer.parseMdmMessage(MdmXmlParser.parse(payload));
    }

    public void removePayload(String fileName) {
        Tools.deleteFile(getFilePath(fileName));
    }

    public void storeNewProfile(MDMPayloadContainer payload) {
        // Every earlier payload file is removed, so the stored set becomes exactly the new
        // profile.
        clearStore();
        storePayload(payload);
    }

    public void storePayload(MDMPayload payload) {
        // Compared by reference against the two EMPTY instances. In that case the method logs and
        // writes nothing.
        if (payload == MDMPayload.EMPTY || payload == MDMPayloadContainer.EMPTY) {
            Logger.error(PayloadsStoreServiceModule.class, "storePayload() payload is empty");
        } else {
            MdmMessage mdmMessage = new MdmMessage(payload.getMessageObjectDict());
            mdmMessage.setPlistVersion("1.0");
            // The file is named by the payload identifier, so storing another payload with the
            // same identifier overwrites the earlier file.
            Tools.writeDataToFile(getFilePath(payload.getIdentifier()), mdmMessage.toXmlString().getBytes());
        }
    }

    @Override
    public void onComponentDestroy() {

    }
}
