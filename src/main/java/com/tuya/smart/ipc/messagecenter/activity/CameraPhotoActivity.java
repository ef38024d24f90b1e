/*
 * Shows one alarm message's picture, opened with the Intent that buildIntent returns.
 */
package com.tuya.smart.ipc.messagecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.AttachType;
import unnamed.BaseActivity2;
import unnamed.R;

/**
 * The picture of an alarm message.
 */
public class CameraPhotoActivity extends BaseActivity2 {

    /**
     * Packs the extras; the type is stored by its enum name, so AttachType.valueOf can read it
     * back. onCreate here reads only url.
     */
    public static Intent buildIntent(String url, AttachType type, String scheme, Context context, String devId, boolean encrypted) {
        Intent intent = new Intent(context, CameraPhotoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type.name());
        intent.putExtra("scheme", scheme);
        intent.putExtra("extra_camera_uuid", devId);
        intent.putExtra("encrypted", encrypted);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_activity_photo);
        String url = getIntent().getStringExtra("url");
        // Without a url extra the view keeps its layout default.
        if (url != null) {
            ((SimpleDraweeView) findViewById(R.id.camera_photo)).setImageURI(Uri.parse(url));
        }
    }

    @Override
    protected String getPageName() {
        return "CameraPhotoActivity";
    }
}
