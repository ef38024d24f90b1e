/*
 * Assembles a FamilyDialog from optional title, content and footer managers. Each manager's view
 * goes into its own slot of a shared layout, and empty slots are hidden. The builder then sizes
 * the dialog, sets its gravity and animation and shows it. Settings are collected through the
 * nested Builder, which writes straight into one FamilyDialogBuilder. While the content is not a
 * view pager, a layout listener caps the dialog at two thirds of the screen height.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IFooterManager;
import com.tuya.smart.uispecs.component.dialog.ITitleManager;

public class FamilyDialogBuilder {

    private ITitleManager titleManager;
    private IContentManager contentManager;
    private IFooterManager footerManager;
    /**
     * When true, the dialog sits at the bottom of the screen instead of in the center.
     */
    private boolean bottomStyle = false;
    private int margin = 30;
    private boolean cancelOnTouchOutside = false;
    private boolean cancelable = true;
    /**
     * Chooses the inset, rounded look (true) or the edge-to-edge look (false) for both the
     * background and the bottom-style width.
     */
    private boolean spaced = true;
    /**
     * Only a positive value overrides the layout's own height; the default of -1 keeps it.
     */
    private int height = -1;

    /**
     * Requires the content view to already have margin layout params, which it only has after
     * setContentView, so create calls this afterwards.
     */
    private void adjustLayouts(View appDialogContent,LinearLayout fl_container, LinearLayout flTitle) {
        if (bottomStyle) {
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) appDialogContent.getLayoutParams();
            if (spaced){
                // A spaced bottom sheet is the screen width minus DisplayUtils.dp(30f), with
                // DisplayUtils.dp(15f) below it.
                mp.width = (DisplayUtils.getScreenWidth(appDialogContent.getContext()) - DisplayUtils.dp(appDialogContent.getContext(), 30f));
                mp.bottomMargin = DisplayUtils.dp(appDialogContent.getContext(), 15f);
            }else{
                mp.width = (DisplayUtils.getScreenWidth(appDialogContent.getContext()));;
            }
            // Only the edge-to-edge bottom sheet drops its minimum height, so it can shrink to fit
            // its content.
            if (bottomStyle && !spaced){
                appDialogContent.setMinimumHeight(0);
            }
            if (height > 0)
                mp.height = height;
            appDialogContent.setLayoutParams(mp);
        }else{
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) appDialogContent.getLayoutParams();
            if (height>0)
                mp.height = height;
            appDialogContent.setLayoutParams(mp);
        }
        // One slot gets weight 1 so it absorbs the leftover height. It is the content slot when
        // there is content, otherwise the title. With neither, the content slot that create hid is
        // made visible again to fill the space.
        if (contentManager != null) {
            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
            containerParams.weight = 1;
            fl_container.setLayoutParams(containerParams);
        } else {
            if (titleManager != null) {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) flTitle.getLayoutParams();
                contentParams.weight = 1;
                flTitle.setLayoutParams(contentParams);
            } else {
                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
                containerParams.weight = 1;
                fl_container.setLayoutParams(containerParams);
                fl_container.setVisibility(View.VISIBLE);
            }
        }
        // A ViewPagerContentManager sets its pager to a fixed height, so no height cap is
        // installed for it.
        if (!(contentManager instanceof ViewPagerContentManager))
            appDialogContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // Limit the dialog to two thirds of the screen height
                int modifiedMaxHeight = appDialogContent.getHeight();
                // Example: on a 1920-high screen maxHeight is 2 * 1920 / 3 = 1280, so content laid
                // out at 1500 is clamped to 1280. Once clamped, it is no longer above the limit
                // and later passes skip this branch.
                int maxHeight = 2 * (DisplayUtils.getScreenHeight(appDialogContent.getContext())) / 3;
                if (modifiedMaxHeight > maxHeight) {
                    // Fresh FrameLayout params replace the earlier ones, which drops any width and
                    // margin set above. The bottom style therefore reapplies them here, always
                    // using the spaced values.
                    appDialogContent.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, maxHeight));
                    if (bottomStyle) {
                        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) appDialogContent.getLayoutParams();
                        mp.width = (DisplayUtils.getScreenWidth(appDialogContent.getContext()) - DisplayUtils.dp(appDialogContent.getContext(), 30f));
                        mp.bottomMargin = DisplayUtils.dp(appDialogContent.getContext(), 15f);
                        appDialogContent.setLayoutParams(mp);
                    }
                        // The slot weights are applied again with the same rules as in
                        // adjustLayouts.
                        if (contentManager != null) {
                            LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
                            containerParams.weight = 1;
                            fl_container.setLayoutParams(containerParams);
                        } else {
                            if (titleManager != null) {
                                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) flTitle.getLayoutParams();
                                contentParams.weight = 1;
                                flTitle.setLayoutParams(contentParams);
                            } else {
                                LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) fl_container.getLayoutParams();
                                containerParams.weight = 1;
                                fl_container.setLayoutParams(containerParams);
                                fl_container.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
        });


    }

    /**
     * Order matters. The slots are filled first, and setContentView gives the root its layout
     * params. Only then can adjustLayouts cast and change them. The window is configured before
     * show, and the cancel flags are applied after it.
     */
    public FamilyDialog create(Context context){
        FamilyDialog dialog = new FamilyDialog(context, R2.style.FamilyDialog);
        View contentView = View.inflate(context, R2.layout.uipsecs_layout_family_dialog, null);
        LinearLayout flTitle = (LinearLayout) contentView.findViewById(R2.id.fl_title);
        LinearLayout flContent = (LinearLayout) contentView.findViewById(R2.id.fl_content);
        LinearLayout flFooter = (LinearLayout) contentView.findViewById(R2.id.fl_footer);
        if (titleManager != null){
            View titleView = titleManager.getTitleView();
            flTitle.addView(titleView);
            // addView gives the title view layout params if it had none, so this read is never
            // null.
            ViewGroup.LayoutParams paramsTitle = titleView.getLayoutParams();
            paramsTitle.height = LinearLayout.LayoutParams.MATCH_PARENT;
            titleView.setLayoutParams(paramsTitle);
        }else{
            flTitle.setVisibility(View.GONE);
        }
        if (contentManager != null){
            // The content manager receives the dialog, and it returns the view to embed.
            View contentsView  =contentManager.a(dialog);
            flContent.addView(contentsView);
            // The dialog keeps the manager so that FamilyDialog.setCountDownTime can reach it.
            dialog.setContentManager(contentManager);
            ViewGroup.LayoutParams paramsContent = contentsView.getLayoutParams();
            paramsContent.height = LinearLayout.LayoutParams.MATCH_PARENT;
            contentsView.setLayoutParams(paramsContent);
        }else{
            flContent.setVisibility(View.GONE);
        }
        if (footerManager != null){
                // Passing the dialog lets the footer dismiss it, as ConfirmFooterManager does on
                // confirm.
                flFooter.addView(footerManager.getFooterView(dialog));
            // This sizes the footer slot itself, not the footer view, so the footer takes only its
            // own height.
            ViewGroup.LayoutParams paramsFooter = flFooter.getLayoutParams();
            paramsFooter.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            flFooter.setLayoutParams(paramsFooter);
            footerManager.setContentManager(contentManager);
        }else{
            flFooter.setVisibility(View.GONE);
        }
        if (spaced)
        contentView.setBackgroundResource(R2.drawable.uispecs_bg_dialog_center);
        else
            contentView.setBackgroundResource(R2.drawable.uispecs_bg_dialog_no_space);
        dialog.setContentView(contentView);
        adjustLayouts(contentView, flContent, flTitle);
        // Bottom-style dialogs anchor to the screen bottom with the bottom animation; all others
        // are centered.
        if (bottomStyle){
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R2.style.dialogBottomAnimation);
        }else{
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.getWindow().setWindowAnimations(R2.style.dialogCenterAnimation);
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * newBuilder makes a fresh target, and each setter writes into it directly. build returns that
     * same instance, so setters called after build still change it.
     */
    public static class Builder{

        private FamilyDialogBuilder target;

        public static Builder newBuilder(){
            FamilyDialogBuilder target = new FamilyDialogBuilder();
            Builder builder = new Builder();
            builder.setTarget(target);
            return builder;
        }

        private void setTarget(FamilyDialogBuilder target) {
            this.target = target;
        }

        public Builder setTitleManager(ITitleManager titleManager){
            target.titleManager = titleManager;
            return this;
        }
        public Builder setContentManager(IContentManager contentManager){
            target.contentManager = contentManager;
            return this;
        }
        public Builder setFooterManager(IFooterManager footerManager){
            target.footerManager = footerManager;
            return this;
        }
        /**
         * The boolean setters take boxed values, so passing null throws a NullPointerException on
         * unboxing.
         */
        public Builder setBottomStyle(Boolean bottomStyle){
            target.bottomStyle = bottomStyle;
            return this;
        }
        public Builder setCancelOnTouchOutside(Boolean cancelOnTouchOutside){
            target.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }
        public Builder setCancelable(Boolean cancelable){
            target.cancelable = cancelable;
            return this;
        }
        /**
         * Zero or a negative value leaves the layout's height unchanged.
         */
        public Builder setHeight(int height){
            target.height = height;
            return this;
        }
        public Builder setSpaced(boolean spaced){
            target.spaced = spaced;
            return this;
        }



        public FamilyDialogBuilder build(){
            return target;
        }
    }
}
