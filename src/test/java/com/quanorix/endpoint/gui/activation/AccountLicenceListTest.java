package com.quanorix.endpoint.gui.activation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorix.activationcore.newlicensing.entities.ECPLicenseDescriptor;
import com.quanorix.commoncore.androidapi.Tools;
import com.quanorix.commontools.common.property.EcpProperty;
import com.quanorix.endpoint.R;
import com.quanorix.endpoint.core.entities.LicenseContainer;
import com.quanorix.endpoint.core.entities.LicensePool;
import com.quanorix.framework.android.UiThreadHandler;
import com.quanorix.framework.components.ApplicationComponentsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The business account's licence list (job I2): the account's licence pools as the account module
 * hands them to the page; a container shared by pools is listed once, and pools without licences
 * leave the list empty.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLicenceListTest {

    static LicensePool pool(String id, String company) {
        LicensePool pool = new LicensePool(id);
        pool.addContainer(new LicenseContainer("Account", LicenseContainer.ContainerType.BUSINESS_ACCOUNT, pool));
        pool.addContainer(new LicenseContainer(company, LicenseContainer.ContainerType.COMPANY, pool));
        pool.addLicense(ECPLicenseDescriptor.parseFromPool(EcpProperty.EMPTY_PROPERTY, id));
        return pool;
    }

    static List<String> rows(View page) {
        List<String> rows = new ArrayList<>();
        ViewGroup list = page.findViewById(R.id.listView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.txtThirdLine);
            if (text != null) {
                rows.add(text.getText().toString());
            }
        }
        return rows;
    }

    ChooseLicenseFromBusinessAccountPageFragment showPage(View[] page) {
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager.getInstance().setCurrentContext(RuntimeEnvironment.getApplication());
        ApplicationComponentsManager.getInstance().registerAndroidApiComponent(Tools.class, new Tools());
        ApplicationComponentsManager.getInstance().registerAndroidApiComponent(UiThreadHandler.class, new UiThreadHandler());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        page[0] = LayoutInflater.from(host).inflate(R.layout.activation_licences_page, null);
        host.setContentView(page[0]);
        ChooseLicenseFromBusinessAccountPageFragment fragment = new ChooseLicenseFromBusinessAccountPageFragment();
        fragment.bindToView(page[0]);
        return fragment;
    }

    @Test
    public void twoPoolsOfOneAccountListTheAccountOnceAndBothCompanies() {
        View[] page = new View[1];
        ChooseLicenseFromBusinessAccountPageFragment fragment = showPage(page);

        fragment.setLicensePools(Arrays.asList(pool("pool-1", "Alpha Ltd"), pool("pool-2", "Beta Ltd")));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> rows = rows(page[0]);
        assertEquals(5, rows.size());
        assertEquals("Alpha Ltd", rows.get(1));
        assertEquals("Beta Ltd", rows.get(3));
    }

    @Test
    public void poolsWithoutLicencesListNothing() {
        View[] page = new View[1];
        ChooseLicenseFromBusinessAccountPageFragment fragment = showPage(page);
        LicensePool empty = new LicensePool("pool-1");
        empty.addContainer(new LicenseContainer("Alpha Ltd", LicenseContainer.ContainerType.COMPANY, empty));

        fragment.setLicensePools(Collections.singletonList(empty));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, rows(page[0]).size());
    }
}
