/*
 * Record of one module's id, state, version code, revision, packed release date and version text.
 * The date is a single int that getDay, getMonth and getYear unpack, and toString and
 * getVersionName format the text around it.
 */
package app.modules4;

import app.config6.NullSafeStrings;
import app.guard.ComponentId;
import com.quanorix.utilities.StringUtils;

import java.util.Calendar;

public class ModuleVersion {
   /**
    * Sentinel for a failed lookup; callers test for it by reference, so an equal new instance
    * would not be recognized.
    */
   public static final ModuleVersion UNKNOWN = new ModuleVersion(ComponentId.UNKNOWN, 0, 0, 0, 0, "");
   public final int packedDate;
   public final ComponentId module;
   public final int revision;
   public final int state;
   public final int versionCode;
   public String versionText;

   public ModuleVersion(ComponentId module, int state, int versionCode, int revision, int packedDate, String versionText) {
      this.module = module;
      this.state = state;
      this.versionCode = versionCode;
      this.revision = revision;
      this.packedDate = packedDate;
      this.versionText = versionText;
   }

   // packedDate layout: years since 1970 above bit 16, month in bits 8-15, day in bits 0-7
   public final int getDay() {
      return this.packedDate & 255;
   }

   public final int getMonth() {
      return this.packedDate >> 8 & 255;
   }

   public final int getYear() {
      return (this.packedDate >> 16) + 1970;
   }

   public int getModuleId() {
      return this.module.getValue();
   }

   public int getState() {
      return this.state;
   }

   public ComponentId getModule() {
      return this.module;
   }

   public int getVersionCode() {
      return this.versionCode;
   }

   /**
    * Strips everything from the first "(" to the last ")" and trims, e.g. "1.2 (beta)" gives
    * "1.2".
    */
   public String getVersionName() {
      return this.getFullVersion().replaceAll("\\(.*\\)", "").trim();
   }

   /**
    * Only date fields are set, so the current time of day and default time zone from
    * Calendar.getInstance() carry into the result; the month is shifted to Calendar's 0-based
    * form.
    */
   public int getTimestamp() {
      Calendar calendar = Calendar.getInstance();
      calendar.set(this.getYear(), this.getMonth() - 1, this.getDay());
      return (int)(calendar.getTimeInMillis() / 1000L);
   }

   public final String getFullVersion() {
      return NullSafeStrings.nullToEmpty(this.versionText);
   }

   /**
    * Text already ending in a parenthesized part is returned unchanged; otherwise the trimmed text
    * gets the year, two-digit month and two-digit day appended in parentheses.
    */
   @Override
   public String toString() {
      String text;
      if (this.getFullVersion().matches(".*\\(.*\\)")) {
         text = this.getFullVersion();
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.getFullVersion().trim());
         builder.append(" (");
         builder.append(this.getYear());
         builder.append(StringUtils.format("%02d", this.getMonth()));
         builder.append(StringUtils.format("%02d", this.getDay()));
         builder.append(")");
         text = builder.toString();
      }

      return text;
   }
}
