/*
 * Calls refreshPageContent on the given page fragment after each completed text change, using the
 * onTextEdited hook from SimpleTextWatcher.
 */
package app.ui8;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class RefreshOnTextChange extends SimpleTextWatcher {
    public PageContentFragment fragment;

    public RefreshOnTextChange(PageContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEdited() {
        this.fragment.refreshPageContent();
    }
}
