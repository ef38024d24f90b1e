/*
 * What a face-deleting screen exposes: its delete button's action and look, a confirm dialog, and
 * closing.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceDeleteView {
    void setDeleteButton(View.OnClickListener listener, Drawable background);

    void closePage();

    void showDeleteDialog();
}
