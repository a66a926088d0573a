/*
 * Shows the details of one scan result. onViewCreated looks up the views from the itemDetail
 * layout and makes this fragment the click listener for the action view. bindItem then fills those
 * views from a ScanResult2 and its ThreatName, so bindItem needs onViewCreated to have run first.
 * The icon is the risk drawable unless setPlaceholder supplied an image and the result is
 * detected.
 */
package app.ui4;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.antivirus2.IconResources;
import app.antivirus2.LayoutIds;
import app.antivirus2.StringIds;
import app.antivirus2.ViewIds;
import com.quanorix.commongui.androidapi.GuiResources;
import app.scan7.ScanResult2;
import app.scan7.ThreatName;

import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class ItemDetailFragment extends CompositeFragment {
    public TextView nameView;
    public TextView subtitleView;
    public TextView priceView;
    public ImageView imageView;
    public TextView noteView;
    public TextView statusView;
    public TextView extraView;
    public TextView actionView;
    public Drawable placeholderImage;

    public ItemDetailFragment() {
        setupWithLayout(LayoutIds.itemDetail);
    }

    public void bindItem(ScanResult2 item) {
        ThreatName threatName = item.getThreatName();
        String name = threatName.getFullName();

        // Severe threats get a localized suffix in parentheses, giving "<full name> (<suffix>)".
        if (threatName.isSevere()) {
            name = String.format("%s (%s)", threatName.getFullName(),
                    GuiResources.getString(StringIds.severeSuffix));
        }

        nameView.setText(name);
        // priceView shows the result's key, and subtitleView shows its display name.
        priceView.setText(item.getKey());
        subtitleView.setText(item.getDisplayName());

        String note = ThreatUiHelper.getThreatName(threatName);
        // A null note hides the view with GONE, so it takes no layout space; a later non-null note
        // makes it visible again.
        if (note != null) {
            noteView.setVisibility(View.VISIBLE);
            noteView.setText(note);
        } else {
            noteView.setVisibility(View.GONE);
        }

        ThreatUiHelper.ResIdPair resIds = ThreatUiHelper.getThreatResIds(threatName);
        // These ints are passed to TextView.setText(int), which treats them as string resource
        // ids.
        statusView.setText(resIds.getTitleRes());
        extraView.setText(resIds.getDescRes());

        Drawable drawable = GuiResources.getDrawable(IconResources.iconStatusRisk);

        // Results that are not detected always get the risk icon. Detected results use the
        // placeholder when one is set and otherwise fall back to the same risk icon.
        if (item.isDetected()) {
            drawable = placeholderImage != null
                    ? placeholderImage
                    : GuiResources.getDrawable(IconResources.iconStatusRisk);
        }

        imageView.setImageDrawable(drawable);
    }

    public void setPlaceholder(Drawable image) {
        placeholderImage = image;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        nameView = view.findViewById(ViewIds.threatName);
        subtitleView = view.findViewById(ViewIds.displayName);
        priceView = view.findViewById(ViewIds.price);
        imageView = view.findViewById(ViewIds.icon);
        noteView = view.findViewById(ViewIds.note);
        statusView = view.findViewById(ViewIds.status);
        extraView = view.findViewById(ViewIds.extra);
        actionView = view.findViewById(ViewIds.action);

        actionView.setText(GuiResources.getText(StringIds.detailAction));
        // Taps on the action view go to this fragment's own click handling.
        actionView.setOnClickListener(this);
    }
}
