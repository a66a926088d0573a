/*
 * Reports native modules' version and state by querying a native command executor, and finds which
 * modules are present by scanning file names in a storage directory. Each query sends the module's
 * numeric id as parameter 0 with a command code, blocks for the reply and turns it into a
 * ModuleVersion, or the shared ModuleVersion.UNKNOWN on failure. getInstalledModules combines the
 * scan with both query codes, and observeModules runs it off the main thread.
 */
package app.modules4;

import app.charsets.PatternMatch;
import app.charsets.ValidationRule;
import app.command2.NativeCallResult;
import app.command2.NativeCommandExecutor;
import app.guard.ComponentId;
import com.quanorix.framework.android.IAndroidApi;
import com.quanorix.logger.loggerv2.Logger;
import com.quanorix.logger.Type;
import app.mainthread.MainScheduler;
import app.reactive.AsyncResult;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ModuleRepository implements IAndroidApi {
    /**
     * Group 1 is the numeric id, e.g. "em005_64.dat" gives 5; a name with "a" before the bit
     * width, such as "em005_a64.dat", does not match.
     */
    public static final ValidationRule MODULE_FILE_PATTERN = new ValidationRule("em(\\d+)_(32|64).dat");
    public final javax.inject.Provider appMonitorProvider;
    public final File modulesDir;

    public ModuleRepository(javax.inject.Provider appMonitorProvider, File storageDir) {
        this.appMonitorProvider = appMonitorProvider;
        this.modulesDir = storageDir;
    }

    public ModuleVersion getModuleInfo(ComponentId componentId) {
        return requestModuleInfo(1003, componentId);
    }

    public ModuleVersion getLocalModuleInfo(ComponentId componentId) {
        return requestModuleInfo(1002, componentId);
    }

    /**
     * For each id found on disk, the code-1003 result is used if it is not UNKNOWN and has state
     * 0, otherwise the code-1002 result under the same test; ids mapping to ComponentId.UNKNOWN or
     * failing both are left out, and order follows the HashSet.
     */
    public List<ModuleVersion> getInstalledModules() {
        ArrayList<ModuleVersion> arrayList = new ArrayList<>();
        for (Integer num : findInstalledModuleIds()) {
            ComponentId fromValue = ComponentId.fromValue(num);
            if (fromValue != ComponentId.UNKNOWN) {
                ModuleVersion moduleInfo = getModuleInfo(fromValue);
                if (moduleInfo != ModuleVersion.UNKNOWN && moduleInfo.getState() == 0) {
                    arrayList.add(moduleInfo);
                } else {
                    ModuleVersion localModuleInfo = getLocalModuleInfo(fromValue);
                    if (localModuleInfo != ModuleVersion.UNKNOWN && localModuleInfo.getState() == 0) {
                        arrayList.add(localModuleInfo);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * The scan and blocking native calls run on the io scheduler; results are delivered through
     * MainScheduler.
     */
    public AsyncResult observeModules() {
        return AsyncResult.fromCallable(this::getInstalledModules).subscribeOn(Schedulers.io()).observeOn(MainScheduler.instance());
    }

    /**
     * await() blocks the calling thread until the native reply arrives.
     */
    public final ModuleVersion requestModuleInfo(int code, ComponentId componentId) {
        return (ModuleVersion) ((NativeCommandExecutor) this.appMonitorProvider.get()).newRequestBuilder().withInt(0, componentId.getValue()).send(code).map(result -> this.parseModuleResult(componentId, (NativeCallResult) result)).await();
    }

    public final ModuleVersion parseModuleResult(ComponentId componentId, NativeCallResult callResult) {
        return buildModuleInfo(componentId, callResult);
    }

    public final Set<Integer> findInstalledModuleIds() {
        HashSet<Integer> hashSet = new HashSet<>();
        File[] listFiles = this.modulesDir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                PatternMatch match = MODULE_FILE_PATTERN.find(file.getName());
                if (match != null) {
                    hashSet.add(Integer.valueOf(Integer.parseInt((String) match.getGroupValues().get(1))));
                }
            }
        }
        return hashSet;
    }

    /**
     * Reply keys map as 5 to state, 2 to versionCode, 1 to revision, 3 to packedDate and 4 to
     * version text, defaulting to 0 or "" when absent. A failed call is logged with its error code
     * and yields the UNKNOWN singleton, which callers test by reference.
     */
    public final ModuleVersion buildModuleInfo(ComponentId componentId, NativeCallResult callResult) {
        ModuleVersion moduleVersion = ModuleVersion.UNKNOWN;
        if (callResult.isSuccess()) {
            return new ModuleVersion(componentId, callResult.getParams().getInt(5, 0), callResult.getParams().getInt(2, 0), callResult.getParams().getInt(1, 0), callResult.getParams().getInt(3, 0), callResult.getParams().getStringWithDefault(4, ""));
        }
        Logger.asType(Type.VERBOSE).set("module", componentId.getValue()).set("errorCode", callResult.getCode()).log("024d21fae95c1bf66e552ea80811fe4beb669b26f584cd83e93afe61fa4122bf");
        return moduleVersion;
    }
}
