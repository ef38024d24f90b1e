// Stand-in for the vendor SDK's country bean: a country's phone code and its Chinese and English names.
package com.tuya.smart.android.base.bean;

public class CountryBean {
    private String code;
    private String chinese;
    private String english;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getChinese() { return chinese; }
    public void setChinese(String chinese) { this.chinese = chinese; }
    public String getEnglish() { return english; }
    public void setEnglish(String english) { this.english = english; }
}
