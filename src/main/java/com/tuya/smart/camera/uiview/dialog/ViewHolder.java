package com.tuya.smart.camera.uiview.dialog;

import android.util.SparseArray;
import android.view.View;

/** The views of a camera dialog's layout, looked up once by id. */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int id) {
        View view = views.get(id);
        // A view that is not found is cached as null, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
