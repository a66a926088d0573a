/*
 * Runs delayed runnables on the main looper through one shared Handler.
 */
package work.internal;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import compat.HandlerFactory;

import scheduling.RunnableScheduler;

public class HandlerScheduler implements RunnableScheduler {

	public final Handler handler = HandlerFactory.createAsync(Looper.getMainLooper());


	@Override
	public void scheduleWithDelay( long delayMillis, @NonNull Runnable runnable ) {
		handler.postDelayed( runnable, delayMillis );
	}

	@Override
	public void cancel( @NonNull Runnable runnable ) {
		// Removes every pending post of this same runnable instance, not just the most recent one.
		handler.removeCallbacks( runnable );
	}
}
