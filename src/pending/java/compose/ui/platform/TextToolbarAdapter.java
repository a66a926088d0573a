/*
 * Adapts a u0_2 to g2_2: c() forwards to c(), and d() forwards to b().
 */
package compose.ui.platform;

import compose.ui.platform.g2_2;

import editor.input.u0_2;

public final class TextToolbarAdapter implements g2_2 {

   public final u0_2 delegate;

   public TextToolbarAdapter(u0_2 delegate) {
      this.delegate = delegate;
   }

   @Override
   public void c() {
      delegate.c();
   }

   @Override
   public void d() {
      delegate.b();
   }
}
