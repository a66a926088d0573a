/*
 * Shows blocking rules in a list with an empty layout, two toggle buttons and a container that can
 * be hidden. bindItem turns each BlockingRule into a title and an optional subtitle based on its
 * rule type, and colors the row background by whether calls are blocked. Group rules are resolved
 * against the AccountRecord map that setItems builds. setItems fills only that id-to-record map
 * and does not touch recyclerController.
 */
package antispam.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.base3.ViewUtils;
import app.data.AccountRecord;
import app.display.ActivationDisplay;
import app.list.EntryListBase;
import com.quanorix.commongui.androidapi.GuiResources;
import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resources7.LayoutResources;
import app.resources7.StringResources;
import app.resources7.ViewIdResources;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.ListPageFragment;
import com.quanorix.utilities.StringUtils;

import call.blocking.BlockingRule;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlockedCallFragment extends ListPageFragment implements SelectionContract.ItemBinder {
    public View emptyView;
    public Button firstButton;
    public LinearLayout listLayout;
    /**
     * Starts as an empty map, so a group rule bound before setItems finds no record and shows no
     * title.
     */
    public Map itemsById = Collections.emptyMap();
    public EntryListBase recyclerController;
    public Button secondButton;

    public BlockedCallFragment() {
        setLayoutId(LayoutResources.layoutResE);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This fragment is the binder, so the controller calls bind for each rule row.
        this.recyclerController = new EntryListBase(Layouts.layoutW, this);
        this.recyclerController.setEmptyLayoutId(LayoutResources.layoutResF);
        this.recyclerController.attachView(view.findViewById(ViewIdResources.viewIdL));
        this.recyclerController.setVisible(true);
        this.emptyView = view.findViewById(ViewIdResources.viewIdB);
        this.listLayout = (LinearLayout) view.findViewById(ViewIdResources.viewIdS);
        this.firstButton = (Button) view.findViewById(ViewIdResources.viewIdU);
        this.firstButton.setOnClickListener(this);
        this.secondButton = (Button) view.findViewById(ViewIdResources.viewIdA);
        this.secondButton.setOnClickListener(this);
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((BlockingRule) obj, view, bindDirection);
    }

    public EntryListBase getRecyclerController() {
        return this.recyclerController;
    }

    public void bindItem(BlockingRule blockingRule, View view, SelectionContract.BindDirection bindDirection) {
        String str;
        String str2 = null;
        // Title and subtitle depend on the kind of rule.
        switch (blockingRule.getRuleType()) {
            // Types 0, 1, 2 and 4 use fixed strings with no subtitle. Type 3 uses the rule name
            // with its numbers as the subtitle, and type 5 uses the group.
            case 0:
                str = GuiResources.getString(StringResources.stringResE);
                break;
            case 1:
                str = GuiResources.getString(StringResources.stringResD);
                break;
            case 2:
                str = GuiResources.getString(StringResources.stringResF);
                break;
            case 3:
                String ruleName = blockingRule.getRuleName();
                str2 = joinNames(blockingRule);
                str = ruleName;
                break;
            case 4:
                str = GuiResources.getString(StringResources.stringResC);
                break;
            case 5:
                AccountRecord accountRecord = (AccountRecord) this.itemsById.get(blockingRule.getGroupId());
                // If the group id has no record, control falls through to the default case and the
                // title is null.
                if (accountRecord != null) {
                    str = StringUtils.format("%s (%d)", new Object[]{ActivationDisplay.displayName(accountRecord), Integer.valueOf(accountRecord.getContactCount())});
                    // The subtitle is the group's account followed by a trailing space.
                    str2 = StringUtils.format("%s ", new Object[]{accountRecord.getAccount()});
                    break;
                }
            default:
                str = null;
                break;
        }
        boolean isBlockCalls = blockingRule.isBlockCalls();
        View findViewById = view.findViewById(Ids.rowBackgroundId);
        findViewById.setBackgroundResource(isBlockCalls ? Drawables.drawableT : Drawables.drawableS);
        ViewUtils.setText2(view, ViewIdResources.viewIdO, str);
        // The subtitle is hidden when null or empty. Its text is set only when it is non-null.
        view.findViewById(ViewIdResources.viewIdP).setVisibility(!StringUtils.isNullOrEmpty(str2) ? 0 : 8);
        if (str2 != null) {
            ViewUtils.setText2(view, ViewIdResources.viewIdP, str2);
        }
        RTLHelper.revertView(view);
    }

    /**
     * Joins the rule's numbers with "; ". For example, ["111", "222", "333"] gives "111; 222;
     * 333", and an empty list gives "".
     */
    public final String joinNames(BlockingRule blockingRule) {
        StringBuilder sb = new StringBuilder();
        boolean z = true;
        for (String str : (List<String>) blockingRule.getNumbers()) {
            if (!z) {
                sb.append("; ");
            }
            sb.append(str);
            z = false;
        }
        return sb.toString();
    }

    public void selectSecondButton() {
        // Exactly one of the two buttons ends up selected.
        this.secondButton.setSelected(true);
        this.firstButton.setSelected(false);
    }

    public void selectFirstButton() {
        this.secondButton.setSelected(false);
        this.firstButton.setSelected(true);
    }

    public void setListHidden(boolean z) {
        this.listLayout.setVisibility(z ? 8 : 0);
    }

    public void setItems(List list) {
        // Each call builds a new map keyed by id. If two records share an id, the later one wins.
        this.itemsById = new HashMap<>();
        for (AccountRecord accountRecord : (List<AccountRecord>) list) {
            this.itemsById.put(accountRecord.getId(), accountRecord);
        }
    }

    public void showEmptyView() {
        this.emptyView.setVisibility(0);
    }

    public void showList() {
        this.listLayout.setVisibility(0);
    }
}
