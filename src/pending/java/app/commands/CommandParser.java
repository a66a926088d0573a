/*
 * Turns an MDM plist message into a typed PendingCommand. parse reads CommandUUID from the
 * top-level dictionary and RequestType from its Command dictionary. It then builds the matching
 * command either inline or through a helper that pulls that type's fields from the same Command
 * dictionary. Required fields are enforced with requireNonNull or getClass, so a missing one
 * throws NullPointerException out of the parse instead of producing a command. parseGenericRequest
 * skips the type dispatch and wraps the raw Command dictionary instead.
 */
package app.commands;

import app.command4.PendingCommand;
import com.quanorix.mdmcore.core.modules.MDMPayloadContainer;

import okhttp3.HttpUrl;

import java.nio.charset.Charset;
import java.util.Objects;

import com.quanorix.mdmcore.core.entities.xml.MdmMessage;
import com.quanorix.mdmcore.core.entities.xml.MdmMessageObjectDict;
import com.quanorix.mdmcore.core.entities.xml.MdmXmlParser;

public final class CommandParser {

    public static final CommandParser instance = new CommandParser();

    /**
     * MdmMessage.EMPTY, compared by identity, yields NoneCommand. A null or unlisted RequestType gives
     * UnsupportedCommand, which still requires CommandUUID.
     */
    public final PendingCommand parse(MdmMessage plist) {
        PendingCommand.NoneCommand none = PendingCommand.NoneCommand.instance;
        PendingCommand result;
        if (MdmMessage.EMPTY == plist) {
            result = none;
        } else {
            MdmMessageObjectDict dict = plist.getDictionary();
            MdmMessageObjectDict command = dict.getDictionary("Command");
            String uuid = dict.getString("CommandUUID");
            String type = command.getString("RequestType");
            result = null;
            // Switching on a null String throws NullPointerException, so an absent RequestType
            // must bypass the switch.
            if (type != null) {
                switch (type) {
                    case "DeEnrollment":
                        // The commands from here through Update carry only the uuid and need
                        // nothing else from the Command dictionary.
                        result = new PendingCommand.DeEnrollmentCommand(Objects.requireNonNull(uuid));
                        break;
                    case "DeviceInformation":
                        result = new PendingCommand.DeviceInformationCommand(Objects.requireNonNull(uuid));
                        break;
                    case "DeviceLocation":
                        result = new PendingCommand.DeviceLocationCommand(Objects.requireNonNull(uuid));
                        break;
                    case "DeviceLock":
                        result = new PendingCommand.DeviceLockCommand(Objects.requireNonNull(uuid));
                        break;
                    case "EraseDevice":
                        result = new PendingCommand.EraseDeviceCommand(Objects.requireNonNull(uuid));
                        break;
                    case "ExportConfiguration":
                        result = new PendingCommand.ExportConfigurationCommand(Objects.requireNonNull(uuid));
                        break;
                    case "InstalledApplicationList":
                        result = new PendingCommand.InstalledApplicationListCommand(Objects.requireNonNull(uuid));
                        break;
                    case "RestartDevice":
                        result = new PendingCommand.RestartDeviceCommand(Objects.requireNonNull(uuid));
                        break;
                    case "Siren":
                        result = new PendingCommand.SirenCommand(Objects.requireNonNull(uuid));
                        break;
                    case "Unlock":
                        result = new PendingCommand.UnlockCommand(Objects.requireNonNull(uuid));
                        break;
                    case "Update":
                        result = new PendingCommand.UpdateCommand(Objects.requireNonNull(uuid));
                        break;
                    case "Activate":
                        // getClass on uuid throws NullPointerException when CommandUUID is
                        // missing, the same check that requireNonNull gives the inline cases; the
                        // helpers receive uuid already checked.
                        uuid.getClass();
                        result = parseActivate(uuid, command);
                        break;
                    case "ApplyPolicy":
                        // The Policy data and uuid are both required; the bytes are passed on
                        // unparsed.
                        result = new PendingCommand.BinaryCommand(Objects.requireNonNull(command.getData("Policy")), Objects.requireNonNull(uuid));
                        break;
                    case "Enroll":
                        uuid.getClass();
                        result = this.parseEnroll(uuid, command);
                        break;
                    case "InstallApplication":
                        uuid.getClass();
                        result = this.parseInstallApplication(uuid, command);
                        break;
                    case "InstallProfile":
                        uuid.getClass();
                        result = this.parseInstallProfile(uuid, command);
                        break;
                    case "Message":
                        // Title, Text and uuid are all required, so a message missing either text
                        // field throws instead of falling back to UnsupportedCommand.
                        result = new PendingCommand.DualStringCommand(Objects.requireNonNull(command.getString("Title")), Objects.requireNonNull(command.getString("Text")), Objects.requireNonNull(uuid));
                        break;
                    case "OnDemandScan":
                        uuid.getClass();
                        result = this.parseOnDemandScan(uuid, command);
                        break;
                    case "RemoveProfile":
                        // Identifier is required and is carried as the command's key.
                        result = new PendingCommand.KeyedCommand(Objects.requireNonNull(command.getString("Identifier")), Objects.requireNonNull(uuid));
                        break;
                }
            }

            if (result == null) {
                result = new PendingCommand.UnsupportedCommand(Objects.requireNonNull(uuid));
            }
        }

        return result;
    }

