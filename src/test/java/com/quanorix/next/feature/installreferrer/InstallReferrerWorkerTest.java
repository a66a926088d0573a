package com.quanorix.next.feature.installreferrer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.common.util.concurrent.ListenableFuture;
import install.referrer.di.InstallReferrerReaderFactory;
import install.referrer.di.InstallReferrerWorkerCreator;
import install.referrer.di.InstallReferrerWorkerFactory;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerWorkerTest {
    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";

    @Test
    public void workerBuiltByItsFactoryReturnsTheStoresReferrer() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // A Play store new enough for the referrer service, which answers with a campaign.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(context.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName(store.packageName,
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", "utm_source=store&utm_campaign=spring");
                return answer;
            }
        };
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setComponent(service), service, binder);

        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, 0, Executors.newSingleThreadExecutor(),
                Dispatchers.getDefault(), null, null, null, null);
        ListenableWorker worker = new InstallReferrerWorkerFactory(InstallReferrerWorkerCreator.create(
                InstallReferrerReaderFactory.create(() -> context))).create(context, params);
        ListenableFuture<ListenableWorker.Result> result = worker.startWork();
        // The service connection is handed over on the main looper.
        for (int i = 0; i < 500 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertEquals(ListenableWorker.Result.success(new Data.Builder()
                .putString(InstallReferrerWorker.KEY_REFERRER, "utm_source=store&utm_campaign=spring").build()), result.get());
    }
}
