package app.di8;

import c01.b_2;
import c01.e_2;

import com.quanorix.core.pushmessaging.universal.PushRegistrationProvider;

import app.flow2.FlowHelper;

import kotlin.Unit;

import java.util.List;

import jq0.v_2;

import push.PushRegistrar;
import push.PushTokenRepository;

import app.factory.InstanceProvider;
import pushsetup.PushMessagingProvider;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Reflection;

public abstract class PushMessagingModule {
    /**
     * The provider argument is not used. The module is built the same way on every call.
     */
    public static final h01.a_2 createPushModule(PushMessagingProvider provider) {
        return buildPushModule();
    }

    public static final h01.a_2 buildPushModule() {
        return p01.b_2.b(false, (builder) -> declarePushModule((h01.a_2) builder), 1, null);
    }

    public static Unit declarePushModule(h01.a_2 module) {
        // The adapter module is included here. createAdapterModule ignores the InstanceProvider
        // passed in and makes its own.
        module.f(AdapterModule.createAdapterModule(new InstanceProvider()));

        Function2 definition = (scope, parametersHolder) -> buildPushRegistrar((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier = l01.d_2.e.a();
        c01.d_2 kind = c01.d_2.Factory;
        List secondaryTypes = v_2.m();
        b_2 bean = new b_2(qualifier, Reflection.getOrCreateKotlinClass(PushRegistrar.class), null, definition, kind, secondaryTypes);
        f01.a_2 factory = new f01.a_2(bean);
        module.g(factory);
        // The result is discarded and no second type is passed, so each of these three entries is
        // declared only under its own class.
        new e_2(module, factory);

        Function2 definition2 = (scope, parametersHolder) -> buildPushMessagingService((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier2 = l01.d_2.e.a();
        c01.d_2 kind2 = c01.d_2.Factory;
        List secondaryTypes2 = v_2.m();
        b_2 bean2 = new b_2(qualifier2, Reflection.getOrCreateKotlinClass(PushRegistrationProvider.class), null, definition2, kind2, secondaryTypes2);
        f01.a_2 factory2 = new f01.a_2(bean2);
        module.g(factory2);
        new e_2(module, factory2);

        Function2 definition3 = (scope, parametersHolder) -> buildPushTokenRepository((n01.a_2) scope, (j01.a_2) parametersHolder);

        k01.c_2 qualifier3 = l01.d_2.e.a();
        c01.d_2 kind3 = c01.d_2.Factory;
        List secondaryTypes3 = v_2.m();
        b_2 bean3 = new b_2(qualifier3, Reflection.getOrCreateKotlinClass(PushTokenRepository.class), null, definition3, kind3, secondaryTypes3);
        f01.a_2 factory3 = new f01.a_2(bean3);
        module.g(factory3);
        new e_2(module, factory3);

        return Unit.INSTANCE;
    }

    /**
     * All three push entries depend on FlowHelper alone, and each builder fetches it separately.
     */
    public static final PushRegistrar buildPushRegistrar(n01.a_2 scope, j01.a_2 parametersHolder) {
        FlowHelper helper = (FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new PushRegistrar(helper);
    }

    public static final PushRegistrationProvider buildPushMessagingService(n01.a_2 scope, j01.a_2 parametersHolder) {
        FlowHelper helper = (FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null);
        return new PushRegistrationProvider(helper);
    }

    public static final PushTokenRepository buildPushTokenRepository(n01.a_2 scope, j01.a_2 parametersHolder) {
        return new PushTokenRepository((FlowHelper) scope.b(Reflection.getOrCreateKotlinClass(FlowHelper.class), null, null));
    }
}
