/*
 * Menu page with two menu items, the customer care form and the knowledge base, plus an info view
 * and a send-logs view. Clicks on both extra views go to this fragment as a View.OnClickListener,
 * inherited through MenuPageFragment.
 */
package com.quanorix.commongui.gui.common.fragments;

import android.view.View;

import com.quanorix.commoncore.R;

public class CustomerCareTypesPageFragment extends MenuPageFragment {

    public CustomerCareTypesPageFragment() {
        setContentLayoutId(R.layout.customer_care_types_page);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        initializeMenuItem(rootView.findViewById(R.id.customer_care_form),
                R.string.customer_care,
                R.drawable.menu_icon_customer_care_form);
        // Only the form item gets a status line; the knowledge base item has none.
        getMenuItemStatus(R.id.customer_care_form).setStatusText(R.string.customer_care_customer_form_description);

        initializeMenuItem(rootView.findViewById(R.id.customer_care_knowledge_base),
                R.string.customer_care_knowledge_base,
                R.drawable.menu_icon_customer_care_kb);

        View infoView = rootView.findViewById(R.id.customer_care_info);
        infoView.setOnClickListener(this);
        // Turns off the default click sound for these two views; the same is done for the
        // send-logs view below.
        infoView.setSoundEffectsEnabled(false);

        View sendLogsView = rootView.findViewById(R.id.send_debug_logs_view);
        sendLogsView.setOnClickListener(this);
        sendLogsView.setSoundEffectsEnabled(false);
    }
}
