package app.ecp;

import com.quanorix.framework.observable.AsyncResult;

import binary.io.ByteBufferReader;

import binary.io.ByteBufferWriter;

import codec.XmlNodeDecoder;

import codec.XmlNodeEncoder;

import com.quanorix.logger.loggerv2.Logger;

import app.runtime.CallableTask;

import app.runtime.EventDispatcher;

import app.usb.FileUtils;

import app.usb.IoUtils;

import com.quanorix.framework.environment.IEnvironmentInjector;

import xml.XmlNode;

import java.io.File;

import java.io.FileOutputStream;

/**
 * Cache of seat data.
 *
 * <p>
 * The values are persisted on the disk.
 */
public class SeatDataCache implements IEnvironmentInjector {

    public CallableTask logger = new CallableTask(SeatDataCache.class);

    public String path;

    /**
     * Initialize the cache with specified {@code path}.
     *
     * @param path The path where the cache persists its state.
     */
    public SeatDataCache(String path) {
        this.path = path;
    }

    /**
     * Starts an asynchronous job to delete the stored seat data.
     *
     * @return Response holder.
     */
    public AsyncResult deleteAsync() {
        AsyncResult holder = new AsyncResult();
        ((EventDispatcher) getComponent(EventDispatcher.class)).submit(logger, new CallableTask.Job() {
            @Override public Void call() {
                // Deletion errors are only logged, so the holder completes with null even when the
                // file remains.
                deleteFileIfExists(path);
                holder.onResult(null);

                return null;
            }
        });

        return holder;
    }

    /**
     * Starts an asynchronous job for reading the stored data.
     *
     * @return Response holder.
     */
    public AsyncResult readAsync() {
        AsyncResult holder = new AsyncResult();
        CallableTask.Job task = new CallableTask.Job() {
            // readSeatData catches its own errors, so a missing or unreadable file yields
            // XmlNode.EMPTY rather than an exception.
            @Override public XmlNode call() {
                return readSeatData(path);
            }
        };
        task.setErrorHandler(holder::onResult);
        ((EventDispatcher) getComponent(EventDispatcher.class)).submit(logger, task);
        return holder;
    }

    /**
     * Synchronously reads all the bytes from specified {@code path} and decodes them as a seat data.
     *
     * @param path The path to the file.
     *
     * @return Seat data, or {@link XmlNode#EMPTY} if the file doesn't exist or can't be read.
     */
    public final XmlNode readSeatData(String path) {
        XmlNode result = XmlNode.EMPTY;
        if (FileUtils.exists2(path)) {
            try {
                File file = new File(path);

                ByteBufferReader reader = new ByteBufferReader(IoUtils.readBytes(file));
                // Field 0 must match the index writeSeatData uses, or stored data reads as
                // unreadable.
                byte[] compressedData = reader.readBytes(0);

                result = new XmlNodeDecoder(compressedData).decode();
            } catch (Throwable t) {
                Logger.asError().set(t).log("786a2d0ac99615b0570a5f9e0f310ed0007de953f566fbb050f1ca3d4037f93a");
            }
        }
        return result;
    }

    /**
     * Starts an asynchronous job for saving the seat data.
     *
     * @return Response holder.
     */
    public AsyncResult writeAsync(XmlNode node) {
        AsyncResult holder = new AsyncResult();
        ((EventDispatcher) getComponent(EventDispatcher.class)).submit(logger, new CallableTask.Job() {
            @Override public Void call() {
                // Write errors are only logged, so the holder completes with null even when
                // nothing was saved.
                writeSeatData(node, path);
                holder.onResult(null);

                return null;
            }
        });

        return holder;
    }

    /**
     * Synchronously encodes seat data and saves the result to specified {@code path}.
     *
     * @param node The seat data to save.
     * @param path The path where the file is saved.
     */
    public final void writeSeatData(XmlNode node, String path) {
        ByteBufferWriter writer = new ByteBufferWriter();
        writer.writeBytes(0, new XmlNodeEncoder(node).encode());

        writeBytes(writer.toByteArray(), path);
    }

    public final void writeBytes(byte[] data, String path) {
        FileOutputStream fos = null;
        try {
            // The previous file is deleted first, so a failed write never leaves the old data in
            // place.
            deleteFileIfExists(path);
            File destFile = new File(path);

            fos = new FileOutputStream(destFile);
            fos.write(data);

            // closeQuietly runs again in finally. This explicit close lets a close error reach the
            // catch and be logged.
            fos.close();
        } catch (Throwable t) {
            Logger.asError().set(t).log("814c15b128e68ad3525ba3d05b0ddd98dae4ee1fe362cc53e823e606e6244e8b");
        } finally {
            IoUtils.closeQuietly(fos);
        }
    }

    /**
     * Delete specified {@code path} if and only if it exists
     *
     * @param path The path to be deleted
     */
    public final void deleteFileIfExists(String path) {
        try {
            File file = new File(path);
            // The result of delete is ignored, so a file that cannot be deleted stays with no log
            // entry.
            if (file.exists()) {
                file.delete();
            }
        } catch (Throwable t) {
            Logger.asError().set(t).log("e765dae6db2047ba4268ff9bedbda351f7a6abb88d0dc2721399612788e4ff63");
        }
    }

}
