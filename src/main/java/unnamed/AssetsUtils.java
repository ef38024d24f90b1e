/*
 * Reads a text file from the app's assets and maps it to an AssetResourceBean with fastjson. The
 * caller gets an empty bean instead of an exception when the file is blank or cannot be read.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.L;

import java.io.IOException;
import java.io.InputStream;

public class AssetsUtils {


    public static AssetResourceBean readAssetConfig(Context context, String filename){
        AssetResourceBean resourceBean = new AssetResourceBean();
        AssetManager assetManager = context.getAssets();
        StringBuilder stringBuilder = new StringBuilder();
        try {
            byte[] b = new byte[512];
            InputStream open = assetManager.open(filename);
            int len;
            while((len = open.read(b))!=-1){
                stringBuilder.append(new String(b, 0, len));
            }
            // Content made only of whitespace counts as empty, so the parser is never called on
            // it.
            if (TextUtils.isEmpty(stringBuilder.toString().trim())) {
                L.e("AssetsUtils","asset_resource.json content is empty");
                return resourceBean;
            }
            resourceBean = JSON.parseObject(stringBuilder.toString().trim(), AssetResourceBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return  resourceBean;
    }
}
