/*
 * Declares abstract setters for a status page (title, message, detail, icon, progress) and builds
 * fixed call sequences on top of them. Each show method sets its texts and then calls
 * finishStatusUpdate, except showIconStatus, which ends with hideProgress instead.
 * showStatusWithCount reads its detail from a resource and then delegates to showStatusWithNumber.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

import com.quanorix.commongui.androidapi.GuiResources;
import com.quanorix.utilities.StringUtils;

public abstract class StatusMessageFragment extends PageContentFragment {
    public abstract void finishStatusUpdate();

    public abstract void hideProgress();

    public abstract void setDetail(String detail);

    public abstract void setIconRes(int iconRes);

    public abstract void setMessage(CharSequence message);

    public abstract void setTitle(String title);

    public abstract void setTitleRes(int titleRes);

    public void showTitledStatus(String msgTitle, CharSequence msgText) {
        setTitle(msgTitle);
        setMessage(msgText);
        finishStatusUpdate();
    }

    public void showIconStatus(int msgId, int iconRes) {
        setTitleRes(msgId);
        setIconRes(iconRes);
        hideProgress();
    }

    /**
     * A null mDetailText leaves the resource string as it is; otherwise the text is appended in
     * parentheses, e.g. detail "Scanned" and text "abc" give "Scanned (abc)".
     */
    public void showStatusWithDetail(int mTitleId, int mDetailId, String mDetailText) {
        String mDetail = GuiResources.getString(mDetailId);
        if (mDetailText != null) {
            mDetail = StringUtils.format("%s (%s)", mDetail, mDetailText);
        }
        setTitleRes(mTitleId);
        setDetail(mDetail);
        finishStatusUpdate();
    }

    public void showStatusWithCount(int mTitleId, int mDetailId, long mCount) {
        showStatusWithNumber(mTitleId, GuiResources.getString(mDetailId), mCount);
    }

    /**
     * A number of zero is left out rather than shown as "(0)", e.g. detail "Threats" with 3 gives
     * "Threats (3)", and with 0 just "Threats".
     */
    public void showStatusWithNumber(int titleId, String detail, long number) {
        if (number != 0) {
            detail = StringUtils.format("%s (%d)", detail, Long.valueOf(number));
        }
        setTitleRes(titleId);
        setDetail(detail);
        finishStatusUpdate();
    }
}
