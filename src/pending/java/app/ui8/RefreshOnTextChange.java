package app.ui8;

public class RefreshOnTextChange extends SimpleTextWatcher {
    public BaseFragment fragment;

    public RefreshOnTextChange(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextEdited() {
        // Refreshes the fragment on every edit, after the text has changed.
        this.fragment.refresh();
    }
}
