/*
 * Builds the content view of a dialog that either picks one stepped number or picks and runs an
 * hours/minutes/seconds countdown, chosen by the content type passed in. The constructor inflates
 * the layout, binds the views and then sets up one of the two modes; both use the hour picker, and
 * countdown mode also uses the minute and second pickers. In countdown mode, picker listeners keep
 * the minute and second bounds within the bean's min and max times, and the start button works
 * only when the picked time is not zero. Starting hides the pickers behind text labels driven by a
 * TickTimer, and cancelling or finishing rebuilds the pickers from the bean. The dialog reads the
 * result through a(), which returns seconds or the unscaled number, depending on the mode.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.IconFontNumberPicker;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class NumberPickerContent implements IContentManager {

    /**
     * Held weakly so this content does not keep the context alive; every later resource lookup
     * goes through contextRef.get().
     */
    private WeakReference<Context> contextRef;

    private TextView hourUnit;
    private IconFontNumberPicker hourPicker;
    private RelativeLayout hourContainer;

    private TextView minuteUnit;
    private IconFontNumberPicker minutePicker;
    private RelativeLayout minuteContainer;

    private TextView secondUnit;
    private IconFontNumberPicker secondPicker;
    private RelativeLayout secondContainer;

    private LinearLayout countdownLayout;
    private TextView hourLabel;
    private TextView minuteLabel;
    private TextView secondLabel;

    private TextView colonFirst;
    private TextView colonSecond;

    private LinearLayout pickerLayout;
    private View rootView;
    private CountDownTimer countDownTimer;
    private IDialogListener dialogListener;
    private TextView startButton;
    private AbsContentTypeViewBean contentBean;
    /**
     * 10 raised to the number picker bean's scale. setupNumberPicker sets it and the formatter
     * reads it to place the decimal point.
     */
    private double scale;
    /**
     * Picks the mode in setupViews and the shape of the value returned by a().
     */
    private ContentTypeEnum contentType;
    private Typeface typeface;

    public NumberPickerContent(Context context, AbsContentTypeViewBean contentBean,
                               ContentTypeEnum contentType, IDialogListener dialogListener) {
        contextRef = new WeakReference<>(context);
        this.contentBean = contentBean;
        this.dialogListener = dialogListener;
        this.contentType = contentType;
        // Inflated with no parent; a(Dialog) hands this same view to the dialog.
        rootView = LayoutInflater.from(contextRef.get())
                .inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_numberpicker, null);

        // Must load before bindViews, which applies this typeface to the countdown labels and
        // colons.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/UispecsSansCondensed-Bold.ttf");
        bindViews();
        // Runs after bindViews because it reads the bound views.
        setupViews();
    }

    private void bindViews() {
        hourUnit = (TextView) rootView.findViewById(UiResources.IdRes2.unit_hour);
        hourPicker = (IconFontNumberPicker) rootView.findViewById(UiResources.IdRes2.np_hour);
        hourContainer = (RelativeLayout) rootView.findViewById(UiResources.IdRes2.rl_hour);

        minuteUnit = (TextView) rootView.findViewById(UiResources.IdRes2.unit_minute);
        minutePicker = (IconFontNumberPicker) rootView.findViewById(UiResources.IdRes2.np_minute);
        minuteContainer = (RelativeLayout) rootView.findViewById(UiResources.IdRes2.rl_minute);

        secondUnit = (TextView) rootView.findViewById(UiResources.IdRes2.unit_second);
        secondPicker = (IconFontNumberPicker) rootView.findViewById(UiResources.IdRes2.np_second);
        secondContainer = (RelativeLayout) rootView.findViewById(UiResources.IdRes2.rl_second);

        hourLabel = (TextView)rootView.findViewById(UiResources.IdRes2.tvHour);
        minuteLabel = (TextView) rootView.findViewById(UiResources.IdRes2.tvMinute);
        secondLabel = (TextView) rootView.findViewById(UiResources.IdRes2.tvSecond);
        pickerLayout = (LinearLayout) rootView.findViewById(UiResources.IdRes2.ll_numberpicker);
        countdownLayout = (LinearLayout) rootView.findViewById(UiResources.IdRes2.ll_countdown);
        startButton = (TextView) rootView.findViewById(UiResources.IdRes2.tvStart);

        colonFirst = (TextView)rootView.findViewById(UiResources.IdRes2.mh_1);
        colonSecond = (TextView)rootView.findViewById(UiResources.IdRes2.mh_2);

        // Only the countdown text labels and colon separators get this typeface.
        hourLabel.setTypeface(typeface);
        colonFirst.setTypeface(typeface);
        minuteLabel.setTypeface(typeface);
        colonSecond.setTypeface(typeface);
        secondLabel.setTypeface(typeface);
    }

    private void setupViews() {

        // Number mode uses the hour picker alone: the other two pickers and the start button are
        // hidden, and the hour unit text shows the bean's unit.
        if (contentType == ContentTypeEnum.TYPE_NUMBERPICKER) {
            final ContentTypeNumberPickerBean pickerBean = (ContentTypeNumberPickerBean) contentBean;
            startButton.setVisibility(View.GONE);
            minuteContainer.setVisibility(View.GONE);
            secondContainer.setVisibility(View.GONE);
            setupNumberPicker(pickerBean);
            hourUnit.setText(pickerBean.getUnit());
        } else {
            /**
             *  时间选择器
             */
            final ContentTypeCountDownBean countDownBean = (ContentTypeCountDownBean) contentBean;
            setupCountDown(countDownBean);
            // HM mode hides seconds, and a() then always passes 0 for its seconds part.
            if (contentType == ContentTypeEnum.TYPE_COUNT_DOWN_HM) {
                secondContainer.setVisibility(View.GONE);
            }
            // The start button shows only when the bean asks for it. A bean that is already
            // counting goes straight into countdown mode, so the timer resumes when the dialog is
            // built.
            if (countDownBean.isNeedStartCounting()) {
                startButton.setVisibility(View.VISIBLE);
                if (countDownBean.isCounting()) {
                    enterCountdown();
                }
                startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While counting, the button acts as cancel: if the listener has the right
                        // type, its b is called with the bean position and a zero time, and then
                        // the timer stops.
                        if (countDownBean.isCounting()) {
                            if (dialogListener != null && dialogListener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                                int time = TimeCodec.toSeconds(new int[]{0, 0, 0});
                                ((FamilyDialogUtils.ConfirmReturnListener) dialogListener).b(countDownBean.getPosition(), time);
                            }
                            cancelCountdown();
                        } else {
                            // Starting first stores the picked seconds in the bean, so a later
                            // cancel rebuilds the pickers at this time. It then starts the timer
                            // and passes the same value to the listener's c.
                            countDownBean.setTime((Integer) a());
                            enterCountdown();
                            if (dialogListener != null && dialogListener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                                ((FamilyDialogUtils.ConfirmReturnListener) dialogListener).c(countDownBean.getPosition(), a());
                            }
                        }
                    }
                });
            } else {
                startButton.setVisibility(View.GONE);
            }

        }
    }
    /**
     * 初始化数字选择器
     */
    private void setupNumberPicker(final ContentTypeNumberPickerBean pickerBean) {
        // Picker indices run from 0 to maxValue, one per step. For example, min 10, max 30 and
        // step 5 give maxValue 4, and current 20 gives initValue 2; integer division drops a
        // partial last step.
        int maxValue = (pickerBean.getMax() - pickerBean.getMin()) / pickerBean.getStep();
        int initValue = (pickerBean.getCurrent() - pickerBean.getMin()) / pickerBean.getStep();
        // For example, bean scale 1 gives 10, so index 2 above shows (10 + 2*5)/10 as "2.0". Scale
        // 0 gives 1, and the int branch shows "20".
        scale = Math.pow(10, pickerBean.getScale());

        hourPicker.setFormatter(new IconFontNumberPicker.Formatter() {
            @Override
            public String a(int value) {
                // 快速判断 int
                if (scale == 1) {
                    return String.valueOf((int) convertValue(pickerBean, value, scale));
                }
                // Builds a format such as "%.1f" so the number of decimal digits shown matches the
                // bean's scale.
                String formatStr = "%." + pickerBean.getScale() + "f";
                return String.format(formatStr, convertValue(pickerBean, value, scale));
            }
        });

        hourPicker.setMaxValue(maxValue);
        hourPicker.setMinValue(0);
        hourPicker.setValue(initValue);
        hourPicker.a();

        hourPicker.setOnValueChangedListener(new IconFontNumberPicker.OnValueChangeListener() {
            @Override
            public void a(IconFontNumberPicker picker, int oldVal, int newVal) {
                // 与初始值相同时不记录当前值
                if (pickerBean.getFirst() != (Integer) NumberPickerContent.this.a()) {
                    contentBean.setCurrentObject(NumberPickerContent.this.a());
                } else {
                    contentBean.setCurrentObject(null);
                }
                // The bean's current keeps the unscaled value (scale 1), not the decimal that is
                // shown.
                pickerBean.setCurrent((int) convertValue(pickerBean, hourPicker.getValue(), 1));
            }
        });
    }

    /**
     * Maps a picker index to min + index*step divided by scale, then caps it at the bean's max.
     * The cap compares the divided result against max as stored in the bean.
     */
    protected double convertValue(ContentTypeNumberPickerBean pickerBean, double value, double scale) {
        double result = (pickerBean.getMin() + value * pickerBean.getStep()) / scale;

        if (result > pickerBean.getMax()) {
            return pickerBean.getMax();
        }

        return result;
    }

    /**
     *  初始化倒计时选择器
     */
    private void setupCountDown(final ContentTypeCountDownBean countDownBean) {
        // Each array holds the hour, minute and second entries, in that order, for the three
        // pickers.
        final int[] max, min, init;
        // A negative bean value means unset: max falls back to 24:59:59, min to 0:0:0, and the
        // start time to min.
        if (countDownBean.getMaxTime() > -1) {
            max = TimeCodec.toHms(countDownBean.getMaxTime());
        } else {
            max = new int[]{24, 59, 59};
        }

        if (countDownBean.getMinTime() > -1) {
            min = TimeCodec.toHms(countDownBean.getMinTime());
        } else {
            min = new int[]{0, 0, 0};
        }

        if (countDownBean.getTime() > -1) {
            init = TimeCodec.toHms(countDownBean.getTime());
        } else {
            init = min;
        }

        hourPicker.setFormatter(new IconFontNumberPicker.Formatter() {
            @Override
            public String a(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        minutePicker.setFormatter(new IconFontNumberPicker.Formatter() {
            @Override
            public String a(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });
        secondPicker.setFormatter(new IconFontNumberPicker.Formatter() {
            @Override
            public String a(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        });

        hourPicker.setMaxValue(max[0]);
        hourPicker.setMinValue(min[0]);
        hourPicker.setValue(init[0]);

        // Minute and second bounds tighten only on an edge hour. For example, with max {1,30,0},
        // min {0,0,0} and init {1,0,0}, minutes run 0..30, while seconds stay 0..59 because init
        // minute 0 is not max minute 30.
        if (init[0] == max[0]) {
            minutePicker.setMaxValue(max[1]);
        } else {
            minutePicker.setMaxValue(59);
        }
        if (init[0] == min[0]) {
            minutePicker.setMinValue(min[1]);
        } else {
            minutePicker.setMinValue(0);
        }
        minutePicker.setValue(init[1]);

        if (max[0] == init[0] && max[1] == init[1] ) {
            secondPicker.setMaxValue(max[2]);
        } else {
            secondPicker.setMaxValue(59);
        }
        if (min[0] == init[0] && min[1] == init[1] ) {
            secondPicker.setMinValue(min[2]);
        } else {
            secondPicker.setMinValue(0);
        }
        secondPicker.setValue(init[2]);

        // Sets the start button's enabled look for the initial values.
        updateButtonState();

        // An hour change resets the bounds of both lower pickers from the hour alone. A later
        // minute change lets the minute listener narrow the second bounds again.
        hourPicker.setOnValueChangedListener(new IconFontNumberPicker.OnValueChangeListener() {
            @Override
            public void a(IconFontNumberPicker picker, int oldVal, int newVal) {
                // 最多
                if (newVal == max[0]) {
                    minutePicker.setMaxValue(max[1]);
                    secondPicker.setMaxValue(max[2]);
                } else {
                    minutePicker.setMaxValue(59);
                    secondPicker.setMaxValue(59);
                }
                // 更新最少
                if (newVal == min[0]) {
                    minutePicker.setMinValue(min[1]);
                    secondPicker.setMinValue(min[2]);
                } else {
                    minutePicker.setMinValue(0);
                    secondPicker.setMinValue(0);
                }
                updateButtonState();
            }
        });

        minutePicker.setOnValueChangedListener(new IconFontNumberPicker.OnValueChangeListener() {
            @Override
            public void a(IconFontNumberPicker picker, int oldVal, int newVal) {

                // 最大
                if (hourPicker.getValue() == max[0] && newVal == max[1]) {
                    secondPicker.setMaxValue(max[2]);
                } else {
                    secondPicker.setMaxValue(59);
                }
                // 最小
                if (hourPicker.getValue() == min[0] && newVal == min[1]) {
                    secondPicker.setMinValue(min[2]);
                } else {
                    secondPicker.setMinValue(0);
                }
                updateButtonState();
            }
        });
        // A seconds change needs no bound updates, only the button state.
        secondPicker.setOnValueChangedListener(new IconFontNumberPicker.OnValueChangeListener() {
            @Override
            public void a(IconFontNumberPicker picker, int oldVal, int newVal) {
                updateButtonState();
            }
        });

        // A max hour of 0 hides the hour column, and a max minute of 0 then also hides minutes;
        // hidden pickers still feed their values into a().
        if (max[0] == 0) {
            hourContainer.setVisibility(View.GONE);
            if (max[1] == 0) {
                minuteContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     *  更新开关状态
     */
    private void updateButtonState() {
        // An all-zero time greys the start button and makes it unclickable. Any nonzero picker
        // restores the normal colour and clicks.
        if (hourPicker.getValue() == 0
                && minutePicker.getValue() == 0
                && secondPicker.getValue() == 0) {
            startButton.setTextColor(contextRef.get().getResources().getColor(UiResources.ColorIds.uispecs_text_color_disabled)); //Button disabled

            startButton.setClickable(false);
        } else {

            startButton.setTextColor(contextRef.get().getResources().getColor(UiResources.ColorIds.uispecs_text_color_title_second));

            startButton.setClickable(true);
        }
    }

    /**
     * countDown is in seconds. The timer is replaced only while the bean is counting and the time
     * in milliseconds is positive, and any running timer is cancelled first; unlike startTimer, no
     * extra 100 ms is added.
     */
    public void restartTimer(int countDown) {
        ContentTypeCountDownBean countDownBean= (ContentTypeCountDownBean) contentBean;
        if (countDownBean.isCounting()) {
            countDown = countDown * 1000;
            if(countDown>0){
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new TickTimer(countDown, 1000).start();
            }
        }
    }

    /**
     * Marks the bean as counting, restyles the button as cancel, shows the labels in place of the
     * pickers and starts the timer from the picker values.
     */
    public void enterCountdown() {
        ((ContentTypeCountDownBean) contentBean).setIsCounting(true);
        startButton.setText(contextRef.get().getResources().getString(UiResources.StringIds.ty_cancel));
        startButton.setBackground(contextRef.get().getResources().getDrawable(UiResources.DrawableIds.uispecs_selector_countdown_cancel));
        startButton.setTextColor(contextRef.get().getResources().getColor(UiResources.ColorIds.white));
        startButton.setClickable(true);

        pickerLayout.setVisibility(View.GONE);
        countdownLayout.setVisibility(View.VISIBLE);
        startTimer();
    }

    private void startTimer() {
        // The labels start at the picked values, so they show the time before the first tick.
        hourLabel.setText(String.format(Locale.US,"%02d",hourPicker.getValue()));
        minuteLabel.setText(String.format(Locale.US,"%02d",minutePicker.getValue()));
        secondLabel.setText(String.format(Locale.US,"%02d",secondPicker.getValue()));

        long time = TimeCodec.toSeconds(new int[]{hourPicker.getValue(), minutePicker.getValue(),
                secondPicker.getValue()});

        // Widened so that tick updates can set any minute or second. For example, with max
        // 1:30:00, the tick to 1:29:59 needs second 59 on a picker that was capped at 0.
        minutePicker.setMaxValue(59);
        secondPicker.setMaxValue(59);

        // The extra 100 ms keeps millisUntilFinished / 1000 at the picked value on the first tick:
        // 65 s becomes 65100 ms, which still floors to 65 after a few ms have passed.
        countDownTimer = new TickTimer(time * 1000 + 100, 1000).start();
    }

    /**
     * Clears the counting flag, stops the timer and rebuilds the pickers through setupCountDown,
     * which restores the bean-based bounds and listeners; it then restores the start styling and
     * shows the pickers again. countDownTimer is used directly, so a timer must have been started
     * before this is called.
     */
    public void cancelCountdown() {
        ((ContentTypeCountDownBean) contentBean).setIsCounting(false);

        countDownTimer.cancel();
        countDownTimer = null;

        setupCountDown((ContentTypeCountDownBean) contentBean);
        startButton.setText(contextRef.get().getResources().getString(UiResources.StringIds.ty_countdown_start));
        startButton.setBackground(contextRef.get().getResources().getDrawable(UiResources.DrawableIds.uispecs_selector_countdown_start));
        startButton.setTextColor(contextRef.get().getResources().getColor(UiResources.ColorIds.uispecs_text_color_title_second));
        // Recomputed after the colour reset so an all-zero time still shows as disabled.
        updateButtonState();
        countdownLayout.setVisibility(View.GONE);
        pickerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View a(Dialog dialog) {
        return rootView;
    }

    /**
     * Returns seconds for the two countdown types, with seconds fixed at 0 for HM. For the number
     * type it returns the unscaled min + index*step capped at max, such as 20 for index 2 above;
     * any other type gives null.
     */
    @Override
    public Object a() {

        switch (contentType) {
            case TYPE_COUNT_DOWN_HM:
                return TimeCodec.toSeconds(new int[]{hourPicker.getValue(), minutePicker.getValue(), 0});
            case TYPE_COUNT_DOWN:
                return TimeCodec.toSeconds(new int[]{hourPicker.getValue(), minutePicker.getValue(),
                        secondPicker.getValue()});
            case TYPE_NUMBERPICKER:
                return  (int) convertValue((ContentTypeNumberPickerBean) contentBean, hourPicker.getValue(), 1);
            default:
                return null;
        }
    }

    /**
     * Ticks once a second and sets both the labels and the pickers to the remaining whole seconds,
     * so a() reports the remaining time while counting.
     */
    public class TickTimer extends CountDownTimer {

        public TickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds, rounded down: 64999 ms shows as 64.
            int secEnter = (int) (millisUntilFinished / 1000);
            int[] time = TimeCodec.toHms(secEnter);

            hourLabel.setText(String.format(Locale.US,"%02d",time[0]));
            minuteLabel.setText(String.format(Locale.US,"%02d",time[1]));
            secondLabel.setText(String.format(Locale.US,"%02d",time[2]));
            // 时间选择器同步倒计时
            hourPicker.setValue(time[0]);
            minutePicker.setValue(time[1]);
            secondPicker.setValue(time[2]);

        }

        /**
         * At zero, the bean's time is set to zero seconds before cancelCountdown runs, so the
         * rebuilt pickers start from zero and not from the earlier start time.
         */
        @Override
        public void onFinish() {
            ((ContentTypeCountDownBean) contentBean).setTime(TimeCodec.toSeconds(new int[]{0, 0, 0}));
            cancelCountdown();
        }
    }

}
