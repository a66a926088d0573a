/*
 * Builds messages from a template by replacing each "%s" in turn with an argument's string form,
 * without ever failing on an argument's toString(). lenientFormat walks the template and turns
 * every argument into text through lenientToString. When toString() throws, that method logs a
 * warning and returns a class-and-identity-hash description instead.
 */
package support;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class LenientFormat {

  public static String lenientFormat(String template, Object... args) {
    final int argsLength = args.length;
    final int templateLength = template.length();
    final StringBuilder sb = new StringBuilder(templateLength + argsLength * 16);
    int templateStart = 0;
    int i = 0;
    int placeholderStart;
    // Stops when either the arguments or the placeholders run out. For example, template "a%sb"
    // with args (1, 2) gives "a1b [2]".
    while ((i < args.length) && ((placeholderStart = template.indexOf("%s", templateStart)) != -1)) {
      sb.append(template, templateStart, placeholderStart);
      sb.append(lenientToString(args[i++]));
      templateStart = placeholderStart + 2;
    }
    sb.append(template, templateStart, template.length());
    // Arguments without a placeholder are appended in square brackets.
    if (i < args.length) {
      sb.append(" [").append(lenientToString(args[i++]));
      while (i < args.length) {
        sb.append(", ").append(lenientToString(args[i++]));
      }
      sb.append(']');
    }
    return sb.toString();
  }

  public static String lenientToString(Object o) {
    if (o == null) {
      return "null";
    }
    try {
      return o.toString();
    } catch (Exception e) {
      // Default toString() behavior - see Object.toString()
      String objectToString =
          o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
      Logger.getLogger("com.google.common.base.Strings")
          .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for " + objectToString, e);
      // Returns a marker instead of rethrowing, so the whole message is still produced.
      return "<" + objectToString + " threw " + e.getClass().getName() + ">";
    }
  }
}
