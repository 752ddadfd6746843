/*
 * Holds an app's display name and package name as public, mutable fields.
 */
package com.almefen.search.pro.speak.search.models;

public class AppModelSirAmir {
public String appName;
public String appPkg;
    public AppModelSirAmir(String appName, String appPkg) {
        this.appName = appName;
        this.appPkg = appPkg;
    }
}
