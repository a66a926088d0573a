package input.state;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.input.InputManager;

import compose.ui.platform.u2_2;

import h4.t_2;

import q3.j5_2;
import q3.n2_2;

/**
 * Each observable field is a holder created once in the constructor. Setters replace the held
 * value, never the holder, which is why the fields can stay final.
 */
public final class InputState implements t_2 {

   public final n2_2 windowInfo;

   public final PackageManager packageManager;

   public final n2_2 locale;

   public final n2_2 fontFamily;

   public final n2_2 touchEnabled;

   public final n2_2 keyboardVisible;

   public final n2_2 hapticEnabled;

   public InputState(Context context, InputManager inputManager,
                     u2_2 windowInfo,
                     boolean isHapticEnabled) {
      this.packageManager = context.getPackageManager();

      this.windowInfo = j5_2.i(windowInfo, null, 2, null);

      this.locale = j5_2.i(t_2.b_2.d(t_2.b_2.b.b()), null, 2, null);
      this.fontFamily = j5_2.i(t_2.a_2.e(i4.a_2.d(inputManager)), null, 2, null);
      // Touch always starts disabled whatever the device; only setTouchEnabled changes it.
      this.touchEnabled = j5_2.i( Boolean.FALSE, null, 2, null);
      this.hapticEnabled = j5_2.i( isHapticEnabled, null, 2, null);

      this.keyboardVisible = j5_2.i( i4.a_2.a(inputManager), null, 2, null);
   }

   public void setTouchEnabled(boolean enabled) {
      touchEnabled.setValue(enabled);
   }

   public void setKeyboardVisible(boolean  visible) {
      keyboardVisible.setValue(visible);
   }

   public void setHapticEnabled(boolean enabled) {
      hapticEnabled.setValue(enabled);
   }

   public void setFontFamily(String fontFamilyName) {
      // Runs the name through the same conversion the constructor uses, so both paths store the
      // same kind of value.
      fontFamily.setValue(t_2.a_2.e(fontFamilyName));
   }

   public void setWindowInfo(u2_2 winfo) {
      windowInfo.setValue(winfo);
   }

   public void setLocale(String localeValue) {
      this.locale.setValue(t_2.b_2.d(localeValue));
   }
}
