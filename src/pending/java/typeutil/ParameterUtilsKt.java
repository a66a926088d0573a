package typeutil;

import hr0.l_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects parameters of callables by their kind.
 */
public abstract class ParameterUtilsKt {

  /**
   * Returns all context parameters of the given [callable].
   */
  public static final List contextParameters(hr0.c_2 callable) {
    // Keeps the order of callable.j(), and returns an empty list when there are no context
    // parameters.
    var parameters = callable.j();
    var result = new ArrayList();

    for (var element : parameters) {
      if (((l_2) element).g() == l_2.a_2.CONTEXT) {
        result.add(element);
      }
    }

    return result;
  }

  /**
   * Returns the extension receiver parameter of the given [callable],
   * or null if there is none or more than one.
   */
  public static final l_2 extensionReceiver(hr0.c_2 callable) {
    // found is kept apart from receiver because receiver goes back to null on a second match.
    // Breaking out then stops a later match from setting it again.
    var receiver = (l_2) null;
    var found = false;

    for (var element : callable.j()) {
      if (((l_2) element).g() == l_2.a_2.EXTENSION_RECEIVER) {
        if (found) {
          receiver = null;
          break;
        }

        receiver = (l_2) element;
        found = true;
      }
    }

    return receiver;
  }

  /**
   * Returns all value parameters of the given [callable].
   */
  public static final List valueParameters(hr0.c_2 callable) {
    // Keeps the order of callable.j(), and returns an empty list when there are no value
    // parameters.
    var parameters = callable.j();
    var result = new ArrayList();

    for (var element : parameters) {
      if (((l_2) element).g() == l_2.a_2.VALUE) {
        result.add(element);
      }
    }

    return result;
  }
}
