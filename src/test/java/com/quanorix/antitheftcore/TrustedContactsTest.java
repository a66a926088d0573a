package com.quanorix.antitheftcore;

import static org.junit.Assert.assertEquals;

import com.quanorix.antitheftcore.common.AntitheftCoreCmdCode;
import com.quanorix.antitheftcore.common.entities.TrustedContact;
import com.quanorix.antitheftcore.modules.EndpointAntitheftModule;
import com.quanorix.framework.commands.CommandHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Job D9, trusted contacts: the contact pages add, change and remove contacts through
 * EndpointAntitheftModule, which keeps them in the anti-theft settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedContactsTest {

    @Before
    public void setUp() {
        AntitheftEnvironment.startFeature();
    }

    @After
    public void tearDown() {
        AntitheftEnvironment.stop();
    }

    @SuppressWarnings("unchecked")
    public static List<TrustedContact> contacts() {
        return CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACTS).getResult();
    }

    @Test
    public void contactIsAddedChangedAndRemoved() {
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_ADD_ADMIN_CONTACT, new TrustedContact("Anna", List.of("+421900111222")));
        assertEquals(Integer.valueOf(1), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());

        TrustedContact anna = contacts().get(0);
        anna.setPhoneNumbers(List.of("+421900111222", "+421900555666"));
        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_UPDATE_ADMIN_CONTACT, anna);
        assertEquals(List.of("+421900111222", "+421900555666"),
                CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_ADMIN_CONTACT, 0).getResult().getPhoneNumbers());

        CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_REMOVE_ADMIN_CONTACT, contacts().get(0));
        assertEquals(Integer.valueOf(0), CommandHelper.send(AntitheftCoreCmdCode.ANTITHEFT_GET_COUNT_ADMIN_CONTACTS).getResult());
    }
}
