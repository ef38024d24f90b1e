/*
 * Provides a dialog footer made of one text button that carries the given text. A click always
 * asks the listener's onConfirm first, and dismisses the dialog only when that returns true and a
 * dialog has been handed over through getFooterView. The content manager passed in is ignored.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;

import java.lang.ref.WeakReference;

public class ConfirmFooterManager implements IFooterManager {

    private View rootView;
    /**
     * Held weakly; it is read once in the constructor to inflate the footer.
     */
    private WeakReference<Context> contextRef;
    private String text;
    private Dialog dialog;
    private BooleanConfirmAndCancelListener listener;

    public ConfirmFooterManager(Context context, String text, BooleanConfirmAndCancelListener listener){
        this.listener = listener;
        this.text = text;
        this.contextRef = new WeakReference<>(context);
        // With a null parent the inflated root has no layout params yet; the container it is added
        // to supplies them.
        rootView = LayoutInflater.from(contextRef.get()).inflate(R2.layout.uipsecs_layout_family_dialog_footer_bottom, (ViewGroup) null);
        bindViews();
    }

    private void bindViews() {
        TextView button = (TextView) rootView.findViewById(R2.id.tv);
        button.setText(text);
        ViewUtils.setOnClickListener(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Short-circuit order matters: onConfirm runs even before a dialog is known, and
                // clearing dialog after dismissing means a second click still calls onConfirm but
                // dismisses nothing.
                if (listener!= null && listener.onConfirm("") && dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }


    @Override
    public View getFooterView(Dialog dialog) {
        // The click handler can dismiss only after this call has stored the dialog.
        this.dialog = dialog;
        return rootView;
    }

    @Override
    public void setContentManager(IContentManager contentManager) {

    }
}
