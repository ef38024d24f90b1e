// Stand-in for the vendor SDK's user bean: the signed-in account of the cloud stand-in.
package com.tuya.smart.android.user.bean;

public class User {
    public String uid;
    public String username;
    public String nickName;
    public String snsNickname;
    public String email;
    public String mobile;
    public String phoneCode;
    public String headPic;
    public int regFrom;
    public int tempUnit;
    public Domain domain = new Domain();

    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getSnsNickname() { return snsNickname; }
    public void setSnsNickname(String snsNickname) { this.snsNickname = snsNickname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public String getPhoneCode() { return phoneCode; }
    public void setPhoneCode(String phoneCode) { this.phoneCode = phoneCode; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public int getRegFrom() { return regFrom; }
    public void setRegFrom(int regFrom) { this.regFrom = regFrom; }
    public int getTempUnit() { return tempUnit; }
    public void setTempUnit(int tempUnit) { this.tempUnit = tempUnit; }
    public Domain getDomain() { return domain; }
    public void setDomain(Domain domain) { this.domain = domain; }

    /** The account's region. */
    public static class Domain {
        public String regionCode;

        public String getRegionCode() { return regionCode; }
        public void setRegionCode(String regionCode) { this.regionCode = regionCode; }
    }
}
