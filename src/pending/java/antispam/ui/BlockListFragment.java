/*
 * Lists antispam log entries with allow and block toggle buttons, binding each AntispamLog into a
 * row of a multi-select list controller. bindItem picks the row title from the name or the
 * message, shows entries newer than sinceTime in bold, chooses an icon by direction and block
 * state, and reveals the number only on selected rows. sinceTime is read at bind time, so rows
 * bound before setSinceTime use its previous value.
 */
package antispam.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.antispam.AntispamLog;
import app.base3.ViewUtils;
import app.list.EntryListBase;
import app.overlay.DateTimeUtils;
import app.resid.Drawables;
import app.resources7.DrawableResources;
import app.resources7.LayoutResources;
import app.resources7.StringResources;
import app.resources7.ViewIdResources;
import app.selection.SelectionContract;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import app.ui8.ListPageFragment;
import com.quanorix.utilities.StringUtils;

import call.blocking.CallBlockRuleEntry;

import java.util.List;

public class BlockListFragment extends ListPageFragment implements SelectionContract.ItemBinder {
    public Button allowButton;
    public Button blockButton;
    public EntryListBase recyclerController;
    /**
     * Timestamp threshold: entries with a later timestamp are drawn as new.
     */
    public long sinceTime;

    public BlockListFragment() {
        setLayoutId(LayoutResources.layoutResC);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        this.allowButton = (Button) view.findViewById(ViewIdResources.viewIdI);
        this.allowButton.setOnClickListener(this);
        this.blockButton = (Button) view.findViewById(ViewIdResources.viewIdC);
        this.blockButton.setOnClickListener(this);
        // This fragment is passed as the binder, so the controller calls bind for each row.
        this.recyclerController = new EntryListBase(LayoutResources.layoutResA, LayoutResources.layoutResB, this);
        this.recyclerController.setBackEnabled(true);
        this.recyclerController.attachView(view.findViewById(ViewIdResources.viewIdL));
        this.recyclerController.setVisible(false);
        this.recyclerController.setMultiSelect(true);
        // Called only after both buttons are assigned, since it dereferences them.
        resetSelection();
    }

    @Override
    public void bind(Object obj, View view, SelectionContract.BindDirection bindDirection) {
        bindItem((AntispamLog) obj, view, bindDirection);
    }

    public EntryListBase getRecyclerController() {
        return this.recyclerController;
    }

    public void bindItem(AntispamLog antispamLog, View view, SelectionContract.BindDirection bindDirection) {
        int[] iArr;
        String name = antispamLog.getName();
        String message = antispamLog.getMessage();
        String str = "";
        TextView textView = (TextView) view.findViewById(ViewIdResources.viewIdQ);
        // A non-empty name is the title. Otherwise one of two string resources is used, depending
        // on whether the entry has a message.
        if (StringUtils.isNullOrEmpty(name)) {
            if (StringUtils.isNullOrEmpty(message)) {
                ViewUtils.setTextResource(view, ViewIdResources.viewIdQ, StringResources.stringResO);
            } else {
                ViewUtils.setTextResource(view, ViewIdResources.viewIdQ, StringResources.stringResUpperA);
            }
        } else {
            ViewUtils.setText2(view, ViewIdResources.viewIdQ, name);
        }
        ViewUtils.setText2(view, ViewIdResources.viewIdR, message);
        // Entries newer than the last visit are highlighted.
        if (this.sinceTime < antispamLog.getTimestamp()) {
            // Style 1 is Typeface.BOLD.
            textView.setTypeface(null, 1);
            if (antispamLog.getBlockState() == CallBlockRuleEntry.BlockState.BLOCKED) {
                // Padding is saved before the background change and restored right after, because
                // setting a background resource can replace the view's padding with the
                // drawable's.
                iArr = new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()};
                view.setBackgroundResource(Drawables.drawableI);
                view.setPadding(iArr[0], iArr[1], iArr[2], iArr[3]);
            }
        } else {
            // Style 0 is Typeface.NORMAL.
            textView.setTypeface(null, 0);
        }
        ViewUtils.setText2(view, ViewIdResources.viewIdM, DateTimeUtils.formatDateWithTime(antispamLog.getTimestamp()));
        // Icon choice: incoming and blocked uses drawableResC, incoming otherwise keeps
        // drawableResB, any other direction when blocked uses drawableResD, and otherwise
        // drawableY.
        int i = DrawableResources.drawableResB;
        if (antispamLog.getDirection() == CallBlockRuleEntry.Direction.IN) {
            if (antispamLog.getBlockState() == CallBlockRuleEntry.BlockState.BLOCKED) {
                i = DrawableResources.drawableResC;
            }
        } else if (antispamLog.getBlockState() == CallBlockRuleEntry.BlockState.BLOCKED) {
            i = DrawableResources.drawableResD;
        } else {
            i = Drawables.drawableY;
        }
        ViewUtils.setImageResource2(view, ViewIdResources.viewIdT, i);
        // Only selected rows touch the number line. It is shown when the entry has a non-empty
        // number and hidden otherwise.
        if (this.recyclerController.isViewSelected(view)) {
            String number = antispamLog.getNumber();
            if (!StringUtils.isNullOrEmpty(number)) {
                str = number;
            }
            if (!StringUtils.isNullOrEmpty(str)) {
                view.findViewById(ViewIdResources.viewIdK).setVisibility(0);
                ViewUtils.setText2(view, ViewIdResources.viewIdJ, str);
            } else {
                view.findViewById(ViewIdResources.viewIdK).setVisibility(8);
            }
        }
        RTLHelper.revertView(view);
    }

    public void setBlockSelected(boolean z) {
        this.blockButton.setSelected(z);
    }

    public void setAllowSelected(boolean z) {
        this.allowButton.setSelected(z);
    }

    public void setItems(List list) {
        // A null list is ignored, and the controller keeps its current items.
        if (list != null) {
            this.recyclerController.setItems(list);
        }
    }

    public void setSinceTime(long j) {
        this.sinceTime = j;
    }

    public void resetSelection() {
        this.blockButton.setSelected(false);
        this.allowButton.setSelected(false);
    }
}
