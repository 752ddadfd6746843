/*
 * Plain holder for an app name string and a package string, both set in the constructor.
 */
package com.ixvibex.tosearch.models;

public class AppModel {
    public String appName;
    public String appPkg;

    public AppModel(String appName, String appPkg) {
        this.appName = appName;
        this.appPkg = appPkg;
    }
}
