package consent;

import androidx.lifecycle.LiveData;

import app.locator.Service2;

/**
 * The shown adapter supports only observe and throws from the other two.
 */
public interface EulaRepository extends Service2 {

  LiveData observe();

  void accept(EulaRecord eulaRecord);

  EulaRecord getAccepted();
}
