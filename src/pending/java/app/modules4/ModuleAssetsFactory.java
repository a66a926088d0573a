/*
 * Supplies ModuleAssets objects for dependency injection: create() wraps the asset manager,
 * architecture and CPU info providers, and get() resolves them and forwards the values to
 * newInstance, which calls the ModuleAssets constructor.
 */
package app.modules4;

import android.content.res.AssetManager;

import app.cpu.CpuInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import com.quanorix.commoncore.androidapi.DeviceInfo;

/**
 * Each get() resolves all three providers and builds a fresh ModuleAssets, so asset-name caches
 * are not shared between instances.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModuleAssetsFactory implements Factory<ModuleAssets> {
    /**
     * The providers are held unresolved and read only inside get(), so each call takes whatever
     * value a provider yields at that moment.
     */
    public final Provider<AssetManager> assetManagerProvider;
    public final Provider<DeviceInfo.Architecture> deviceProvider;
    public final Provider<CpuInfo> cpuInfoProvider;

    public ModuleAssetsFactory(Provider<AssetManager> assetManagerProvider, Provider<DeviceInfo.Architecture> deviceProvider, Provider<CpuInfo> cpuInfoProvider) {
        this.assetManagerProvider = assetManagerProvider;
        this.deviceProvider = deviceProvider;
        this.cpuInfoProvider = cpuInfoProvider;
    }

    @Override
    public ModuleAssets get() {
        // ModuleAssets dereferences each value only later (listAssets uses the asset manager,
        // isLib64Bit the architecture and CPU info), so a null from a provider fails at first use,
        // not here.
        return newInstance(this.assetManagerProvider.get(), this.deviceProvider.get(), this.cpuInfoProvider.get());
    }

    /**
     * Builds the factory only; no provider is resolved until get() runs.
     */
    public static ModuleAssetsFactory create(Provider<AssetManager> assetManagerProvider, Provider<DeviceInfo.Architecture> deviceProvider, Provider<CpuInfo> cpuInfoProvider) {
        return new ModuleAssetsFactory(assetManagerProvider, deviceProvider, cpuInfoProvider);
    }

    /**
     * Arguments are passed by position; the CpuArch lands in the field named device.
     */
    public static ModuleAssets newInstance(AssetManager assetManager, DeviceInfo.Architecture cpuArch, CpuInfo cpuInfo) {
        return new ModuleAssets(assetManager, cpuArch, cpuInfo);
    }
}
