/*
 * Fills a device information page from EnrollmentDetails. bindToView sets the header text and
 * applies RTL processing to the view hierarchy. bindDeviceInfo and showEmptyState then write into
 * getView() through ViewUtils, so they need a view that is already bound. The comment row and its
 * label appear only when the comment is non-empty, two optional rows are always hidden, and the
 * expiry line shows a date followed by a pending item count when there is one.
 */
package enrollment3;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;

import app.base3.ViewUtils;
import app.mdm.EnrollmentDetails;
import app.overlay.DateTimeUtils;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.ResourceIds;
import app.resources.ids.ResourceIdBlockTwo;
import com.quanorix.commongui.gui.rtl.RTLProcessor;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;
import com.quanorix.utilities.StringUtils;

public class DeviceInfoFragment extends PageContentFragment {
    public DeviceInfoFragment() {
        setLayoutRes(R.layout.device_info);
    }

    @Override
    public void bindToView(View view) {
        super.bindToView(view);
        ViewUtils.setText(view, R.id.headerText, GuiResources.getText(ResourceIdBlockTwo.deviceInfoHeader));
        RTLProcessor.processViewHierarchy(view);
    }

    public void showEmptyState() {
        // Writes to expiryText, the same view that bindDeviceInfo fills with formatExpiry.
        ViewUtils.setTextResource(getView(), R.id.expiryText, ResourceIds.emptyStateText);
    }

    public void bindDeviceInfo(EnrollmentDetails details) {
        ViewUtils.setText(getView(), R.id.commentText, details.getComment());
        // A null comment and an empty comment both hide the text and its label.
        boolean visible = !StringUtils.isNullOrEmpty(details.getComment());
        ViewUtils.setVisibility(getView(), R.id.commentText, visible);
        ViewUtils.setVisibility(getView(), R.id.commentLabel, visible);
        ViewUtils.setVisibility(getView(), R.id.optionalRow, false);
        ViewUtils.setVisibility(getView(), R.id.optionalRowLabel, false);
        ViewUtils.setText(getView(), R.id.titleText, details.getTitle());
        ViewUtils.setText(getView(), R.id.subtitleText, details.getSubtitle());
        ViewUtils.setText(getView(), R.id.expiryText, formatExpiry(details));
    }

    public final String formatExpiry(EnrollmentDetails details) {
        // A timestamp of 0 or less is treated as no date and shows the noDateText string.
        String string = details.getTimestamp() > 0 ? DateTimeUtils.formatDateTime(details.getTimestamp()) : GuiResources.getString(ResourceIdBlockTwo.noDateText);
        // When there are pending items a second line is added: a count of 1 uses the singular
        // string, and any other count, such as 3, gives the count label followed by "(3)".
        if (details.getPendingInfo().hasItems()) {
            StringBuilder sb = new StringBuilder(string);
            sb.append("\n");
            long count = details.getPendingInfo().getCount();
            sb.append(1 == count ? GuiResources.getString(ResourceIds.singleItemText) : StringUtils.format("%s (%d)", GuiResources.getString(ResourceIds.itemCountText), Long.valueOf(count)));
            return sb.toString();
        }
        return string;
    }
}
