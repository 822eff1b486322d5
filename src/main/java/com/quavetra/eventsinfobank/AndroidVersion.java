/*
 * Plain data holder for a version name, a version number and an image URL, each read and written
 * through a getter and setter pair with no checks. The number is an Integer, so it stays null
 * until set.
 */
package com.quavetra.eventsinfobank;

public class AndroidVersion {
    private String android_version_name;
    private Integer android_version_no;
    private String android_image_url;

    public String getAndroid_version_name() {
        return android_version_name;
    }

    public void setAndroid_version_name(String android_version_name) {
        this.android_version_name = android_version_name;
    }

    public Integer getAndroid_version_no() {
        return android_version_no;
    }

    public void setAndroid_version_no(Integer android_version_no) {
        this.android_version_no = android_version_no;
    }

    public String getAndroid_image_url() {
        return android_image_url;
    }

    public void setAndroid_image_url(String android_image_url) {
        this.android_image_url = android_image_url;
    }
}
