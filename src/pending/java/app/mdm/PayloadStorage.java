/*
 * Keeps MDM payloads as PLIST files in a "payloads" directory under the app's files path, one file
 * per payload identifier. Saving and clearing start an MDM sync afterwards. Every file name passes
 * through payloadPath, which rejects names that would resolve outside that directory.
 */
package app.mdm;

import com.quanorix.framework.components.ApplicationComponents;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.dispatch2.CompositeHandler;
import app.flow3.MdmSyncManager;
import app.usb.FileUtils;
import device2.FileStore;
import com.quanorix.logger.Logger;
import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;
import storage2.StoragePaths;

/**
 * The PayloadStorage class stores MDM configuration payloads as PLIST files.
 * Payloads can be stored to or read from files; one or all payload files can be deleted.
 */
public class PayloadStorage implements CompositeHandler
{
    public static String getPayloadDirectory() {
        // The directory is resolved again on every call from the current files path.
        StoragePaths paths = ApplicationComponents.getAndroidApi(StoragePaths.class);
        File m_DirectoryPath = new File(paths.getFilesPathInstance(), "payloads");
        return m_DirectoryPath.getPath();
    }

    public void clearAll()
    {
        deleteAllPayloads();
        // A sync is started after deleting, so the server can resend payloads.
        getService(MdmSyncManager.class).startSync();
    }
    public PayloadList loadPayload(String identifier)
    {
        String content = FileStore.readText(payloadPath(identifier));
        // Reads the file named by the identifier, then parses it into a PayloadList, which is
        // EMPTY2 when the parse yields MdmMessage.EMPTY.
        return PayloadList.fromProfile(MdmXmlParser.parse(content));
    }

    @Override
    public void initialize() { }

    public void savePayload(ConfigPayload mdmConfig)
    {
        // The shared empty instances are never written, and only an error is logged. A sync still
        // starts in either case.
        if (mdmConfig == ConfigPayload.EMPTY || mdmConfig == PayloadList.EMPTY2) {
            Logger.error(PayloadStorage.class, "147c15cc9f4bbd804f34c4b119e22f87daefde3ed0d2b2b42a1732a2a4c51b2b");
        } else {
            // The payload's dictionary becomes the root of a new PLIST with version 1.0, and the
            // file is named after the payload's identifier.
            MdmMessage plist = new MdmMessage(mdmConfig.getDict());
            plist.setPlistVersion("1.0");

            String configPath = payloadPath(mdmConfig.getIdentifier());
            FileStore.writeBytes(configPath, plist.toXmlString().getBytes());
        }
        getService(MdmSyncManager.class).startSync();
    }

    public void resetPayloads(PayloadList payloads)
    {
        // Deletes every payload file, then writes the root dictionary of the list as one file
        // named after its identifier.
        deleteAllPayloads();
        savePayload(payloads);
    }

    public void deleteFile(String identifier)
    {
        String configPath = payloadPath(identifier);
        FileStore.delete(configPath);
    }

    public final void deleteAllPayloads()
    {
        // Only the entries that FileUtils returns for the directory are deleted, and a failed
        // delete is not reported.
        for (File file : (List<File>) FileUtils.listFiles(getPayloadDirectory())) {
            file.delete();
        }
    }

    public final String payloadPath(String fileName)
    {
        File directory = new File(getPayloadDirectory());
        File file = new File(directory, fileName);
        // Canonical paths resolve ".." and links, so a name such as "../x" points outside the
        // directory and is rejected with IllegalArgumentException.
        if (!isInsideDirectory(directory, file)) {
            throw new IllegalArgumentException("Invalid payload file name");
        }
        return file.getPath();
    }

    private static boolean isInsideDirectory(File directory, File file)
    {
        try {
            String base = directory.getCanonicalPath();
            String target = file.getCanonicalPath();
            // A separator is appended to the base before comparing, so a sibling such as
            // "payloads2" does not pass as inside "payloads".
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            // If the canonical path cannot be resolved, the name is treated as outside the
            // directory and rejected.
            return false;
        }
    }
}
