/*
 * Shows one found threat on a detail page and lets the user quarantine it, delete it or keep it.
 * The chosen action goes to the antivirus core, and then the page navigates back. The threat
 * arrives as five values that createParams or onSaveState write and onRestoreState reads back, so
 * those three methods must use the same keys and types. Quarantine or delete of a file that is not
 * an application goes through a permission chain: tryResolveThreat asks for file write access, the
 * permission-finished event raises m_permissionChecks and retries the stored action, and that
 * second pass may ask for SD card write access before resolving. m_currentThreat is shared by all
 * of these steps and must be set before any action runs.
 */
package com.quanorix.antivirusgui.gui.antivirus.controllers;

import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.quanorix.antiviruscore.common.CmdCode;
import com.quanorix.antiviruscore.common.entities.FoundThreat;
import com.quanorix.antiviruscore.common.entities.FoundThreatReference;
import com.quanorix.antivirusgui.R;
import com.quanorix.antivirusgui.gui.antivirus.fragments.FoundThreatUIHelper;
import com.quanorix.antivirusgui.gui.antivirus.fragments.VirusInfoPageFragment;
import com.quanorix.antivirusgui.gui.common.AntivirusPermissions;
import com.quanorix.commoncore.androidapi.StorageAccessUtils;
import com.quanorix.commoncore.androidapi.StorageUtils;
import com.quanorix.commoncore.common.serialization.SerializableList;
import com.quanorix.commoncore.common.serialization.Serialized;
import com.quanorix.commoncore.core.providers.CommandProvider;
import com.quanorix.commongui.androidapi.GuiTools;
import com.quanorix.commongui.common.ControllerStateKey;
import com.quanorix.commongui.gui.common.EventCode;
import com.quanorix.commongui.gui.common.controllers.ActionButtonFactory;
import com.quanorix.commongui.gui.common.controllers.CommonButtonBarButtons;
import com.quanorix.commongui.gui.common.controllers.PageController;
import com.quanorix.commongui.gui.common.entities.PermissionRequest;
import com.quanorix.commongui.gui.common.entities.PermissionRequestData;
import com.quanorix.commongui.gui.common.entities.PermissionRequestFinishedResponse;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;
import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;
import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.endpoint.common.SdCardWritePermissionRequest;
import com.quanorix.endpoint.common.SdCardWritePermissionRequestData;
import com.quanorix.externalmedia.entity.ExternalMedia;
import com.quanorix.framework.commands.Handler;
import com.quanorix.utilities.StringUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Stranka,ktora po naskenovani a nasledujucom vybere hrozby zobrazi uzivatelovi
 * info o danom vyskyte (virus, adware atd..)
 */
@AnalyticsName("Virus info detail")
public class VirusInfoPageController extends PageController
{
    /**
     * Single fragment instance. getFragment returns it, and onAttachToFragment connects it to this
     * controller.
     */
    public final VirusInfoPageFragment m_fragment = new VirusInfoPageFragment();
    /**
     * The threat that is shown and acted on. It is set through setCurrentThreat during state
     * restore and is read by every action and by onSaveState.
     */
    public FoundThreat m_currentThreat;

    // Pocet checkov overenia povolenia pri inicializacii PageControllera
    public int m_permissionChecks = 0;

