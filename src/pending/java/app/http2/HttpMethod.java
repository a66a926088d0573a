/*
 * Represents an HTTP method as a value object that wraps its name string, with shared constants
 * for common methods. Equality, hashing and toString all depend on that string alone, so new
 * HttpMethod("GET") equals the GET constant. All constants are created once in the static
 * initializer, and STANDARD_METHODS is built from them there.
 */
package app.http2;

import java.util.List;

public final class HttpMethod {
   public static final HttpMethod.Companion Companion;
   public static final HttpMethod GET;
   public static final HttpMethod POST;
   public static final HttpMethod PUT;
   public static final HttpMethod PATCH;
   public static final HttpMethod DELETE;
   public static final HttpMethod HEAD;
   public static final HttpMethod OPTIONS;
   public static final HttpMethod TRACE;
   public static final HttpMethod QUERY;
   /**
    * Holds GET, POST, PUT, PATCH, DELETE, HEAD and OPTIONS in that order; TRACE and QUERY are
    * created but are not in this list.
    */
   public static final List<HttpMethod> STANDARD_METHODS;
   public final String value;

   static {
      HttpMethod.Companion companion = new HttpMethod.Companion(null);

      Companion = companion;
      GET = new HttpMethod("GET");
      POST = new HttpMethod("POST");
      PUT = new HttpMethod("PUT");
      PATCH = new HttpMethod("PATCH");
      DELETE = new HttpMethod("DELETE");
      HEAD = new HttpMethod("HEAD");
      OPTIONS = new HttpMethod("OPTIONS");
      TRACE = new HttpMethod("TRACE");
      QUERY = new HttpMethod("QUERY");
      // This runs after the constants above are assigned, so the list holds the same instances
      // that the fields hold.
      STANDARD_METHODS = kotlin.collections.CollectionsKt.listOf(new HttpMethod[]{GET, POST, PUT, PATCH, DELETE, HEAD, OPTIONS});
   }

   public HttpMethod(String value) {
      super();
      this.value = value;
   }

   public final String getValue() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HttpMethod)) {
         return false;
      } else {
         HttpMethod otherMethod = (HttpMethod)other;
         // The comparison is null-aware and case-sensitive, so a method named "get" does not equal
         // GET.
         return kotlin.jvm.internal.Intrinsics.areEqual(this.value, otherMethod.value);
      }
   }

   @Override
   public int hashCode() {
      // Uses the same single field as equals, so equal methods always hash alike.
      return this.value.hashCode();
   }

   @Override
   public String toString() {
      return this.value;
   }

   public static final class Companion {
      public Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
