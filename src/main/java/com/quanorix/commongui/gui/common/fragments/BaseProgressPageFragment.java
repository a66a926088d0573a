package com.quanorix.commongui.gui.common.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.commoncore.R;
import com.quanorix.commongui.gui.helpers.GuiHelper;

/**
 * Common status/progress page
 */
public class BaseProgressPageFragment extends AbstractProgressPageFragment {

	/**
	 * ImageView representing the operation state:
	 * preloader_big or icon_screen_risk
	 */
	public ImageView m_statusImage;

	/**
	 * Short status
	 */
    public TextView m_statusHeader;

	/**
	 * Status details
	 */
    public TextView m_statusDetail;

    /**
     * Default constructor
     */
    public BaseProgressPageFragment() {
        // The layout set here must contain status_bar, status_detail and status_image, which
        // bindToView looks up.
        setContentLayoutId(R.layout.common_page_progress);
    }

	@Override
	public void bindToView(View root) {
		super.bindToView(root);

        // All setters below dereference these fields, so they must not be called before bindToView
        // has run.
        m_statusHeader = (TextView) root.findViewById(R.id.status_bar);
        m_statusDetail = (TextView) root.findViewById(R.id.status_detail);
        m_statusImage = (ImageView) root.findViewById(R.id.status_image);
	}

    @Override
    public void setErrorStatusImage() {
        setStatusImage(R.drawable.icon_screen_risk);
    }

    /**
     * Sets new header text in prominent place.
     *
     * @param headerText header text
     */
    @Override
    public void setHeaderText(String headerText) {
        m_statusHeader.setText(headerText);
    }

    @Override
    public void setProgressStatusImage() {
        setStatusImage(R.drawable.preloader_big);
    }

    @Override
    public void setStatusDetailText(String text) {
        m_statusDetail.setText(text);
    }

    /**
     * @param imageId image to be used as a status image
     */
    public void setStatusImage(int imageId) {
        m_statusImage.setImageResource(imageId);
        // Every image change restarts the animation on the view, including when the error icon is
        // shown.
        GuiHelper.startAnimation(m_statusImage);
    }

    /**
     * Sets new header text in prominent place.
     *
     * @param headerText string resource id of the header text
     */
    @Override
    public void setHeaderText(int headerText) {
        // This overload takes a string resource id, not the text itself.
        m_statusHeader.setText(headerText);
    }

    @Override
    public void setStatusDetailText(CharSequence text) {
        m_statusDetail.setText(text);
    }

    @Override
    public void setStatusDetailText(int detail) {
        m_statusDetail.setText(detail);
    }
}
