// Stand-in for the vendor SDK's pairing token (tuya.m.device.token.create): the token, its secret and lifetime.
package com.tuya.smart.interior.config.bean;

public class ActiveTokenBean {
    public String token;
    public String secret;
    public long expireTime;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }
    public long getExpireTime() { return expireTime; }
    public void setExpireTime(long expireTime) { this.expireTime = expireTime; }
}
