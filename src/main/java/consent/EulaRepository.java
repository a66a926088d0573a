/*
 * Contract for watching, accepting and reading back the accepted EULA record.
 */
package consent;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.android.IAndroidApi;

public interface EulaRepository extends IAndroidApi {

  LiveData observe();

  void accept(EulaRecord eulaRecord);

  EulaRecord getAccepted();
}
