/*
 * Keeps the name, avatar and id of one face member in memory for a member page. setMemberInfo sets
 * all three at once, and each getter returns null until it has been called.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;

/**
 * The face member a member page shows: name, avatar and id.
 */
public class FaceMemberDataManager extends BaseModel {
    private String name;
    private String profile;
    private String memberId;

    public FaceMemberDataManager(Context ctx, SafeHandler handler) {
        super(ctx, handler);
    }

    public void setMemberInfo(String name, String profile, String memberId) {
        this.name = name;
        this.profile = profile;
        this.memberId = memberId;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Has nothing to release: the model holds only the three strings.
     */
    @Override
    public void onDestroy() {
    }
}
