/*
 * Defines an attention-category notification with fixed title, text and action resources and the
 * fixed id 140. Its single action and getNavigationPath both lead to the EditorState module, since
 * createNotification reuses that path.
 */
package app.activation5;

import com.quanorix.commongui.gui.common.controllers.GuiModuleNavigationPath;

import app.notify2.NotificationData;
import app.notify2.NotificationSpec;
import app.resid.ResourceIds;

public class AttentionNavigationModule extends NotificationSpec {
        @Override
        public NotificationData createNotification() {
            // The action resource serves both as the notification's action label and as the label
            // passed to addAction.
            NotificationData data = new NotificationData(ResourceIds.attentionTitle, ResourceIds.attentionText, ResourceIds.attentionAction);
            data.addAction(ResourceIds.attentionAction, getNavigationPath());
            return data;
        }

        @Override
        public int getNotificationId() {
            return 140;
        }

        @Override
        public NotificationSpec.NotificationCategory getCategory() {
            return NotificationCategory.ATTENTION;
        }

        @Override
        public GuiModuleNavigationPath getNavigationPath() {
            return GuiModuleNavigationPath.create(EditorState.class);
        }
    }
