/*
 * Shows contact groups as a picker, with each AccountRecord drawn as a title line and an optional
 * account line. setupView loads the groups, preselects the given one, sets the title and then
 * applies everything to the view.
 */
package antispam.ui;

import com.quanorix.app.endpointsecurity.R;

import android.view.View;
import android.widget.TextView;

import app.data.AccountRecord;
import app.display.ActivationDisplay;
import app.resources7.StringResources;
import app.selection.SelectionContract;
import app.widget.PickerItem;

import java.util.List;

public class ContactItemBinder extends PickerItem {
    public ContactItemBinder() {
        super(R.layout.contact_item_layout);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((AccountRecord) obj, view, bindDirection);
    }

    public void setupView(View view, List list, AccountRecord accountRecord) {
        setItems(list);
        setData(accountRecord);
        setTitleRes(StringResources.stringResW);
        // Items, selection and title are set before the view is applied.
        super.applyView(view);
    }

    public void bindItem(AccountRecord accountRecord, View view, SelectionContract.BindDirection bindDirection) {
        ((TextView) view.findViewById(R.id.titleId)).setText(String.format("%s (%d)", new Object[]{ActivationDisplay.displayName(accountRecord), Integer.valueOf(accountRecord.getContactCount())}));
        TextView textView = (TextView) view.findViewById(R.id.subtitleId);
        // Without an account, the subtitle is hidden and keeps its old text.
        if (accountRecord.getAccount() == null) {
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(accountRecord.getAccount());
        }
    }
}
