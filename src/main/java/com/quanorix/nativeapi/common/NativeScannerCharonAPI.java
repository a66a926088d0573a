/*
 * Asks the native layer, through command 1201, to send scanned files, with one boolean field
 * choosing metadata only or full files. The two no-argument methods are shortcuts for false and
 * true.
 */
package com.quanorix.nativeapi.common;

import com.quanorix.nativeapi.framework.NativeBinaryReader;
import com.quanorix.nativeapi.framework.NativeBinaryWriter;
import com.quanorix.nativeapi.framework.NativeCommandHandler;

public class NativeScannerCharonAPI {

    public static void sendFiles() {
        sendFiles(false);
    }

    public static void sendOnlyMetadata() {
        sendFiles(true);
    }

    public static void sendFiles(boolean onlyMetadata) {
        NativeBinaryWriter writer = new NativeBinaryWriter();
        writer.put(9, onlyMetadata);
        NativeCommandHandler.handleCommand(1201, writer, new NativeBinaryReader());
    }

}