    /**
     * Unlike parse, this accepts any RequestType string without checking it and keeps the whole
     * Command dictionary. MdmMessage.EMPTY yields the shared EmptyComplexCommand, and a missing
     * type or uuid throws NullPointerException.
     */
    public final PendingCommand.ComplexCommand parseGenericRequest(MdmMessage plist) {
        PendingCommand.EmptyComplexCommand empty = PendingCommand.EmptyComplexCommand.instance;
        PendingCommand.ComplexCommand result;
        if (MdmMessage.EMPTY == plist) {
            result = empty;
        } else {
            MdmMessageObjectDict dict = plist.getDictionary();
            MdmMessageObjectDict command = dict.getDictionary("Command");
            String uuid = dict.getString("CommandUUID");
            String type = command.getString("RequestType");
            result = new PendingCommand.ComplexCommand(Objects.requireNonNull(type), command, Objects.requireNonNull(uuid));
        }

        return result;
    }

    /**
     * Payload holds an XML document as bytes, which are decoded as UTF-8, parsed by MdmXmlParser
     * and converted into a payload container; a missing Payload throws at getClass.
     */
    public final PendingCommand.BaseCommand parseInstallProfile(String uuid, MdmMessageObjectDict command) {
        byte[] input = command.getData("Payload");
        input.getClass();
        MDMPayloadContainer payloads = MDMPayloadContainer.parseMdmMessage(MdmXmlParser.parse(new String(input, kotlin.text.Charsets.UTF_8)));
        return new PendingCommand.ObjectCommand(payloads, uuid);
    }

    /**
     * RepoPackageAppID takes priority: when it is present a version is required and both are kept
     * as text. Otherwise ManifestURL is required and parsed into an HttpUrl, which rejects a
     * malformed URL with IllegalArgumentException.
     */
    public final PendingCommand.BaseCommand parseInstallApplication(String uuid, MdmMessageObjectDict command) {
        String id = command.getString("RepoPackageAppID");
        String version = command.getString("RepoPackageVersion");
        PendingCommand.BaseCommand result;
        if (id != null) {
            version.getClass();
            result = new PendingCommand.DualTextCommand(id, version, uuid);
        } else {
            HttpUrl.Companion factory = HttpUrl.Companion;
            String manifestUrl = command.getString("ManifestURL");
            manifestUrl.getClass();
            HttpUrl url = factory.get(manifestUrl);
            result = new PendingCommand.TypedCommand(url, uuid);
        }

        return result;
    }

    /**
     * LicenseFile wins when both are present and is kept as raw bytes. Otherwise DeploymentToken
     * is required and decoded as UTF-8 text, so a message with neither throws
     * NullPointerException.
     */
    public final PendingCommand.BaseCommand parseActivate(String uuid, MdmMessageObjectDict command) {
        byte[] activationFile = command.getData("LicenseFile");
        byte[] deploymentToken = command.getData("DeploymentToken");
        PendingCommand.BaseCommand result;
        if (activationFile != null) {
            result = new PendingCommand.ByteArrayCommand(activationFile, uuid);
        } else {
            String token = new String(Objects.requireNonNull(deploymentToken), kotlin.text.Charsets.UTF_8);
            result = new PendingCommand.StringPayloadCommand(token, uuid);
        }

        return result;
    }

    /**
     * URL arrives as data, not as a string, so its bytes are decoded as UTF-8 before HttpUrl
     * parses them; DeviceName is also required.
     */
    public final PendingCommand parseEnroll(String uuid, MdmMessageObjectDict command) {
        HttpUrl.Companion factory = HttpUrl.Companion;
        byte[] urlData = command.getData("URL");
        urlData.getClass();
        Charset charset = kotlin.text.Charsets.UTF_8;
        HttpUrl url = factory.get(new String(urlData, charset));
        String deviceName = command.getString("DeviceName");
        deviceName.getClass();
        return new PendingCommand.TypedStringCommand(url, deviceName, uuid);
    }

    /**
     * ScanProfile is required and narrowed through toScanProfile; CleaningEnabled is passed
     * through as the flag.
     */
    public final PendingCommand.BaseCommand parseOnDemandScan(String uuid, MdmMessageObjectDict command) {
        Number scanProfile = command.getInteger("ScanProfile");
        scanProfile.getClass();
        int profile = this.toScanProfile(scanProfile.longValue());
        boolean cleaningEnabled = command.getBoolean("CleaningEnabled");
        return new PendingCommand.FlaggedCommand(profile, cleaningEnabled, uuid);
    }

    /**
     * Collapses the number to two values: 1 stays 1, and every other value, such as 0, 2 or 5,
     * becomes 2.
     */
    public final int toScanProfile(long value) {
        return value == 1L ? 1 : 2;
    }
}
