/*
 * Shows dialog content as a swipeable pager with one page per bean. The pager adapter builds a
 * type-specific content manager for each page and caches it by position. Selecting a page updates
 * the arrow's visibility and starts the animation of a selected seek-bar page while resetting the
 * others. The arrow dismisses the dialog that a(Dialog) stored. a() reports the value of the
 * current page, and setCountDownTime updates a countdown bean and restarts its timer if that page
 * already exists.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuya.smart.uispecs.component.ScrollWrapContentViewPager;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.AbsContentTypeViewBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeChooseImageBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeCountDownBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeEnum;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeLightBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeNumberPickerBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypePaletteBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSeekBarBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSwitchBean;
import com.tuya.smart.uispecs.component.dialog.bean.ContentViewPagerBean;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ViewPagerContentManager implements IContentManager {

    private View rootView;
    private ScrollWrapContentViewPager viewPager;

    private ImageView arrowView;
    /**
     * List order is page order; setupViews writes each bean's index into its view bean.
     */
    private List<ContentViewPagerBean> beans;
    private ContentPagerAdapter adapter;
    private WeakReference<Context> contextRef;
    /**
     * Holds the manager most recently built by instantiateItem.
     */
    private IContentManager contentManager;
    /**
     * Keyed by page position. The first manager stored for a position is kept, and entries are
     * never removed.
     */
    HashMap<Integer, IContentManager> contentManagers = new HashMap<>();
    private IDialogListener listener;
    private boolean compact = false;
    /**
     * Stays null until a(Dialog) is called; the arrow dismisses nothing before then.
     */
    private Dialog dialog;

    public ViewPagerContentManager(Context context, List<ContentViewPagerBean> beans, boolean compact, IDialogListener listener) {
        contextRef = new WeakReference<>(context);
        this.listener = listener;
        this.beans = beans;
        rootView = LayoutInflater.from(contextRef.get()).inflate(R2.layout.uipsecs_layout_family_dialog_content_viewpager, null);
        this.compact = compact;
        setupViews();
    }

    private void setupViews() {
        for (int i = 0; i < beans.size(); i++) {
            beans.get(i).getContentTypeViewBean().setPosition(i);
        }
        viewPager = (ScrollWrapContentViewPager) rootView.findViewById(R2.id.viewpager);
        arrowView = (ImageView) rootView.findViewById(R2.id.ivArrow);
        adapter = new ContentPagerAdapter();
        viewPager.setAdapter(adapter);
        // The pager has a fixed height of 259 dp in compact mode and 280 dp otherwise.
        if (compact) {
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(contextRef.get(), 259f)));

        } else {
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp(contextRef.get(), 280f)));
        }
        // The arrow is shown unless the first page is a countdown
        if ((beans.size() == 1 && !beans.get(0).isShowFooter() && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM)
                || beans.size() > 1
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN
                && beans.get(0).getContentType() != ContentTypeEnum.TYPE_COUNT_DOWN_HM
                )
            arrowView.setVisibility(View.VISIBLE);

        // The check above also needs isShowFooter false when there is only one page. Whatever it
        // decided, compact mode hides the arrow, and INVISIBLE still keeps its space.
        if (compact) {
            arrowView.setVisibility(View.INVISIBLE);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // A single seek-bar page triggers its animation while scrolling. This assumes the
                // manager at position 0 has already been created.
                if (beans.size() == 1 && beans.get(0).getContentType() == ContentTypeEnum.TYPE_SEEKBAR) {
                    ((SeekBarContentManager) contentManagers.get(0)).scheduleSeekBarAnimations();
                }

            }

            @Override
            public void onPageSelected(int position) {
                // This applies the initial arrow rule to whichever page is now selected, so
                // countdown pages never show the arrow.
                if (beans.get(position).getContentType() == ContentTypeEnum.TYPE_COUNT_DOWN
                        || beans.get(position).getContentType() == ContentTypeEnum.TYPE_COUNT_DOWN_HM
                ) {
                    arrowView.setVisibility(View.INVISIBLE);
                } else {
                    arrowView.setVisibility(View.VISIBLE);

                }
                if (compact) {
                    arrowView.setVisibility(View.INVISIBLE);
                }
                // Only seek-bar managers react. The selected one animates and every other one
                // resets, so leaving a seek-bar page returns it to its reset state.
                Iterator<Map.Entry<Integer, IContentManager>> iterator = contentManagers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, IContentManager> entry = iterator.next();
                    int key = entry.getKey();
                    IContentManager value = entry.getValue();
                    if (value instanceof SeekBarContentManager) {
                        if (key == position) {
                            ((SeekBarContentManager) value).scheduleSeekBarAnimations();
                        } else {
                            ((SeekBarContentManager) value).resetSeekBar();
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewUtils.setOnClickListener(arrowView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * The bean is updated in every case, so a page created later starts from the new time. The
     * position must hold a countdown bean, or the cast throws. If the page already exists, its
     * timer restarts with the new time.
     */
    public void setCountDownTime(int position, int time) {
        ((ContentTypeCountDownBean) beans.get(position).getContentTypeViewBean()).setTime(time);
        if (contentManagers.containsKey(position)) {
            ((NumberPickerContent) contentManagers.get(position)).restartTimer(time);
        }
    }


    @Override
    public View a(Dialog dialog) {
        this.dialog = dialog;
        return rootView;
    }

    public ScrollViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public Object a() {
        return contentManagers.get(viewPager.getCurrentItem()).a();
    }


    class ContentPagerAdapter extends BasePagerAdapter2 {
        public ContentPagerAdapter() {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new manager is built on every call, but it is stored only if the position is still
            // empty. The view added comes from the stored manager. Example: if page 2 is
            // instantiated again, the new manager is discarded and the first one's view is reused.
            AbsContentTypeViewBean contentTypeViewBean = beans.get(position).getContentTypeViewBean();
            switch (beans.get(position).getContentType()) {
                case TYPE_SWITCH:
                    ContentTypeSwitchBean switchBean = (ContentTypeSwitchBean) contentTypeViewBean;
                    contentManager = new SwitchContentManager(contextRef.get(), switchBean, listener);
                    break;
                case TYPE_SEEKBAR:
                    ContentTypeSeekBarBean seekBarBean = (ContentTypeSeekBarBean) contentTypeViewBean;
                    contentManager = new SeekBarContentManager(contextRef.get(), seekBarBean, listener);
                    break;
                case TYPE_COUNT_DOWN:
                    ContentTypeCountDownBean countDownBean = (ContentTypeCountDownBean) contentTypeViewBean;
                    // Both countdown types share NumberPickerContent and differ only in the type
                    // passed in.
                    contentManager = new NumberPickerContent(contextRef.get(), countDownBean, ContentTypeEnum.TYPE_COUNT_DOWN, listener);
                    break;
                case TYPE_COUNT_DOWN_HM:
                    ContentTypeCountDownBean countDownBeanhm = (ContentTypeCountDownBean) contentTypeViewBean;
                    contentManager = new NumberPickerContent(contextRef.get(), countDownBeanhm, ContentTypeEnum.TYPE_COUNT_DOWN_HM, listener);
                    break;
                case TYPE_NUMBERPICKER:
                    ContentTypeNumberPickerBean numberPickerBean = (ContentTypeNumberPickerBean) contentTypeViewBean;
                    contentManager = new NumberPickerContent(contextRef.get(), numberPickerBean, ContentTypeEnum.TYPE_NUMBERPICKER, listener);
                    break;
                case TYPE_PALETTE:
                    ContentTypePaletteBean paletteBean = (ContentTypePaletteBean) contentTypeViewBean;
                    contentManager = new PaletteContent(contextRef.get(), paletteBean);
                    break;
                case TYPE_SINGLECHOOSE:
                    ContentTypeSingleChooseBean singleChooseBean = (ContentTypeSingleChooseBean) contentTypeViewBean;
                    contentManager = new SingleChooseContentManager(contextRef.get(), singleChooseBean, listener);
                    break;
                case TYPE_CHOOSE_ICON:
                    ContentTypeChooseImageBean iconBean = (ContentTypeChooseImageBean) contentTypeViewBean;
                    contentManager = new IconContentManager(contextRef.get(), iconBean);
                    break;
                case TYPE_CHOOSE_PIC:
                    ContentTypeChooseImageBean imgBean = (ContentTypeChooseImageBean) contentTypeViewBean;
                    contentManager = new PicContentManager(contextRef.get(), imgBean);
                    break;
                // Any type not listed is treated as a light page, so its view bean must be a
                // ContentTypeLightBean.
                default:
                    ContentTypeLightBean lightBean = (ContentTypeLightBean) contentTypeViewBean;
                    contentManager = new LightContentManager(contextRef.get(), beans.get(position).getContentType(), lightBean, listener);
                    break;
            }
            if (!contentManagers.containsKey(position)) {
                contentManagers.put(position, contentManager);
            }
            // Page managers receive no dialog; only this manager holds one.
            View v = contentManagers.get(position).a(null);
            container.addView(v);
            return v;
        }

        @Override
        public int getCount() {
            return beans.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title, icon font and icon URI for each page come straight from its bean.
            return beans.get(position).getTitle();
        }

        @Override
        public Spanned getIconFont(int position) {
            return beans.get(position).getIconFont();
        }

        @Override
        public Uri getIconUri(int position) {
            return beans.get(position).getIconUri();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

    }

}
