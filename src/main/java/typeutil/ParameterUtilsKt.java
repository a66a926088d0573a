package typeutil;

import kotlin.reflect.KParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects parameters of callables by their kind.
 */
public abstract class ParameterUtilsKt {

  /**
   * Returns all context parameters of the given [callable].
   */
  public static final List contextParameters(kotlin.reflect.KCallable callable) {
    // Keeps the order of callable.j(), and returns an empty list when there are no context
    // parameters.
    var parameters = callable.getParameters();
    var result = new ArrayList();

    for (var element : parameters) {
      if (((KParameter) element).getKind() == KParameter.Kind.CONTEXT) {
        result.add(element);
      }
    }

    return result;
  }

  /**
   * Returns the extension receiver parameter of the given [callable],
   * or null if there is none or more than one.
   */
  public static final KParameter extensionReceiver(kotlin.reflect.KCallable callable) {
    // found is kept apart from receiver because receiver goes back to null on a second match.
    // Breaking out then stops a later match from setting it again.
    var receiver = (KParameter) null;
    var found = false;

    for (var element : callable.getParameters()) {
      if (((KParameter) element).getKind() == KParameter.Kind.EXTENSION_RECEIVER) {
        if (found) {
          receiver = null;
          break;
        }

        receiver = (KParameter) element;
        found = true;
      }
    }

    return receiver;
  }

  /**
   * Returns all value parameters of the given [callable].
   */
  public static final List valueParameters(kotlin.reflect.KCallable callable) {
    // Keeps the order of callable.j(), and returns an empty list when there are no value
    // parameters.
    var parameters = callable.getParameters();
    var result = new ArrayList();

    for (var element : parameters) {
      if (((KParameter) element).getKind() == KParameter.Kind.VALUE) {
        result.add(element);
      }
    }

    return result;
  }
}
