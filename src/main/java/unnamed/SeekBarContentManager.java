/*
 * Builds a stepped seek-bar body for a dialog from a ContentTypeSeekBarBean, with plus and minus
 * buttons and delayed bar calls driven by a main-thread Handler. initViews sets the range by bean
 * type: type 0 uses the bean range as it is, type 2 shows 0..100 through toPercent, and type 3
 * shows 1..100 through toReversedPercent. a() undoes the type 2 and type 3 conversions, so the
 * bean and the listener get values in the bean's own units. Drag changes update the bean. Drag end
 * and button clicks report to a ConfirmReturnListener with the position captured at construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.SeekBar;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;

public class SeekBarContentManager implements IContentManager {
    private WeakReference<Context> contextRef;
    private View contentView;
    private ImageView addButton;
    private TextView leftText;
    private TextView rightText;
    private ImageView deleteButton;
    private ContentTypeSeekBarBean bean;
    private IDialogListener listener;
    private SeekBar seekBar;
    private int currentValue;
    /**
     * Copied from the bean once, so later reports use the position the dialog was opened with.
     */
    private int initialPosition = -1;
    /**
     * Bound to the main looper, so the delayed bar calls run on the UI thread.
     */
    Handler handler = new SeekBarHandler(Looper.getMainLooper());

    public SeekBarContentManager(Context context, ContentTypeSeekBarBean bean, IDialogListener listener) {
        contextRef = new WeakReference(context);
        this.bean = bean;
        this.listener = listener;
        initialPosition = bean.getPosition();
        contentView = LayoutInflater.from((Context)contextRef.get()).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_percent_progress, (ViewGroup)null);
        initViews();
    }

    private void initViews() {
        addButton = (ImageView) contentView.findViewById(UiResources.IdRes2.iv_add);
        deleteButton = (ImageView) contentView.findViewById(UiResources.IdRes2.iv_delete);
        leftText = (TextView) contentView.findViewById(UiResources.IdRes2.tv_left);
        rightText = (TextView) contentView.findViewById(UiResources.IdRes2.tv_right);
        seekBar = (SeekBar) contentView.findViewById(UiResources.IdRes2.seekbar);
        seekBar.setStep(bean.getStep());
        seekBar.setScale(bean.getScale());
        int max = bean.getMax();
        int min = bean.getMin();
        currentValue = bean.getCurrent();
        // Any type other than 0 uses progress type 1; types other than 2 and 3 keep the bean's
        // min, max and current.
        if(bean.getType() == 0){
            this.seekBar.setProgressType(bean.getType());
        }else{
            this.seekBar.setProgressType(1);
            if (bean.getType() == 2){
                min = 0;
                max = 100;
                // Example: with type 2, the bean's current is shown as a percentage of min..max on
                // a 0..100 bar.
                currentValue = RangeUtils.toPercent(bean.getCurrent(), bean.getMin(), bean.getMax());
            } else if (bean.getType() == 3){
                max = 100;
                min = 1;
                currentValue = RangeUtils.toReversedPercent(bean.getCurrent(), bean.getMin(), bean.getMax());
            }
        }
        seekBar.setUnit(bean.getUnit());

        seekBar.setMax(max);
        seekBar.setMin(min);
        seekBar.setProgress(currentValue);
        seekBar.setOnProgressChangeListener(new SeekBar.OnProgressChangeListener() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void a(SeekBar seekBar, int progress, boolean fromUser) {
                // Every change stores the converted value. currentObject holds it only when it
                // differs from getFirst() and is null otherwise, so returning to the start value
                // counts as unchanged.
                bean.setCurrent((int) SeekBarContentManager.this.a());
                if(bean.getFirst() != (int)SeekBarContentManager.this.a()){
                    bean.setCurrentObject(SeekBarContentManager.this.a());
                }else{
                    bean.setCurrentObject(null);
                }
            }

            @Override
            public void b(SeekBar seekBar) {
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(initialPosition, SeekBarContentManager.this.a());
                }
            }
        });

        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        addButton.setVisibility(View.VISIBLE);
        deleteButton.setVisibility(View.VISIBLE);
        // Icons are applied only when at least two ids are given: index 1 goes to add and index 0
        // to delete.
        if(bean.getIconResourceId() != null && bean.getIconResourceId().length > 1) {
            addButton.setImageResource(bean.getIconResourceId()[1]);
            deleteButton.setImageResource(bean.getIconResourceId()[0]);
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the pending message first means rapid clicks push the delayed e() call
                // back to one second after the last click.
                handler.removeMessages(10002);
                // Moves by one bean step and reports at once, without waiting for the delayed
                // message.
                seekBar.setProgress(seekBar.getProgress() + bean.getStep());
                seekBar.d();

                Message message=handler.obtainMessage();
                message.what = 10002;
                message.obj = seekBar;
                handler.sendMessageDelayed(message, 1000);
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(initialPosition, a());
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(10002);
                seekBar.setProgress(seekBar.getProgress() - bean.getStep());
                seekBar.d();

                Message message=handler.obtainMessage();
                message.what = 10002;
                message.obj = seekBar;
                handler.sendMessageDelayed(message, 1000);
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(initialPosition, a());
                }
            }
        });
    }

    /**
     * Static, so it holds no reference to the manager; the bar travels in msg.obj instead.
     */
    static class SeekBarHandler extends Handler{

        SeekBarHandler(Looper looper){
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what 10002 is acted on; other messages fall through to the base handler.
            if(msg.what == 10002){
                SeekBar bar=(SeekBar) msg.obj;
                if(bar!=null){
                    bar.e();
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Posts two runnables on the shared handler, 400 ms and 1500 ms later; the
     * removeMessages(10002) calls in the buttons don't cancel them.
     */
    public void scheduleSeekBarAnimations(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.a(seekBar);
            }
        }, 400);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekBar.e();
            }
        }, 1500);
    }

    /**
     * Calls e() at once instead of waiting for a delayed message.
     */
    public void resetSeekBar(){
        seekBar.e();
    }

    @Override
    public View a(Dialog dialog) {
        return contentView;
    }

    @Override
    public Object a() {
        // Type 2 progress is a percentage that fromPercent turns back into the bean's min..max,
        // and type 3 goes through fromReversedPercent; other types return the raw progress.
        int currentValeues = seekBar.getProgress();
        if(bean.getType() == 2){
            currentValeues = RangeUtils.fromPercent(currentValeues, bean.getMin(), bean.getMax());
        }else if(bean.getType() == 3){
            currentValeues = RangeUtils.fromReversedPercent(currentValeues, bean.getMin(), bean.getMax());
        }
        return currentValeues;
    }

}
