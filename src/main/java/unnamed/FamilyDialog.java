/*
 * A Dialog that remembers the content manager it was built with, so countdown times can be pushed
 * to one of its pages later.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.tuya.smart.uispecs.component.dialog.IContentManager;

public class FamilyDialog extends Dialog {

    private IContentManager contentManager;
    public FamilyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContentManager(IContentManager contentManager) {
        this.contentManager = contentManager;
    }

    /**
     * This does nothing unless the content manager is a ViewPagerContentManager.
     */
    public void setCountDownTime(int position, int time){
        if (contentManager instanceof ViewPagerContentManager){
            ((ViewPagerContentManager) contentManager).setCountDownTime(position, time);
        }
    }
}
