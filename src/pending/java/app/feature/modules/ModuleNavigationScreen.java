package app.feature.modules;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.audit2.AuditStatusPresenter;
import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.security.checks.SecurityCheckType;

import status.Check;
import status.CheckRegistry;

import tracing.Tracer;

/**
 * Notification which opens a module page or navigates to a security audit page.
 */
public class ModuleNavigationScreen extends NotificationSpec {

    /**
     * Resolver of navigation to exact audit GUI.
     */
    public final CheckRegistry navigationResolver;
    /**
     * Set only by a successful selectSubpage call. While it is set, navigation goes to the audit
     * page instead of the module page.
     */
    public SecurityCheckType selectedSubpage;
    public NotificationData toolbar;
    public Class parentClass;
    public Class mainClass;
    public int menuId;

    /**
     * Parameter constructor.
     *
     * @param parentClass module class of the page to open, may be null.
     * @param mainClass  concrete page class which should be opened.
     * @param menuId identification id of the notification.
     */
    public ModuleNavigationScreen(Class parentClass, Class mainClass, int menuId) {
        this.navigationResolver = CheckRegistry.getInstance();
        this.parentClass = parentClass;
        this.mainClass = mainClass;
        this.menuId = menuId;
    }

    /**
     *@return currently selected sub-page
     */
    public SecurityCheckType getSelectedSubpage() {
        return selectedSubpage;
    }

    /**
     * Targets the notification at the given audit sub-page and fills its texts.
     *
     * @param subpage audit sub-page to open.
     */
    public void selectSubpage(SecurityCheckType subpage) {
        // An unknown subpage leaves the earlier selection and texts unchanged and is only
        // reported.
        Check check = navigationResolver.findByType(subpage);
        if (check != null) {
            selectedSubpage = subpage;

            NotificationData notification = getNotification();

            notification.setSubtext(GuiResources.getString(check.getFixRes()));
            notification.setTitle(GuiResources.getString(check.getWarnRes()));
            notification.setText(GuiResources.getString(check.getOkRes()));
            // Added after selectedSubpage is set, so the action's path leads to the audit page.
            notification.addAction(ResourceIds.auditNotificationAction, getNavigationPath());
        } else {
            Tracer.report(ModuleNavigationScreen.class, new Object[]{"3f8fd80162b58a7528056ad182aad9597ee3901ab97f0e301001b5484161977d", "c822da687ac5e02b3e9c3eeb369d2a4287e5d980abe8078a5a3a706c3ac57e69", subpage});
        }
    }

    /**
     * Lazily creates the notification data.
     *
     * @return notification data of this notification.
     */
    @Override
    public NotificationData createNotification() {
        // Created once and reused, so repeated selectSubpage calls edit the same data.
        if (toolbar == null ) {
            toolbar = new NotificationData();
        }
        return toolbar;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NotificationCategory getCategory() {
        return NotificationCategory.ATTENTION;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getNotificationId() {
        // menuId is used directly as the notification id.
        return menuId;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public GuiModuleNavigationPath getNavigationPath() {
        if (selectedSubpage != null) {
            return GuiModuleNavigationPath.create(AuditNavigationModule.class, AuditStatusPresenter.buildAuditBundle(selectedSubpage));
        } else {
            // parentClass may be null, in which case only mainClass is used.
            if (parentClass != null) {
                return GuiModuleNavigationPath.create(parentClass, mainClass);
            } else {
                return GuiModuleNavigationPath.create(mainClass);
            }
        }
    }
}
