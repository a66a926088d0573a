package input.state;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.input.InputManager;

import compose.ui.platform.u2_2;

import h4.t_2;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;

/**
 * Keeps input settings in Compose snapshot MutableState objects, so composition that reads them
 * updates when a setter writes a new value. The constructor seeds each state from the context, the
 * InputManager, the window info and the haptic flag. Each setter replaces one state's value.
 */
public final class InputState implements t_2 {

   public final MutableState windowInfo;

   public final PackageManager packageManager;

   public final MutableState locale;

   public final MutableState fontFamily;

   public final MutableState touchEnabled;

   public final MutableState keyboardVisible;

   public final MutableState hapticEnabled;

   public InputState(Context context, InputManager inputManager,
                     u2_2 windowInfo,
                     boolean isHapticEnabled) {
      this.packageManager = context.getPackageManager();

      // windowInfo keeps the given object as it is, and setWindowInfo replaces it later.
      this.windowInfo = SnapshotStateKt.i(windowInfo, null, 2, null);

      // The locale starts from the value given by t_2.b_2.b.b(), passed through the same t_2.b_2.d
      // wrapping that setLocale uses.
      this.locale = SnapshotStateKt.i(t_2.b_2.d(t_2.b_2.b.b()), null, 2, null);
      // The constructor and setFontFamily both pass their values through t_2.a_2.e before storing
      // them.
      this.fontFamily = SnapshotStateKt.i(t_2.a_2.e(i4.a_2.d(inputManager)), null, 2, null);
      // touchEnabled always starts false, whatever the device reports. Only setTouchEnabled
      // changes it.
      this.touchEnabled = SnapshotStateKt.mutableStateOf$default( Boolean.FALSE, null, 2, null);
      this.hapticEnabled = SnapshotStateKt.mutableStateOf$default( isHapticEnabled, null, 2, null);

      // keyboardVisible starts from the InputManager through i4.a_2.a and changes later only
      // through setKeyboardVisible.
      this.keyboardVisible = SnapshotStateKt.i( i4.a_2.a(inputManager), null, 2, null);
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
      fontFamily.setValue(t_2.a_2.e(fontFamilyName));
   }

   public void setWindowInfo(u2_2 winfo) {
      windowInfo.setValue(winfo);
   }

   public void setLocale(String localeValue) {
      this.locale.setValue(t_2.b_2.d(localeValue));
   }
}
