/*
 * Builds a list holding one entry, the device ID read from the TelephonyInfo dependency, which is
 * looked up by class through the component base class.
 */
package device2;

import app.inject2.ActiveComponent;
import app.scheduler.DelayedDispatcher;

import java.util.ArrayList;
import java.util.List;

public class ItemListScreen extends ActiveComponent implements DelayedDispatcher {
    public List buildItemList() {
        ArrayList arrayList = new ArrayList();
        if (arrayList.isEmpty()) {
            arrayList.add(((TelephonyInfo) getDependency(TelephonyInfo.class)).getDeviceId());
        }
        return arrayList;
    }
}
