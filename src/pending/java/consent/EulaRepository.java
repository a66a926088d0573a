package consent;

import androidx.lifecycle.f0_2;

import app.locator.Service2;

/**
 * The shown adapter supports only observe and throws from the other two.
 */
public interface EulaRepository extends Service2 {

  f0_2 observe();

  void accept(EulaRecord eulaRecord);

  EulaRecord getAccepted();
}
