/*
 * Shows a single-choice list in a dialog, backed by a RecyclerView and a ChoiceAdapter over the
 * bean's item strings. The adapter keeps a selected index and a per-row checked array in step. A
 * row click moves the check, writes the new index to the bean, marks currentObject against the
 * bean's first value, and reports to a ConfirmReturnListener. a() returns the adapter's selected
 * index, so it reflects the latest click.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tuya.smart.uispecs.component.CheckBoxWithAnim;
import com.tuya.smart.uispecs.component.dialog.IContentManager;
import com.tuya.smart.uispecs.component.dialog.IDialogListener;
import com.tuya.smart.uispecs.component.dialog.bean.ContentTypeSingleChooseBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.lang.ref.WeakReference;

public class SingleChooseContentManager implements IContentManager {
    private WeakReference<Context> contextRef;
    private RecyclerView recyclerView;
    private ChoiceAdapter adapter;
    private ContentTypeSingleChooseBean bean;
    private View contentView;
    private IDialogListener listener;

    public SingleChooseContentManager(Context context, ContentTypeSingleChooseBean bean, IDialogListener listener) {
        this.bean = bean;
        this.contextRef = new WeakReference(context);
        this.contentView = LayoutInflater.from((Context) contextRef.get()).inflate(UiResources.LayoutIds.uipsecs_layout_family_dialog_content_list, (ViewGroup) null);
        this.listener = listener;
        this.initList();
    }

    private void initList() {
        recyclerView = (RecyclerView) contentView.findViewById(UiResources.IdRes2.rv_text);
        recyclerView.setLayoutManager(new LinearLayoutManager((Context) contextRef.get()));
        // The bean's chooseItem seeds the selection; an index outside the items leaves every row
        // unchecked.
        adapter = new ChoiceAdapter(bean.getItems(), bean.getChooseItem(), (Context) contextRef.get());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View a(Dialog dialog) {
        return contentView;
    }

    @Override
    public Object a() {
        // Returned as a boxed Integer, which callers cast back to int.
        return adapter.getSelectedIndex();
    }

    static class ChoiceViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public TextView titleText;
        public CheckBoxWithAnim checkBox;

        public ChoiceViewHolder(View v) {
            super(v);
            rootLayout = (RelativeLayout) v.findViewById(UiResources.IdRes2.rl);
            titleText = (TextView) v.findViewById(UiResources.IdRes2.tv);
            checkBox = (CheckBoxWithAnim) v.findViewById(UiResources.IdRes2.checkbox);
        }

    }

    /**
     * An inner class rather than static, because its click handler reaches the manager's bean,
     * listener and a().
     */
    class ChoiceAdapter extends RecyclerView.Adapter {
        private String[] items;
        private int selectedIndex;
        /**
         * One flag per item; at most one is true, and it matches selectedIndex.
         */
        private boolean[] checkedStates;
        private Context context;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ChoiceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ChoiceAdapter(String[] items, int select, Context context) {
            this.items = items;
            this.selectedIndex = select;
            // Example: three items with select 1 give {false, true, false}; select -1 gives all
            // false.
            this.checkedStates = new boolean[items.length];
            for (int i = 0; i < items.length; i++) {
                if (i == select) {
                    checkedStates[i] = true;
                } else {
                    checkedStates[i] = false;
                }
            }
            this.context = context;
        }

        public int getSelectedIndex() {
            return this.selectedIndex;
        }

        public ChoiceViewHolder createHolder(ViewGroup parent, int viewType) {
            return new ChoiceViewHolder(View.inflate(context, UiResources.LayoutIds.uipsecs_item_family_dialog_content_single_choice, null));
        }

        public void bindHolder(ChoiceViewHolder holder, final int position) {
            // Each bind resets the checkbox and the text color first, because a recycled holder
            // carries the previous row's state.
            holder.checkBox.setClickable(false);
            holder.titleText.setText(items[position]);
            holder.checkBox.setChecked(false);
            holder.titleText.setTextColor(context.getResources().getColor(UiResources.ColorIds.uispecs_text_color_desc));
            if (checkedStates[position]) {
                holder.checkBox.a(true, true);
                holder.titleText.setTextColor(context.getResources().getColor(UiResources.ColorIds.uispecs_text_color_title));
            }
            ViewUtils.setClickListener(holder.rootLayout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on the row already chosen, or on a position past the flags array, are
                    // ignored.
                    if (selectedIndex != position && checkedStates.length > position) {

                        // selectedIndex can be negative when nothing was chosen at the start, so
                        // only a valid old index is cleared.
                        if (selectedIndex >= 0) {
                            checkedStates[selectedIndex] = false;
                        }
                        checkedStates[position] = true;
                        // Redraws every row, so the old row loses its check and the new one gains
                        // it.
                        notifyDataSetChanged();
                        selectedIndex = position;
                        bean.setChooseItem(selectedIndex);

                        // currentObject is set only when the choice differs from the bean's first
                        // value; choosing the first value again sets it to null.
                        if(bean.getFirst() != (int)SingleChooseContentManager.this.a()){
                            bean.setCurrentObject(SingleChooseContentManager.this.a());
                        }else{
                            bean.setCurrentObject(null);
                        }

                        if (null != listener && listener instanceof FamilyDialogUtils.ConfirmReturnListener) {
                            ((FamilyDialogUtils.ConfirmReturnListener) listener).b(bean.getPosition(), SingleChooseContentManager.this.a());
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }

}
