package com.quanorix.commoncore.androidapi.wifi;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The security types of the Wi-Fi networks the device connected to; one instance per process.
 */
@Database(entities = {WifiSecurityTypeEntity.class}, version = 1, exportSchema = false)
public abstract class ConnectedWifiDatabase extends RoomDatabase {
    public static ConnectedWifiDatabase s_instance;

    public static synchronized ConnectedWifiDatabase getInstance(Context context) {
        if (s_instance == null) {
            s_instance = Room.databaseBuilder(context.getApplicationContext(), ConnectedWifiDatabase.class, "connected_wifi.db").build();
        }
        return s_instance;
    }

    public abstract WifiSecurityTypeDao getDao();
}
