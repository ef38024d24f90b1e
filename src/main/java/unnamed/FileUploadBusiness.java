/*
 * Reads a whole file into memory, Base64-encodes it and posts it, with its name, content type and
 * business type, to the cloud's file-upload API. The inherited asyncRequest parses the answer into
 * an UploadResult (file name and url) for the listener. If the file can't be read, nothing is
 * sent: the listener gets onFailure at once, with an empty response and no result.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Uploads a file of the app (a device icon ...) to the cloud's file storage under a business type. */
public class FileUploadBusiness extends Business {

    public static class UploadResult {
        private String fileName;
        private String url;

        public String getFileName() { return fileName; }
        public void setFileName(String fileName) { this.fileName = fileName; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
    }

    private final Context context;

    public FileUploadBusiness(Context context) {
        this.context = context;
    }

    public void uploadFile(String fileName, File file, String contentType, String bizType, ResultListener<UploadResult> listener) {
        byte[] content;
        try {
            // The whole file is held in memory, and Base64 makes the posted text about a third
            // larger again.
            content = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            listener.onFailure(new BusinessResponse(), null, "tuya.m.app.file.upload");
            return;
        }
        ApiParams apiParams = new ApiParams("tuya.m.app.file.upload", "1.0");
        // The upload is tied to the logged-in session.
        apiParams.setSessionRequire(true);
        apiParams.putPostData("fileName", fileName);
        apiParams.putPostData("contentType", contentType);
        apiParams.putPostData("bizType", bizType);
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inserted.
        apiParams.putPostData("content", Base64.encodeToString(content, Base64.NO_WRAP));
        asyncRequest(apiParams, UploadResult.class, listener);
    }
}