    /**
     * Writes the same five values that onRestoreState reads back, so a caller can open this page
     * for a given threat. Keys and value types must stay in step with onSaveState and
     * onRestoreState.
     */
    public static StateWriter<ControllerStateKey> createParams(FoundThreat foundThreat)
    {
        StateWriter<ControllerStateKey> params = new StateWriter<>();
        params.writeString(ControllerStateKey.FOUND_THREAT_PATH, foundThreat.getPath());
        params.writeString(ControllerStateKey.FOUND_THREAT_NAME, foundThreat.getThreatName());
        params.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, foundThreat.getAppName());
        params.writeString(ControllerStateKey.PACKAGE_NAME, foundThreat.getPackageName());
        params.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, foundThreat.isApplicationToInstall());
        return params;
    }

    /**
     * Receives the action that createPermissionRequest stored as the client operation and retries
     * it. Any response that carries client data advances the counter: after the first
     * file-permission response it goes from 0 to 1, and the retry moves on to the SD card check. A
     * null response, or one without client data, retries nothing.
     */
    @Handler(declaredIn = EventCode.class, key = "ON_REQUEST_PERMISSIONS_FINISHED")
    private void handleRequestPermissionResponse(PermissionRequestFinishedResponse response)
    {
        if (response != null)
        {
            Serialized clientData = (Serialized) response.getClientData();

            // Inkrementacia premennej, ktora indikuje kolko uz bolo zadani o povolenia
            if (clientData != null)
            {
                m_permissionChecks++;
                tryResolveThreat(response.getClientOperation());
            }
        }
    }

    /**
     * Vykona prikaz pre vyriesenie hrozby
     *
     * @param action akcia, ktora sa vykona s hrozbou
     */
    public final void resolveThreat(int action)
    {
        // The action code is stored on the threat itself, because the resolve command receives
        // only the threat list.
        m_currentThreat.setAction(action);
        // The core command takes a list, so the single threat is wrapped in a one-element list.
        List<FoundThreat> threats = new LinkedList<>();
        threats.add(m_currentThreat);
        getProvider(CommandProvider.class).send(CmdCode.ANTIVIRUS_RESOLVE_THREATS, threats);

        // Aplikaciu nainstalujeme iba pri stlaceni "ponechat" tlacidla
        if (m_currentThreat.isApplicationToInstall() && action == 3)
            getProvider(CommandProvider.class).send(com.quanorix.commoncore.common.CmdCode.INSTALLED_APPS_INSTALL_APP_BY_PATH, m_currentThreat.getPath());

        // Navigation back happens once the commands are sent, so the page closes as soon as the
        // action has been dispatched.
        navigateBack();
    }

    /**
     * Vytvorenie "wrapperu" povolenia. Encapsuluje referencie FoundThreat do SerializableList.
     *
     * @return request povolenia susboru
     */
    public final PermissionRequest createPermissionRequest(FoundThreat foundThreat, int action)
    {
        // Only the threat's references, taken from FoundThreat.getReferenceMap and wrapped in a
        // SerializableList, travel with the request as client data. Because this client data is
        // not null, handleRequestPermissionResponse later retries the action.
        LinkedList<FoundThreat> threats = new LinkedList<>(Arrays.asList(foundThreat));
        Map<FoundThreatReference, FoundThreat> references = FoundThreat.getReferenceMap(threats);
        SerializableList<FoundThreatReference> refs = new SerializableList<>(FoundThreatReference.class, references.keySet());
        // Asks for the antivirus write-files permission under the antivirus permission feature.
        PermissionRequestData permissionRequestData = new PermissionRequestData(AntivirusPermissions.PERMISSION_FEATURE, AntivirusPermissions.PERMISSION_WRITE_FILES);

        // Storing the action as the client operation lets the retry repeat the same choice,
        // quarantine or delete, after the response arrives.
        permissionRequestData.setClientOperation(action);
        permissionRequestData.setClientData(refs);

        return new PermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData);
    }

    /**
     * Vytvori request povolenia pre kartu.
     *
     * @return request povolenia karty
     */
    public final SdCardWritePermissionRequest createSdCardPermissionRequest(String rootPath, FoundThreat foundThreat, int action)
    {
        // Builds the same reference client data as createPermissionRequest, but for a write
        // request on the storage root given by rootPath.
        LinkedList<FoundThreat> threats = new LinkedList<>(Arrays.asList(foundThreat));
        Map<FoundThreatReference, FoundThreat> references = FoundThreat.getReferenceMap(threats);
        SerializableList<FoundThreatReference> refs = new SerializableList<>(FoundThreatReference.class, references.keySet());
        SdCardWritePermissionRequestData permissionRequestData = new SdCardWritePermissionRequestData(rootPath);

        permissionRequestData.setClientOperation(action);
        permissionRequestData.setClientData(refs);

        return new SdCardWritePermissionRequest((Fragment) getPageFrameFragment(), permissionRequestData);
    }

    /**
     * Actions 0 and 1 on a non-application file need permissions; action 3, or any action on an
     * application, resolves at once. Otherwise m_permissionChecks decides. At 0 the write-files
     * permission is requested and the method returns, waiting for the event handler to call it
     * again. At 1 on Android N or newer the SD card is checked. At 1 below N, or at 2 and above,
     * the threat resolves with no further checks. Example: deleting a non-application file on a
     * card without write permission first requests file access, then on the retry requests card
     * access.
     */
    public final void tryResolveThreat(int action)
    {
        // Povolenie na zapis suborov treba iba pri karantene (0) alebo vymazani (1) suboru, ktory nie je aplikacia
        boolean needsFilePermission = (action == 0 || action == 1) && !m_currentThreat.isApplication();

        // Ak je to prva inicializacia povolenia, tak sa pozrieme ci mame prava zapisovat do suborov
        if (!needsFilePermission)
        {
            resolveThreat(action);
            return;
        } else if (m_permissionChecks == 0)
        {
            getProvider(CommandProvider.class)
                    .send(com.quanorix.commongui.gui.common.CmdCode.REQUEST_PERMISSIONS, createPermissionRequest(m_currentThreat, action));
        } else if (m_permissionChecks == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            // Ak je threat na externom sdcarde, musime si zaziadat, o povolenie k nemu
            boolean locatedOnSdCard = StorageUtils.isFileLocatedOnExternalSdCard(getEnvironment(), m_currentThreat.getPath());
            // Stays false unless the threat lies on the external card and a removable medium that
            // still needs write permission is found.
            boolean needsSdCardWritePermission = false;
            ExternalMedia media = null;

            if (locatedOnSdCard)
            {
                // Ak nemame povolenie k danemu karte, otvorime SAF a vyziadame ho
                media = getComponent(StorageAccessUtils.class).getFirstRemovableExternalMedia();
                // Only the first removable external medium is checked. If none is found, the
                // threat is resolved without asking.
                if (media != null && getComponent(StorageAccessUtils.class).isWritePermissionNeeded(media))
                    needsSdCardWritePermission = true;
            }

            // Ak povolenie chybuje, vyziadame si ho
            if (needsSdCardWritePermission)
            {
                // The card's root path and the same action go into the request, so the card
                // permission targets that medium.
                getProvider(CommandProvider.class)
                        .send(com.quanorix.endpoint.common.CmdCode.REQUEST_PERMISSIONS_SD_CARD, createSdCardPermissionRequest(media.getPath(), m_currentThreat, action));
            } else
            {
                // The file is on other storage, or the card is already writable, so the threat is
                // resolved now.
                resolveThreat(action);
            }
        } else
            resolveThreat(action);
    }

    public final String getVirusRadarUrl(String threatName)
    {
        // The threat name is URL-encoded before it is put into the query, so a name such as "a b"
        // goes in as "a%20b".
        return StringUtils.format("go.vendor.example/threatinfo?lng=en&threat=%s&platform=android", Uri.encode(threatName));
    }

    @Override
    public void onAction(int actionCode)
    {
        // Ignore maps to action 3 and quarantine to action 0. Both take the permission-aware path,
        // although only quarantine can need permissions.
        if (actionCode == AntivirusActionButtons.IGNORE_BUTTON.getCode())
            tryResolveThreat(3);
        else if (actionCode == AntivirusActionButtons.QUARANTINE_BUTTON.getCode())
            tryResolveThreat(0);
        else
            super.onAction(actionCode);
    }

    @Override
    public PageContentFragment getFragment()
    {
        return m_fragment;
    }

    @Override
    public void onAttachToFragment(PageFragment fragment)
    {
        super.onAttachToFragment(fragment);

        // Status and header are set only when a threat is already known; the fragment below
        // receives m_currentThreat even when it is null.
        if (m_currentThreat != null)
        {
            fragment.getActionBar().setStatus(FoundThreatUIHelper.getThreatsItemStatus(Arrays.asList(m_currentThreat)));
            setHeader(FoundThreatUIHelper.containsDetection(m_currentThreat) ? R.string.Quarantine_RealTimeDetection_Title: R.string.Antivirus_ScanDetectionTitle);
        }

        // inicializujeme svoj fragment ukonmi
        m_fragment.setOnFragmentClickListener(this);
        m_fragment.setCurrentThreat(m_currentThreat);
        m_fragment.setMenuClickListener(this);

        // Remove is the only bottom bar button; its click arrives in onFragmentClick and becomes
        // action 1.
        showBottomBarButtons(null, CommonButtonBarButtons.BUTTON_REMOVE);

        // There are no fixed action buttons; quarantine and ignore sit in the overflow menu and
        // reach onAction.
        getPageFrameFragment().getActionBar().setFixedAndOverflowActionButtons(ActionButtonFactory.createButtons(), ActionButtonFactory.createButtons(AntivirusActionButtons.QUARANTINE_BUTTON, AntivirusActionButtons.IGNORE_BUTTON));
    }

    @Override
    public void onFragmentClick(int buttonCode)
    {
        // Remove maps to action 1, delete. The call-to-action button opens the browser at the
        // address built from the threat's display name.
        if (buttonCode == CommonButtonBarButtons.BUTTON_REMOVE.getCode())
            tryResolveThreat(1);
        else if (buttonCode == R.id.InfoWithOpenUrl_CTAAction_Title)
            GuiTools.openWebBrowser(getVirusRadarUrl(m_currentThreat.getDetailInfo().getThreatDisplayName()));
        else
            super.onFragmentClick(buttonCode);
    }

    @Override
    public void onRestoreState(StateReader<ControllerStateKey> params)
    {
        // The threat is rebuilt from path, names and package, plus the to-install flag, before
        // super runs.
        FoundThreat foundThreat = new FoundThreat(
                params.readString(ControllerStateKey.FOUND_THREAT_PATH),
                params.readString(ControllerStateKey.FOUND_THREAT_NAME),
                params.readString(ControllerStateKey.FOUND_THREAT_APP_NAME),
                params.readString(ControllerStateKey.PACKAGE_NAME));

        foundThreat.setApplicationToInstall(params.readBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL));
        // Goes through setCurrentThreat rather than the field, so the header is chosen as well.
        setCurrentThreat(foundThreat);
        super.onRestoreState(params);
    }

    @Override
    public void onSaveState(StateWriter<ControllerStateKey> params)
    {
        // Matches createParams key for key, so a saved page restores to the same threat.
        params.writeString(ControllerStateKey.FOUND_THREAT_PATH, m_currentThreat.getPath());
        params.writeString(ControllerStateKey.FOUND_THREAT_NAME, m_currentThreat.getThreatName());
        params.writeString(ControllerStateKey.FOUND_THREAT_APP_NAME, m_currentThreat.getAppName());
        params.writeString(ControllerStateKey.PACKAGE_NAME, m_currentThreat.getPackageName());
        params.writeBoolean(ControllerStateKey.FOUND_THREAT_APP_TO_INSTALL, m_currentThreat.isApplicationToInstall());
        super.onSaveState(params);
    }

    public void setCurrentThreat(FoundThreat currentThreat)
    {
        m_currentThreat = currentThreat;
        // A threat that counts as a detection gets the real-time detection title; any other threat
        // gets the scan detection title.
        setHeader(FoundThreatUIHelper.containsDetection(currentThreat) ? R.string.Quarantine_RealTimeDetection_Title : R.string.Antivirus_ScanDetectionTitle);
    }
}
