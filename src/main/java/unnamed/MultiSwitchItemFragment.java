/*
 * Shows one switch as an image with a text label, both supplied through fragment arguments.
 * newInstance stores them in a Bundle, onCreate reads them back into fields, and onCreateView
 * inflates the layout and binds them. Because of that order, the fields are set before any view
 * uses them.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class MultiSwitchItemFragment extends Fragment {
    private int imageRes;
    private String switchName;

    public static MultiSwitchItemFragment newInstance(int url, String switchName) {
        MultiSwitchItemFragment fragment = new MultiSwitchItemFragment();
        Bundle args = new Bundle();
        // The int stored under "url" is read back into imageRes and applied as a background
        // resource id in bindViews.
        args.putInt("url", url);
        args.putString("switchName", switchName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, imageRes stays 0 and switchName stays null when the views are bound.
        if (getArguments() != null) {
            Bundle data = getArguments();
            imageRes = data.getInt("url");
            switchName = data.getString("switchName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.panel_multi_switch_item, group, false);
        // Binding happens on every view creation, reusing the fields that onCreate filled.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageView iv = view.findViewById(R.id.panel_multi_switch_iv);
        TextView tv = view.findViewById(R.id.panel_multi_switch_tv);
        iv.setBackgroundResource(imageRes);
        tv.setText(switchName);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
