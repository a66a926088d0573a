package com.quanorix.commoncore.core.remote;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.Semaphore;

import unnamed.ChannelAdapter;
import unnamed.IRemoteService;
import unnamed.RemoteChannel;

/**
 * Service which sets up a remote channel for a client messenger and returns
 * the messenger of the created channel
 */
@SuppressLint("HandlerLeak")
public class RemoteService extends Service {
	@SuppressWarnings("javadoc")
	private static int REPLY_MESSAGE = 1;

	/**
	 * Written on the handler thread and read on the Binder thread. The semaphore release and
	 * acquire order the write before the read.
	 */
	private Messenger replyMessenger;

	// Binder call hands the client messenger to the handler and waits for the reply messenger.
	private final IRemoteService.Stub binder = new IRemoteService.Stub() {
		@Override
		public Messenger connect(Messenger clientMessenger) throws RemoteException {

			// Serializes connect calls, so one caller cannot take another caller's permit or read
			// a replyMessenger meant for someone else.
			synchronized (lock) {
				try {
					handler.sendMessage(handler.obtainMessage(REPLY_MESSAGE, clientMessenger));

					// Blocks the Binder thread until handleMessage releases a permit.
					replySemaphore.acquire();
				}

				// If semaphore interrupted, reporting failure.
				catch (InterruptedException e) {
					// Takes the permit the handler still releases for this request.
					replySemaphore.acquireUninterruptibly();
					replyMessenger = null;
				}

				return replyMessenger;
			}
		}
	};

	/**
	 * Handler which creates the remote channel for the received client
	 * messenger
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == REPLY_MESSAGE) {
				// Runs on the handler's looper thread, not the Binder thread, so the channel is
				// built there.
				ChannelAdapter channelAdapter = new ChannelAdapter();
				RemoteChannel remoteChannel = new RemoteChannel(channelAdapter, null, null);

				remoteChannel.setActive(false);
				// msg.obj is the client messenger passed to connect.
				remoteChannel.setRemoteMessenger((Messenger) msg.obj);

				channelAdapter.setChannel(remoteChannel);

				replyMessenger = remoteChannel.getLocalMessenger();

				// Allows Binder call.
				replySemaphore.release();
			}
		}
	};

	// Used in Binder call to block Binder thread until initialization is done.
	private Semaphore replySemaphore = new Semaphore(0);

	// Used to assure that entire initialization is atomic
	private Object lock = new Object();

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent) */
	@Override
	public IBinder onBind(Intent bindIntent) {
		return binder;
	}

}
