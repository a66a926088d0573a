/*
 * Immutable holder pairing an OkHttp client with a config provider, both fixed at construction and
 * exposed as public final fields; its companion object carries no state.
 */
package app.injection3;

import okhttp3.OkHttpClient;

import threading.ConfigProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppSettingsHolder {
   public static final app.injection3.AppSettingsHolder.Companion Companion = new app.injection3.AppSettingsHolder.Companion(null);
   /**
    * Despite the field name, this holds the HTTP client.
    */
   public final OkHttpClient context;
   public final ConfigProvider preferences;

   public AppSettingsHolder(OkHttpClient context, ConfigProvider preferences) {
      this.context = context;
      this.preferences = preferences;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The DefaultConstructorMarker argument is ignored, and the call site passes null.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
