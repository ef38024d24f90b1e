/*
 * What a merge screen exposes: its merge button's action and look, a success dialog, and closing.
 */
package com.tuya.smart.ipc.recognition.view;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface IFaceMergeView {
    void setMergeButton(View.OnClickListener listener, Drawable background);

    void showSuccessDialog();

    void closePage();
}
