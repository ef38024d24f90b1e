/*
 * Builds the light-control body of a dialog from a ContentTypeLightBean and keeps the chosen color
 * in the shared hue, saturation, brightness and temperature fields. The constructor inflates the
 * layout, and initViews picks the bars by ContentTypeEnum: the white types get a brightness bar
 * (plus a temperature bar for TYPE_LIGHT_WHITE_BAT), and any other type gets hue, saturation and
 * brightness bars. Each bar's listener rewrites the shared fields and recolors its thumb through
 * updateSeekBarColor. Its no-argument callback passes the bean position and the a() snapshot to a
 * ConfirmReturnListener. a() maps the fields back into the bean's ranges in a
 * ContentTypeLightBackBean.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBackBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.progress.ColorSeekBar;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;

public class LightContentManager implements IContentManager {
    /**
     * Held weakly; the context is only read while the constructor inflates the layout.
     */
    private WeakReference<Context> contextRef;
    private ContentTypeLightBean bean;
    private IDialogListener listener;
    private View contentView;
    private RelativeLayout colorLayout;
    private ColorSeekBar colorSeekBar;
    private RelativeLayout saturationLayout;
    private ColorSeekBar saturationSeekBar;
    private RelativeLayout tempLayout;
    private ColorSeekBar tempSeekBar;
    private RelativeLayout brightnessLayout;
    private ColorSeekBar brightnessSeekBar;
    /**
     * H of the HSV triple given to the color helpers; it is set from the bean, from the hue bar's
     * progress, or from a temperature conversion.
     */
    private float hue = 0;
    /**
     * Bounds of the hue bar's progress drawable, captured in setupHueBar and reapplied to every
     * new saturation gradient; null until setupHueBar has run.
     */
    private Rect progressBounds;
    /**
     * Saturation and brightness are kept in the form mapRange produces; getValueArray maps them
     * back into satMin..satMax and valueMin..valueMax.
     */
    private float saturation = 1;
    private float brightness = 1;
    /**
     * Bean-unit bounds; each bar's max is their difference, so progress 0 stands for the min.
     */
    private int valueMax = 0;
    private int valueMin = 0;
    private int satMax = 0;
    private int satMin = 0;
    /**
     * Set only in TYPE_LIGHT_WHITE_BAT mode; in every other mode a() reports 0.
     */
    private int temperature = 0;
    private ContentTypeEnum type;


    public LightContentManager(Context context, ContentTypeEnum type, ContentTypeLightBean bean, IDialogListener listener) {
        contextRef = new WeakReference(context);
        this.bean = bean;
        this.listener = listener;
        this.type = type;
        // Inflated with a null parent; the view is handed to the dialog through a(Dialog).
        contentView = LayoutInflater.from(contextRef.get()).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_seekbar, null);
        initViews();
    }

    private void initViews() {
        colorLayout = (RelativeLayout) contentView.findViewById(UiResources.IdRes2.rl_color);
        colorSeekBar = (ColorSeekBar) contentView.findViewById(UiResources.IdRes2.seek_color);
        saturationLayout = (RelativeLayout) contentView.findViewById(UiResources.IdRes2.rl_saturation);
        saturationSeekBar = (ColorSeekBar) contentView.findViewById(UiResources.IdRes2.seek_saturation);
        tempLayout = (RelativeLayout) contentView.findViewById(UiResources.IdRes2.rl_temp);
        tempSeekBar = (ColorSeekBar) contentView.findViewById(UiResources.IdRes2.seek_temp);
        brightnessLayout = (RelativeLayout) contentView.findViewById(UiResources.IdRes2.rl_brightness);
        brightnessSeekBar = (ColorSeekBar) contentView.findViewById(UiResources.IdRes2.seek_brightness);
        // The white types read a single reading from index 0 of the bean arrays (index 1 feeds the
        // temperature bar), while the default case passes the whole arrays.
        switch (type) {
            case TYPE_LIGHT_WHITE_B:
                setupFromTemperature((int) bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0]);
                break;
            case TYPE_LIGHT_WHITE_BAT:
                setupFromTemperature((int) bean.getColorCurrent()[0], bean.getColorMax()[0], bean.getColorMin()[0]);
                this.setTemperature((int) bean.getColorCurrent()[1], bean.getColorMax()[1], bean.getColorMin()[1]);
                break;
            default:
                setupFromColorRange(bean.getColorCurrent(), bean.getColorMax(), bean.getColorMin());
                break;
        }
    }

    private void setupSaturationBar() {
        refreshSaturationGradient();
        saturationLayout.setVisibility(View.VISIBLE);
        saturationSeekBar.setMax(satMax - satMin);
        // Example: satMin 0 and satMax 1000 give a 1000-step bar, and the current saturation is
        // mapped onto 0..1000.
        saturationSeekBar.setProgress(RangeUtils.mapRange(saturation, 0, satMax - satMin));
        saturationSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void a(int progress) {
                // Progress is shifted by satMin before mapRange so it is read in bean units,
                // reversing the mapping used for setProgress.
                saturation = RangeUtils.mapRange(progress + satMin, satMin, satMax);
                updateSeekBarColor(saturationSeekBar);
            }

            @Override
            public void a() {
                // Only a ConfirmReturnListener receives the snapshot; every other listener type
                // gets nothing from this bar.
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(bean.getPosition(), LightContentManager.this.a());
                }
            }
        });
    }

    private void setupHueBar() {
        colorLayout.setVisibility(View.VISIBLE);
        // 361 colors spread left to right, so the bar shows every hue step; the same drawable
        // fills all three layers of the LayerDrawable.
        int[] colors = buildHueColors();
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(50);
        Drawable[] gradient = new Drawable[]{gradientDrawable, gradientDrawable, gradientDrawable};
        colorSeekBar.setProgressDrawable(new LayerDrawable(gradient));
        // Read after setProgressDrawable, so refreshSaturationGradient can give the saturation
        // gradient the same bounds.
        progressBounds = colorSeekBar.getProgressDrawable().getBounds();
        colorSeekBar.setProgress((int) hue);
        colorSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void a(int i) {
                hue = i;
                // A hue change rebuilds the saturation gradient so that its end color matches the
                // new hue.
                refreshSaturationGradient();
                updateSeekBarColor(colorSeekBar);
            }

            @Override
            public void a() {
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(bean.getPosition(), LightContentManager.this.a());
                }
            }
        });

    }

    private void setupBrightnessBar() {
        brightnessLayout.setVisibility(View.VISIBLE);
        brightnessSeekBar.setMax(valueMax - valueMin);
        brightnessSeekBar.setProgress(RangeUtils.mapRange(brightness, 0, valueMax - valueMin));
        brightnessSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void a(int progress) {
                // A drag to 0 is pushed back to 1, and brightness keeps its previous value in that
                // call, so the bar doesn't settle at the bottom.
                if (progress == 0) {
                    brightnessSeekBar.setProgress(1);
                } else {
                    brightness = RangeUtils.mapRange(progress + valueMin, valueMin, valueMax);
                    updateSeekBarColor(brightnessSeekBar);
                }
            }

            @Override
            public void a() {
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(bean.getPosition(), LightContentManager.this.a());
                }
            }
        });
    }

    private void setupTempBar(final int max, final int min) {
        tempLayout.setVisibility(View.VISIBLE);
        // Example: min 2700 and max 6500 give 3800 steps; temperature 4000 sits at progress 1300,
        // and the listener maps 1300 back to 4000.
        tempSeekBar.setMax(max - min);
        tempSeekBar.setProgress(temperature - min);
        tempSeekBar.setColorSeekBarListener(new ColorSeekBar.ColorSeekBarListener() {
            @Override
            public void a(int progress) {
                temperature = progress + min;
                // Temperature drives hue and saturation only; brightness is left alone, so the
                // thumb color follows the white tone.
                float[] rgbint = ColorUtils.kelvinToHsv(temperature);
                hue = rgbint[0];
                saturation = rgbint[1];
                updateSeekBarColor(tempSeekBar);
            }

            @Override
            public void a() {
                if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                    ((FamilyDialogUtils.ConfirmReturnListener) listener).b(bean.getPosition(), LightContentManager.this.a());
                }
            }
        });
    }

    private void setupFromTemperature(int currentTem, int maxTem, int minTem) {
        // Only hue and saturation come from the conversion. Brightness is the same reading mapped
        // into minTem..maxTem, and valueMin/valueMax must be set before setupBrightnessBar reads
        // them.
        float[] tempHsv = ColorUtils.kelvinToHsv(4500, currentTem);
        hue = tempHsv[0];
        brightness = RangeUtils.mapRange(currentTem, minTem, maxTem);
        saturation = tempHsv[1];
        valueMax = maxTem;
        valueMin = minTem;
        setupBrightnessBar();
    }

    /**
     * minHSV and maxHSV hold saturation at index 0 and value at index 1, while currentHSV holds
     * hue, saturation and value at indexes 0 to 2.
     */
    private void setupFromColorRange(float[] currentHSV, int[] maxHSV, int[] minHSV) {
        hue = currentHSV[0];
        saturation = RangeUtils.mapRange((int) currentHSV[1], minHSV[0], maxHSV[0]);
        brightness = RangeUtils.mapRange((int) currentHSV[2], minHSV[1], maxHSV[1]);
        satMax = maxHSV[0];
        satMin = minHSV[0];
        valueMax = maxHSV[1];
        valueMin = minHSV[1];
        // The hue bar must be set up first, because it sets progressBounds, which
        // refreshSaturationGradient applies inside setupSaturationBar.
        setupHueBar();
        setupSaturationBar();
        setupBrightnessBar();
    }

    /**
     * Replaces the hue and saturation that setupFromTemperature set with values for this
     * temperature, then builds the temperature bar.
     */
    public void setTemperature(int temperature, int maxTem, int minTem) {
        this.temperature = temperature;
        float[] values = ColorUtils.kelvinToHsv(this.temperature);
        hue = values[0];
        saturation = values[1];
        setupTempBar(maxTem, minTem);
    }

    private void refreshSaturationGradient() {
        // Runs from a light gray to the color of the current hue at full saturation and full
        // value.
        int[] colors = {Color.rgb(240, 240, 240), Color.HSVToColor(new float[]{hue, 1, 1})};
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setCornerRadius(50);
        Drawable[] gradient = new Drawable[]{gradientDrawable, gradientDrawable, gradientDrawable};
        saturationSeekBar.setProgressDrawable(new LayerDrawable(gradient));
        saturationSeekBar.invalidate();
        saturationSeekBar.getProgressDrawable().setBounds(progressBounds);
    }

    private int[] buildHueColors() {
        // Index i holds hue i at full saturation and value, for i from 0 to 360; count stays equal
        // to i.
        int[] hue = new int[361];
        int count = 0;
        for (int i = 0, len = hue.length; i < len; i++, count++) {
            hue[count] = Color.HSVToColor(new float[]{i, 1f, 1f});
        }
        return hue;
    }

    private void updateSeekBarColor(ColorSeekBar seekBar) {
        // Brightness is first turned into an HSV value, then combined with hue and saturation into
        // the color handed to the bar's a.
        float value = ColorUtils.brightnessToHsvValue(brightness);
        seekBar.a(ColorUtils.hsvToColor(new float[]{hue, saturation, value}));
    }

    @Override
    public View a(Dialog dialog) {
        return contentView;
    }

    private int getBrightnessValue() {
        // Brightness mapped back into valueMin..valueMax, the same as the third entry of
        // getValueArray.
        return RangeUtils.mapRange(brightness, valueMin, valueMax);
    }

    private int getTemperature() {
        return temperature;
    }

    private float[] getHsvPoint() {
        // Raw field values, without any mapping into the bean's ranges.
        float[] hsv = new float[]{hue, saturation, brightness};
        return hsv;
    }

    private int[] getValueArray() {
        // Hue is truncated to an int, while saturation and brightness are mapped back into the
        // bean's ranges.
        int[] valueArray = new int[]{
                (int)hue,
                RangeUtils.mapRange(saturation, satMin, satMax),
                RangeUtils.mapRange(brightness, valueMin, valueMax)
        };
        return valueArray;
    }

    @Override
    public Object a() {
        // Builds a fresh snapshot from the current fields on each call; every bar's report
        // callback uses it.
        ContentTypeLightBackBean backBean = new ContentTypeLightBackBean();
        backBean.setPointHSV(getHsvPoint());
        backBean.setValueHSV(getValueArray());
        backBean.setTemp(getTemperature());
        backBean.setBrightness(getBrightnessValue());
        return backBean;
    }

}
