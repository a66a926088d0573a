package app.payload2;

import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;

import com.quanorix.logger.loggerv2.Logger;

import io.reactivex.rxjava3.core.Single;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Helper class to make 'payload' native calls. The data and its compression type are passed as parameters of the
 * native call; the payload of a successful result is read together with its compression flag.
 *
 */
public class ResponseBuilder {
    public final NativeCommandExecutor client;

    public ResponseBuilder(NativeCommandExecutor client) {
        this.client = client;
    }

    /**
     * Returns a single which will handle making the payload request
     * @param data           Data to be sent
     * @param compressionType Compression type used on the parameter data
     * @return Single processing the payload request
     */
    public Single buildRequest(byte[] data, int compressionType) {
        // The data goes in parameter 7 and its compression type in parameter 8. Command 104 is
        // executed, and its result is mapped through buildResult.
        return client.newRequestBuilder()
                .putBytes(7, data)
                .putInt(8, compressionType)
                .execute(104)
                .A(this::buildResult)
                .P(io.reactivex.rxjava3.schedulers.Schedulers.computation());
    }

    /**
     * A failed call yields an empty stream with compressed false. Compressed is true only when
     * parameter 9 equals 0; a missing parameter 9 defaults to 1, which means uncompressed. An
     * IOException is logged, and the stream is still returned as far as it was written.
     */
    public final EncodedResult buildResult(NativeCallResult nativeCallResult) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        boolean compressed = false;
        try {
            if (nativeCallResult.isSuccess()) {
                stream.write(nativeCallResult.getParams().getBytes(10));
                compressed = nativeCallResult.getParams().getInt(9, 1) == 0;
            }
        } catch (IOException e) {
            Logger.asError().set(e).log("162cd7b766baa2599a07c08c115cf67e6c6c70280911bf791b58db8cd2f9646a");
        }
        return new EncodedResult(stream, compressed);
    }


}
