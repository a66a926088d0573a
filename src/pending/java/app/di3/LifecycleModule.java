package app.di3;

import androidx.lifecycle.o0_2;
import androidx.lifecycle.w_2;

/**
 * Takes no inputs and keeps no instance between calls.
 */
public final class LifecycleModule {
  
  public final w_2 provideProcessLifecycleOwner(
  
  )
  {
    // Each call returns what o0_2.l1.a() yields.
    return o0_2.l1
      .a();
  }
  
}
