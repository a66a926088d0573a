package threading;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The dispatcher of the ApplicationLauncher's application-wide scope, where FeatureManager runs the
 * features.
 */
public class ConfigProvider {
    public CoroutineDispatcher getDispatcher() {
        return Dispatchers.getDefault();
    }

    public CoroutineDispatcher getIo() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher getMain() {
        return Dispatchers.getMain();
    }
}
