/*
 * Mutable holder for a title and a child-details string, filled through the constructor or the
 * setters. The no-argument constructor leaves both fields null.
 */
package com.ixvibex.tosearch.models;

public class RVListModel {
    private String title;
    private String childDetails;

    public RVListModel() {
    }

    public RVListModel(String title, String childDetails) {
        this.title = title;
        this.childDetails = childDetails;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String name) {
        this.title = name;
    }

    public String getChildDetails() {
        return childDetails;
    }

    public void setChildDetails(String childDetails) {
        this.childDetails = childDetails;
    }

}
