/*
 * Pairs a current BaseCommand with a legacy ComplexCommand as an immutable value. Equality,
 * hashing and the text form all follow both fields. No command class overrides equals, so two
 * pairs match only when they hold the very same command objects.
 */
package app.command4;

import kotlin.jvm.internal.Intrinsics;

public final class PendingCommandCompat {
   public final PendingCommand.BaseCommand current;
   public final PendingCommand.ComplexCommand legacy;

   public PendingCommandCompat(PendingCommand.BaseCommand current, PendingCommand.ComplexCommand legacy) {
      this.current = current;
      this.legacy = legacy;
   }

   public final PendingCommand.BaseCommand getCurrent() {
      return this.current;
   }

   public final PendingCommand.ComplexCommand getLegacy() {
      return this.legacy;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise both fields must pass Intrinsics.areEqual.
      if (this != other) {
         if (!(other instanceof PendingCommandCompat)) {
            return false;
         }

         PendingCommandCompat compat = (PendingCommandCompat)other;
         if (!Intrinsics.areEqual(this.current, compat.current)) {
            return false;
         }

         if (!Intrinsics.areEqual(this.legacy, compat.legacy)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Combines the two hashes as current times 31 plus legacy, so pairs that compare equal also
      // hash alike.
      return this.current.hashCode() * 31 + this.legacy.hashCode();
   }

   @Override
   public String toString() {
      PendingCommand.BaseCommand current = this.current;
      return "PendingCommandCompat(current=" + current + ", legacy=" + this.legacy + ")";
   }
}
