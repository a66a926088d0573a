package app.di8;

import com.quanorix.core.application.universal.IsAppSetUpProvider;

import core.ApplicationInfo;
import core.LinkHandler;
import core.RemoteConfig;
import core.Settings;
import core.UpdateChecker;

import factories.ListenerFactory;

import app.flow2.FlowHelper;

import kotlin.Unit;

import di.providers.SourceModule;

import java.util.List;

import jq0.v_2;

import app.marker2.Listener;
import app.marker2.ListenerImpl;

import loading.ApplicationLoader;

import settings.SettingsProvider;

import setup.SetUpStatusProvider;

import util.Factories;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class ApplicationModule {
    /**
     * The loader argument is not used. declareApplicationModule creates its own ApplicationLoader.
     */
    public static final h01.a_2 createApplicationModule(ApplicationLoader loader) {
        return buildApplicationModule();
    }

    public static final h01.a_2 buildApplicationModule() {
        return p01.b_2.b(false, (builder) -> declareApplicationModule((h01.a_2) builder), 1, null);
    }

    public static Unit declareApplicationModule(h01.a_2 module) {
        // Created once per declaration and captured by the ApplicationInfo definition, so every
        // ApplicationInfo comes from load() on this same loader.
        ApplicationLoader loader = new ApplicationLoader();

        // The migration module is included before any of this module's own entries are declared.
        module.f(AppStateMigrationModule.provideModule(new SourceModule()));

        Function2 definition = (scope, parametersHolder) -> buildLoader(loader, (n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        c01.b_2 bean = new c01.b_2(qualifier, Reflection.getOrCreateKotlinClass(ApplicationInfo.class), null, definition, kind, secondaryTypes);
        f01.a_2 factory = new f01.a_2(bean);
        module.g(factory);
        p01.a_2.a(new c01.e_2(module, factory), Reflection.getOrCreateKotlinClass(ApplicationInfo.class));

        Function2 definition2 = (scope, parametersHolder) -> buildStubService((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier2 = l01.d_2.e.a();
        c01.d_2 kind2 = c01.d_2.Factory;
        List secondaryTypes2 = v_2.m();
        // ListenerImpl is the declared type, and the Listener interface is passed alongside it
        // below. The same pattern applies to SettingsProvider with Settings and to
        // IsAppSetUpProvider with SetUpStatusProvider.
        c01.b_2 bean2 = new c01.b_2(qualifier2, Reflection.getOrCreateKotlinClass(ListenerImpl.class), null, definition2, kind2, secondaryTypes2);
        f01.a_2 factory2 = new f01.a_2(bean2);
        module.g(factory2);
        p01.a_2.a(new c01.e_2(module, factory2), Reflection.getOrCreateKotlinClass(Listener.class));

        Function2 definition3 = (scope, parametersHolder) -> buildSettingsProvider((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier3 = l01.d_2.e.a();
        c01.d_2 kind3 = c01.d_2.Factory;
        List secondaryTypes3 = v_2.m();
        c01.b_2 bean3 = new c01.b_2(qualifier3, Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, definition3, kind3, secondaryTypes3);
        f01.a_2 factory3 = new f01.a_2(bean3);
        module.g(factory3);
        p01.a_2.a(new c01.e_2(module, factory3), Reflection.getOrCreateKotlinClass(Settings.class));

        // LinkHandler needs IsAppSetUpProvider, which is declared in the next entry. This order
        // works because the lookup runs only when the lambda is invoked.
        Function2 definition4 = (scope, parametersHolder) -> buildLinkHandler((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier4 = l01.d_2.e.a();
        c01.d_2 kind4 = c01.d_2.Factory;
        List secondaryTypes4 = v_2.m();
        c01.b_2 bean4 = new c01.b_2(qualifier4, Reflection.getOrCreateKotlinClass(LinkHandler.class), null, definition4, kind4, secondaryTypes4);
        f01.a_2 factory4 = new f01.a_2(bean4);
        module.g(factory4);
        // LinkHandler, RemoteConfig and UpdateChecker get no second type, so each is declared only
        // under its own class.
        new c01.e_2(module, factory4);

        Function2 definition5 = (scope, parametersHolder) -> buildApplicationSettings((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier5 = l01.d_2.e.a();
        c01.d_2 kind5 = c01.d_2.Factory;
        List secondaryTypes5 = v_2.m();
        c01.b_2 bean5 = new c01.b_2(qualifier5, Reflection.getOrCreateKotlinClass(IsAppSetUpProvider.class), null, definition5, kind5, secondaryTypes5);
        f01.a_2 factory5 = new f01.a_2(bean5);
        module.g(factory5);
        p01.a_2.a(new c01.e_2(module, factory5), Reflection.getOrCreateKotlinClass(SetUpStatusProvider.class));

        Function2 definition6 = (scope, parametersHolder) -> buildRemoteConfig((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier6 = l01.d_2.e.a();
        c01.d_2 kind6 = c01.d_2.Factory;
        List secondaryTypes6 = v_2.m();
        c01.b_2 bean6 = new c01.b_2(qualifier6, Reflection.getOrCreateKotlinClass(RemoteConfig.class), null, definition6, kind6, secondaryTypes6);
        f01.a_2 factory6 = new f01.a_2(bean6);
        module.g(factory6);
        new c01.e_2(module, factory6);

        Function2 definition7 = (scope, parametersHolder) -> buildUpdateChecker((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier7 = l01.d_2.e.a();
        c01.d_2 kind7 = c01.d_2.Factory;
        List secondaryTypes7 = v_2.m();
        c01.b_2 bean7 = new c01.b_2(qualifier7, Reflection.getOrCreateKotlinClass(UpdateChecker.class), null, definition7, kind7, secondaryTypes7);
        f01.a_2 factory7 = new f01.a_2(bean7);
        module.g(factory7);
        new c01.e_2(module, factory7);

        return Unit.INSTANCE;
    }

    public static final ApplicationInfo buildLoader(ApplicationLoader loader, n01.a_2 scope, j01.a_2 parametersHolder) {
        return loader.load();
    }

    /**
     * The ListenerFactory lookup and Factories.create run on every invocation, before the throw.
     */
    public static final ListenerImpl buildStubService(n01.a_2 scope, j01.a_2 parametersHolder) {
        Factories.create(scope.b(Reflection.getOrCreateKotlinClass(ListenerFactory.class), null, null));
        // no instance is ever returned from here
        throw null;
    }

    /**
     * Needs ApplicationInfo, which comes from loader.load() in the first entry.
     */
    public static final SettingsProvider buildSettingsProvider(n01.a_2 scope, j01.a_2 parametersHolder) {
        return new SettingsProvider((ApplicationInfo) scope.b(Reflection.getOrCreateKotlinClass(ApplicationInfo.class), null, null));
    }

    public static final LinkHandler buildLinkHandler(n01.a_2 scope, j01.a_2 parametersHolder) {
        return new LinkHandler((IsAppSetUpProvider) scope.b(Reflection.getOrCreateKotlinClass(IsAppSetUpProvider.class), null, null));
    }

    /**
     * Despite its name, this builds IsAppSetUpProvider, the type that LinkHandler asks for.
     */
    public static final IsAppSetUpProvider buildApplicationSettings(n01.a_2 scope, j01.a_2 parametersHolder) {
        return new IsAppSetUpProvider((FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }

    /**
     * RemoteConfig, UpdateChecker and IsAppSetUpProvider each take only FlowHelper.
     */
    public static final RemoteConfig buildRemoteConfig(n01.a_2 scope, j01.a_2 parametersHolder) {
        FlowHelper helper = (FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new RemoteConfig(helper);
    }

    public static final UpdateChecker buildUpdateChecker(n01.a_2 scope, j01.a_2 parametersHolder) {
        return new UpdateChecker((FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }
}
