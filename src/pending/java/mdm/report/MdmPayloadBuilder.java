/*
 * Builds plist XML payloads for MDM reports and wraps them into OkHttp request builders. Every
 * payload goes through createPlist, whose root dict holds UDID, an AppVersion integer and
 * DeviceKind "Android", then whatever the caller's block writes. createAvLogReport and
 * createMessage nest their own block inside that one, so their keys follow the device keys; for
 * example, an AV log runs createPlist, then writeDeviceInfo, then writeAvLogBody, then the
 * caller's rows block. buildRequest turns the finished tree into XML text through toXmlString and
 * uses it as the request body.
 */
package mdm.report;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;

import kotlin.Unit;

import x01.g_2;

import kotlin.jvm.functions.Function1;

public abstract class MdmPayloadBuilder {

    public static final g_2 createPlist(String udid, Function1 block) {
        return PlistWriter.createPlistDocument(node -> writePlistBody(udid, block, (g_2) node));
    }

    /**
     * The block receives the same dict node right after the AVLogRows key, so it must write that
     * key's value element itself.
     */
    public static final g_2 createAvLogReport(String udid, String type, Function1 block) {
        return createPlist(udid, node -> writeAvLogBody(type, block, (g_2) node));
    }

    public static final g_2 createMessage(String udid, String messageType, Function1 block) {
        return createPlist(udid, node -> writeMessageBody(messageType, block, (g_2) node));
    }

    public static final Request.Builder buildRequest(g_2 builder, HttpUrl url, String contentType) {
        // The XML text becomes the body with contentType parsed by MediaType; a string that
        // MediaType cannot parse gives a null media type.
        return new Request.Builder().url(url).n(okhttp3.RequestBody.Companion.d(toXmlString(builder), MediaType.Companion.parse(contentType)));
    }

    public static Request.Builder buildRequest(g_2 builder, HttpUrl url, String contentType, int mask, Object marker) {
        // Mask bit 2 replaces contentType with the default; for example, mask 2 ignores the
        // argument, while mask 0 keeps it.
        return buildRequest(builder, url, (mask & 2) != 0 ? "application/x-apple-aspen-mdm" : contentType);
    }

    public static final String toXmlString(g_2 node) {
        return node.V(new x01.h_2(true, true, false, false, null, 28, null));
    }

    public static Unit writeMessageBody(String messageType, Function1 block, g_2 node) {
        PlistWriter.writeStringKey(node, "MessageType", messageType);
        PlistWriter.writeBody(node, block);
        return Unit.INSTANCE;
    }

    public static Unit invokeRowsBlock(Function1 block, g_2 node) {
        return writeRows(block, node);
    }

    public static Unit writePlistBody(String udid, Function1 block, g_2 node) {
        PlistWriter.writeDict(node, dict -> invokeDeviceInfo(udid, block, (g_2) dict));
        return Unit.INSTANCE;
    }

    public static Unit writeAvLogBody(String type, Function1 block, g_2 node) {
        PlistWriter.writeStringKey(node, "Status", "AVLog");
        PlistWriter.writeStringKey(node, "AVLogType", type);
        // writeBlockKey adds no wrapper element, so rows land directly in the dict after the key.
        PlistWriter.writeBlockKey(node, "AVLogRows", rows -> invokeRowsBlock(block, (g_2) rows));
        return Unit.INSTANCE;
    }

    public static Unit invokeDeviceInfo(String udid, Function1 block, g_2 node) {
        return writeDeviceInfo(udid, block, node);
    }

    public static final Unit writeRows(Function1 block, g_2 node) {
        PlistWriter.writeBody(node, block);
        return Unit.INSTANCE;
    }

    public static final Unit writeDeviceInfo(String udid, Function1 block, g_2 node) {
        PlistWriter.writeStringKey(node, "UDID", udid);
        PlistWriter.writeIntKey(node, "AppVersion", 5);
        PlistWriter.writeStringKey(node, "DeviceKind", "Android");
        // The caller's block runs last, so its keys always follow UDID, AppVersion and DeviceKind
        // in the dict.
        PlistWriter.writeBody(node, block);
        return Unit.INSTANCE;
    }
}
