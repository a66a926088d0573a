package com.quanorix.commoncore.core;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

public class ProtectionService extends Service {

	// Binder returned to clients binding to this service
	public class ProtectionBinder extends Binder {
	}

	// Connection to CoreService
	private ServiceConnection coreConnection = new ServiceConnection() {

		/*
		 * (non-Javadoc)
		 * @see
		 * android.content.ServiceConnection#onServiceConnected(android.content
		 * .ComponentName, android.os.IBinder) */
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
		}

		/*
		 * (non-Javadoc)
		 * @see
		 * android.content.ServiceConnection#onServiceDisconnected(android.content
		 * .ComponentName) */
		@Override
		public void onServiceDisconnected(ComponentName className) {
			// Try to connect again.
			connectToCoreService();
		}
	};

	// This is the object that receives interactions from clients.
	private final ProtectionBinder binder = new ProtectionBinder();

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onCreate() */
	@Override
	public void onCreate() {
		// Connects before super.onCreate(). After a START_STICKY restart, onCreate runs again, so
		// the connection is re-established.
		connectToCoreService();
		super.onCreate();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent) */
	@Override
	public ProtectionBinder onBind(Intent intent) {
		// Every client gets the same binder instance.
		return binder;
	}

	// Starts and binds core service
	private void connectToCoreService() {
		Intent coreIntent = new Intent(this, CoreService.class);
		// Starting the service as well as binding keeps CoreService running after this binding
		// goes away. With BIND_AUTO_CREATE alone, its lifetime would follow the connection.
		startService(coreIntent);
		bindService(coreIntent, coreConnection, Context.BIND_AUTO_CREATE);
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int) */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate this service after it is killed.
		return START_STICKY;
	}

}
