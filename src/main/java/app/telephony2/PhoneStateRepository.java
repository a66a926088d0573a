/*
 * Chooses one telephony change stream by platform level and exposes it as a single shared stream
 * delivered on the Android main thread, so every caller of getStates sees the same Unit change
 * signals.
 */
package app.telephony2;

import android.os.Build;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;

import com.quanorix.framework.android.IAndroidApi;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PhoneStateRepository implements IAndroidApi
{
    public PhoneStateRepository(ServiceStateMonitor monitor, DataStateMonitor dataMonitor)
    {
        Observable source;
        
        // From API level S (31) the data stream is used through throttleLatest: a burst of changes
        // emits the first one at once, then at most one per 5-second window, always the latest.
        // Older levels use the unthrottled service-state stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            source = dataMonitor.asObservable().throttleLatest(
                (long)5,
                TimeUnit.SECONDS
            );
        }
        else
        {
            source = monitor.asObservable();
        }
        
        this.source = source;
        // share lets all subscribers reuse one upstream subscription. The platform listener is
        // registered on the first subscribe and removed after the last one disposes.
        states = this.source.observeOn(AndroidSchedulers.mainThread()).share();
    }
    
    public final Observable getStates()
    {
        return states;
    }
    
    
    public final Observable source;
    public final Observable states;
    
    
    public static final class Companion
    {
        public Companion()
        {
        }
        
        
        public Companion(DefaultConstructorMarker constructorMarker)
        {
            this();
        }
    }
    
    
    public static final Companion Companion = new Companion(null);
}
