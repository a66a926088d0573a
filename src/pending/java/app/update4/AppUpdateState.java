/*
 * Models how the app was started relative to its previous version: as a restart, as a first
 * launch, or after an update between two versions. The two fieldless states each expose a shared
 * INSTANCE, and any two objects of the same one of these classes compare equal. Updated carries
 * the two version numbers as ints and hands formatting, hashing and comparison of them to
 * AppVersion. Callers branch on the concrete subclass to decide which case applies.
 */
package app.update4;

import version.AppVersion;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppUpdateState {

   // Constructor taking an unused marker argument, as generated for Kotlin classes.
   public AppUpdateState(DefaultConstructorMarker marker) {
      // The marker is ignored, so subclasses pass null and end up in the no-argument constructor.
      this();
   }

   public AppUpdateState() {
   }

   public static final class Restarted extends AppUpdateState {


      /**
       * Shared instance; objects created with the public constructor still compare equal to it.
       */
      public static final AppUpdateState.Restarted INSTANCE = new AppUpdateState.Restarted();

      public Restarted() {
         super(null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         // The class has no fields, so any other Restarted counts as equal.
         if (!(other instanceof AppUpdateState.Restarted)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         // A fixed hash keeps all equal Restarted objects in the same hash bucket.
         return 175871520;
      }

      @Override
      public String toString() {
         return "Restarted";
      }
   }

   public static final class StartedForFirstTime extends AppUpdateState {


      public static final AppUpdateState.StartedForFirstTime INSTANCE = new AppUpdateState.StartedForFirstTime();

      public StartedForFirstTime() {
         super(null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         }
         if (!(other instanceof AppUpdateState.StartedForFirstTime)) {
            return false;
         }
         return true;
      }

      @Override
      public int hashCode() {
         return -144056665;
      }

      @Override
      public String toString() {
         return "StartedForFirstTime";
      }
   }

   public static final class Updated extends AppUpdateState {

      /**
       * Stored as raw ints and interpreted only through AppVersion.
       */
      public final int fromVersion;
      public final int toVersion;

      public Updated(int fromVersion, int toVersion) {
         super(null);
         this.fromVersion = fromVersion;
         this.toVersion = toVersion;
      }

      public Updated(int fromVersion, int toVersion, DefaultConstructorMarker marker) {
         this(fromVersion, toVersion);
      }

      public final int getFromVersion() {
         return this.fromVersion;
      }

      public final int getToVersion() {
         return this.toVersion;
      }

      @Override
      public String toString() {
         String fromText = AppVersion.asString(this.fromVersion);
         String toText = AppVersion.asString(this.toVersion);
         return "Updated(fromVersion=" + fromText + ", toVersion=" + toText + ")";
      }

      @Override
      public int hashCode() {
         // The 31 weighting makes fields order-sensitive: if AppVersion.hash gave 2 and 3, the
         // result is 2*31+3 = 65.
         return AppVersion.hash(this.fromVersion) * 31 + AppVersion.hash(this.toVersion);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AppUpdateState.Updated)) {
            return false;
         } else {
            AppUpdateState.Updated that = (AppUpdateState.Updated)other;
            // toVersion is compared only once fromVersion matches.
            if (!AppVersion.areEqual(this.fromVersion, that.fromVersion)) {
               return false;
            } else {
               return AppVersion.areEqual(this.toVersion, that.toVersion);
            }
         }
      }
   }
}
