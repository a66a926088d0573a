package com.quanorix.endpoint.gui.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.quanorix.endpoint.R;
import com.quanorix.framework.components.ApplicationComponentsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The key page's rules (job I1): Activate stays off until a key is typed, a key is kept in upper
 * case with a dash after each group of four, and a key on the clipboard can be pasted whole.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyPageTest {

    StandaloneActivationPageFragment m_page;
    View m_view;
    Boolean m_valid;

    @Before
    public void setUp() {
        ApplicationComponentsManager.clearInstance();
        ApplicationComponentsManager.getInstance().setCurrentContext(RuntimeEnvironment.getApplication());
        m_page = new StandaloneActivationPageFragment();
        // The page's content in a window, where its text watchers run.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        m_view = LayoutInflater.from(host).inflate(R.layout.activation_email_content, null);
        host.setContentView(m_view);
        m_page.bindToView(m_view);
        // As the activation page attaches it in the wizard; it validates at once.
        m_page.setValidationStatusListener(valid -> m_valid = valid);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    EditText keyEdit() {
        return m_view.findViewById(R.id.activation_email_edit);
    }

    @Test
    public void keyIsUpperCasedAndGroupedAndActivateNeedsOne() {
        assertEquals(Boolean.FALSE, m_valid);

        keyEdit().append("abcd");
        idle();
        assertEquals("ABCD-", m_page.getKey());
        assertEquals(Boolean.TRUE, m_valid);

        keyEdit().append("efgh");
        idle();
        assertEquals("ABCD-EFGH-", m_page.getKey());

        keyEdit().setText("");
        idle();
        assertEquals(Boolean.FALSE, m_valid);
    }

    @Test
    public void pasteOffersAndTakesTheClipboardKey() {
        View paste = m_view.findViewById(R.id.paste_button);
        assertEquals(View.GONE, paste.getVisibility());

        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        clipboard.setPrimaryClip(ClipData.newPlainText("key", " wxyz-1234-abcd-efgh-ijkl \n"));
        m_page.setUpClipboard();
        assertEquals(View.VISIBLE, paste.getVisibility());

        m_page.onFragmentClick(R.id.paste_button);
        idle();
        // A whole key (five groups) gets no dash after it.
        assertEquals("WXYZ-1234-ABCD-EFGH-IJKL", m_page.getKey());
        assertTrue(m_valid);
        assertFalse(m_page.getKey().contains(" "));
    }
}
