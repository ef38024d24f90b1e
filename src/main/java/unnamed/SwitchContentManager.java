/*
 * Shows a one-tap switch in a dialog, whose icon and status text follow the boolean isOn seeded
 * from the bean's chooseStatus. A tap flips isOn, writes it to the bean, and marks currentObject
 * against the bean's first value. It then reports through the listener's a and redraws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;

public class SwitchContentManager implements IContentManager {

    private WeakReference<Context> contextRef;
    private ContentTypeSwitchBean bean;
    private IDialogListener listener;
    private View contentView;
    private LinearLayout switchLayout;
    private ImageView iconView;
    private TextView statusText;
    private boolean isOn;

    public SwitchContentManager(Context context, ContentTypeSwitchBean bean, IDialogListener listener) {
        contextRef = new WeakReference(context);
        this.bean = bean;
        this.listener = listener;
        contentView = LayoutInflater.from((Context) contextRef.get()).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_switch, (ViewGroup) null);
        initViews();
    }

    private void initViews() {
        switchLayout = (LinearLayout) contentView.findViewById(UiResources.IdRes2.ll_switch);
        iconView = (ImageView) contentView.findViewById(UiResources.IdRes2.iv_switch);
        statusText = (TextView) contentView.findViewById(UiResources.IdRes2.tv_status);
        isOn = bean.isChooseStatus();
        updateSwitchView();

        switchLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The toggle sits inside the listener check, so with no ConfirmReturnListener set
                // a tap changes nothing.
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    isOn = !isOn;
                    bean.setChooseStatus(isOn);

                    // currentObject holds the new state only when it differs from getFirst();
                    // flipping back to the start value sets it to null.
                    if(bean.getFirst() != (boolean)a()){
                        bean.setCurrentObject(a());
                    }else{
                        bean.setCurrentObject(null);
                    }

                    ((FamilyDialogUtils.ConfirmReturnListener) listener).a(bean.getPosition(), a());
                    // The redraw comes after the report, so the view shows the new state once the
                    // listener has been called.
                    updateSwitchView();
                }
            }
        });
    }

    private void updateSwitchView(){
        if(isOn){
            iconView.setImageResource(UiResources.DrawableIds.uispecs_switch_open);
        }else{
            iconView.setImageResource(UiResources.DrawableIds.uispecs_switch_close);
        }
        // The status text comes from the bean's getSwitchStatus(), looked up with get(isOn).
        statusText.setText((CharSequence) bean.getSwitchStatus().get(isOn));
    }

    @Override
    public View a(Dialog dialog) {
        return contentView;
    }

    @Override
    public Object a() {
        // Returned as a boxed Boolean, which the click handler casts back when comparing it with
        // getFirst().
        return isOn;
    }

}
