package com.tuya.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image view for camera pictures stored encrypted in the cloud. The cloud stand-in keeps its pictures
 * unencrypted, so the picture is loaded as it is and the key goes unused.
 */
public class DecryptImageView extends SimpleDraweeView {

    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The key is ignored and the picture loads as it is; a null url passes a null Uri to
     * setImageURI.
     */
    public void loadEncryptedImage(String url, byte[] key) {
        setImageURI(url == null ? null : Uri.parse(url));
    }

    /**
     * Same as loadEncryptedImage.
     */
    public void setEncryptedImageURI(String url, byte[] key) {
        loadEncryptedImage(url, key);
    }
}
