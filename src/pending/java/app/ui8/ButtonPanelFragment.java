/*
 * Builds a button panel from a fixed layout. Once the view exists, it registers two panels as
 * children with title and icon resources and gives the first a detail style. It then routes two
 * action views to this fragment's click handling without the click sound.
 */
package app.ui8;

import android.view.View;

import app.resid.Drawables;
import app.resid.Ids;
import app.resid.Layouts;
import app.resid.ResourceIds;
import com.quanorix.commongui.gui.common.fragments.CompositeFragment;

public class ButtonPanelFragment extends CompositeFragment {
    public ButtonPanelFragment() {
        setLayoutResource(Layouts.fragment_button_panel);
    }

    @Override
    public void onViewCreated(final View view) {
        super.onViewCreated(view);
        addChildWithIndex(view.findViewById(Ids.panel_primary), ResourceIds.panel_primary_title, Drawables.ic_panel_primary);
        // The child is looked up by the id registered just above, so this line must follow that
        // addChildWithIndex call.
        findInfoChild(Ids.panel_primary).setStyle(ResourceIds.panel_primary_detail);
        addChildWithIndex(view.findViewById(Ids.panel_secondary), ResourceIds.panel_secondary_title, Drawables.ic_panel_secondary);
        View positiveBtn = view.findViewById(Ids.panel_action);
        positiveBtn.setOnClickListener(this);
        positiveBtn.setSoundEffectsEnabled(false);

        View btnPositive2 = view.findViewById(Ids.panel_extra_action);
        btnPositive2.setOnClickListener(this);
        btnPositive2.setSoundEffectsEnabled(false);
    }

}
