/*
 * Card-style page fragment: bindToView looks up the title, description, detail, footer, icon and
 * action button views in the given root and keeps them in fields, and the setters then write into
 * those fields. The setters must therefore run only after bindToView; before that the fields are
 * null. The action button starts hidden and appears only once setActionText receives a non-null
 * label.
 */
package selsano;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanorix.app.endpointsecurity.R;
import com.quanorix.commongui.gui.helpers.RTLHelper;
import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class CardFragment extends PageContentFragment {
    public TextView titleView;
    public TextView descriptionView;
    public TextView detailView;
    public TextView footerView;
    public ImageView iconView;
    public Button actionButton;

    public CardFragment(int layoutId) {
        setContentLayoutId(layoutId);
    }

    @Override
    public void bindToView(View rootView) {
        super.bindToView(rootView);

        Button button = (Button) rootView.findViewById(R.id.action_button);
        this.actionButton = button;
        // This fragment is the button's click listener, so PageContentFragment must implement
        // View.OnClickListener.
        button.setOnClickListener(this);
        this.titleView = (TextView) rootView.findViewById(R.id.title);
        this.descriptionView = (TextView) rootView.findViewById(R.id.description);
        this.detailView = (TextView) rootView.findViewById(R.id.detail);
        this.footerView = (TextView) rootView.findViewById(R.id.footer);
        this.iconView = (ImageView) rootView.findViewById(R.id.icon);
        // Hidden by default; setActionText(null) keeps it in, or returns it to, this state.
        this.actionButton.setVisibility(View.GONE);
        RTLHelper.revertView(rootView.findViewById(R.id.content));
    }

    public void setTitle(String title) {
        this.titleView.setText(title);
    }

    public void setDescription(String description) {
        // The description is made visible whenever text is set, even an empty string; nothing in
        // this class hides it again.
        this.descriptionView.setVisibility(View.VISIBLE);
        this.descriptionView.setText(description);
    }

    public void setFooter(String footer) {
        this.footerView.setText(footer);
    }

    public void setDetail(String detail) {
        this.detailView.setText(detail);
    }

    public void setActionText(String label) {
        // A null label hides the button; any other label, including an empty one, shows it.
        if (label == null) {
            this.actionButton.setVisibility(View.GONE);
            return;
        }
        this.actionButton.setText(label);
        this.actionButton.setVisibility(View.VISIBLE);
    }

    public void setIconResource(int iconResource) {
        this.iconView.setImageResource(iconResource);
    }
}
