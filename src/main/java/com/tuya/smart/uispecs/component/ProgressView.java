package com.tuya.smart.uispecs.component;

import android.app.ProgressDialog;
import android.content.Context;

/** A progress dialog (0 to 100) over a page while a long task runs. */
public class ProgressView {
    private final ProgressDialog dialog;

    public ProgressView(Context context) {
        dialog = new ProgressDialog(context);
    }

    /** Sets it up as a bar from 0 to 100 that the user can't cancel. */
    public void a() {
        // Call this before c(). A ProgressDialog reads its style when it is first shown.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
    }

    public void a(String title) {
        dialog.setMessage(title);
    }

    public void c() {
        dialog.show();
    }

    /** Moves the bar to that value. */
    public void a(int progress, long durationMs) {
        dialog.setProgress(progress);
    }

    public void d() {
        dialog.dismiss();
    }
}
