/*
 * Shows the results of a single ScanTask. The task is passed in and restored as a serialized
 * object together with the name of its runtime class. That lets onRestoreState rebuild the exact
 * subclass before onAttachToFragment binds it to the view model. If the class cannot be found, a
 * fresh ScanTask takes its place.
 */
package app.scanui;

import com.quanorix.commongui.common.ControllerStateKey;

import com.quanorix.commongui.gui.common.fragments.CommonListFragment;
import com.quanorix.commongui.gui.common.fragments.PageFragment;

import app.antivirus2.StringIds;

import app.scan8.ScanTask;

import app.ui4.ScanResultFragment;

import com.quanorix.commongui.gui.common.statepersistence.StateReader;
import com.quanorix.commongui.gui.common.statepersistence.StateWriter;

import com.quanorix.logger.Logger;

import app.base3.SelectableListFragment;

public class ItemDetailFragment extends SelectableListFragment {
    /**
     * Set by onRestoreState. onAttachToFragment binds whatever it holds, so restore has to run
     * before attach.
     */
    public ScanTask currentItem;
    public ScanResultFragment itemViewModel = new ScanResultFragment();

    public static StateWriter createArguments(ScanTask scanTask) {
        StateWriter writer = new StateWriter();
        putItemArguments(writer, scanTask);
        return writer;
    }

    public static void putItemArguments(StateWriter writer, ScanTask scanTask) {
        writer.writeObject(ControllerStateKey.CURRENT_ITEM_DATA, scanTask);
        // Saving the concrete class name lets a ScanTask subclass be read back as that subclass,
        // not as the base type.
        writer.writeString(ControllerStateKey.CURRENT_ITEM_CLASS, scanTask.getClass().getName());
    }

    @Override
    public void onAttachToFragment(PageFragment contract) {
        super.onAttachToFragment(contract);
        // The list, title and standard selection mode all come from this fragment's own view
        // model.
        setItemAdapter(this.itemViewModel.getListAdapter());
        setTitleRes(StringIds.scanLogDetailTitle);
        getPageFrameFragment().getActionBar().setMode(CommonListFragment.SelectionMode.STANDARD);
        getFragment().bindScan(this.currentItem);
    }

    @Override
    public void onRestoreState(StateReader reader) {
        String stringValue = reader.readString(ControllerStateKey.CURRENT_ITEM_CLASS);
        try {
            // The stored class name drives which type readObject reconstructs.
            this.currentItem = (ScanTask) reader.readObject(ControllerStateKey.CURRENT_ITEM_DATA, (Class) Class.forName(stringValue));
        } catch (ClassNotFoundException e) {
            Logger.error(ItemDetailFragment.class, "b0d727788f2d382115d7517280c1f7a40db72d88aac2086ec2d528250ae0b01d", e);
            // Falls back to an empty task so the later bind still gets a non-null item.
            this.currentItem = new ScanTask();
        }
    }

    @Override
    public void onSaveState(StateWriter writer) {
        // Writes through the same helper as createArguments, so saved state and launch arguments
        // use identical keys.
        putItemArguments(writer, this.currentItem);
    }

    @Override
    public ScanResultFragment getFragment() {
        return this.itemViewModel;
    }
}
