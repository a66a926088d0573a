/*
 * Shows a fragment's view in a full-screen, focusable PopupWindow centered over the anchor's root
 * view. createPopup builds the window once and reuses it afterwards. showPopup then displays it on
 * a later pass of the anchor's message queue. Key events and dismissals are forwarded to the
 * optional keyListener and callback fields.
 */
package app.support2;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quanorix.logger.Logger;

import com.quanorix.commongui.gui.common.fragments.PageContentFragment;

public class DropdownPopup implements View.OnKeyListener {

    public PopupWindow popupWindow;

    public OnDismissCallback callback;
    public OnKeyListener keyListener;

    /**
     * Applied only when createPopup builds a new window, so changing it afterwards does not affect
     * the existing one.
     */
    public int windowLayoutType = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

    public final void clearListeners() {
        callback = null;
        keyListener = null;
    }

    public void dismiss() {
        if( popupWindow != null ) popupWindow.dismiss();
    }

    /**
     * Needs popupWindow to exist; the callback field is read at dismissal time, so setCallback may
     * still be called after this.
     */
    public final void setupDismissListener() {
        popupWindow.setOnDismissListener( new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if( callback !=  null )  callback.onDismiss2();
            }
        } );
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Returns true only when a new window was built; if one already exists, anchor and fragment
     * are not used and false is returned.
     */
    public boolean createPopup(View anchor, PageContentFragment fragment ) {

        boolean popupWindowAlreadyExists = false;

        if( popupWindow== null ) {
            LayoutInflater inflater = LayoutInflater.from( anchor.getContext() );
            ViewGroup contentView = ( ViewGroup ) fragment.onCreateView( inflater, null, null );
            popupWindow = new PopupWindow( contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true );

            popupWindow.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );
            popupWindow.setWindowLayoutType( windowLayoutType );
            popupWindow.getContentView().setFocusableInTouchMode( true );
            setupDismissListener();

            contentView.setOnKeyListener( this );
        } else {
            popupWindowAlreadyExists = true;
        }
        return !popupWindowAlreadyExists;
    }

    public void setKeyListener( OnKeyListener keyListener ) {
        this.keyListener = keyListener;
    }

    public void setCallback( OnDismissCallback callback ) {
        this.callback = callback;
    }

    public void showPopup( final View anchor, PageContentFragment fragment ) {
        // The boolean result is ignored, so a second showPopup call shows the first fragment's
        // view again.
        createPopup( anchor, fragment );

        anchor.post( new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from showAtLocation is logged at verbose level and not
                    // rethrown.
                    popupWindow.showAtLocation( anchor.getRootView(), Gravity.CENTER, 0, 0 );
                }
                catch ( Exception e ) {
                    Logger.verbose( DropdownPopup.class,  "ee89cb49e2c0a66a4de458d743027f9132e62ab20d64d540454eb266c31620c1",  e);
                }
            }
        } );
    }

    @Override
    public boolean onKey( View v, int keyCode, KeyEvent event ) {

        if (this.keyListener!=null) {
            this.keyListener.onKey( v, keyCode, event );
        }
        // False is returned whatever the delegate answers, so the key event always continues on to
        // other handlers.
        return false;
    }

    public interface OnDismissCallback {
        void onDismiss2();
    }

}
