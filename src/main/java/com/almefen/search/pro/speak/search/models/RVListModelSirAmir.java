/*
 * Holds a title and a child-details string for one list entry. With the no-argument constructor
 * both stay null until the setters fill them in.
 */
package com.almefen.search.pro.speak.search.models;

public class RVListModelSirAmir {
    private String title;
    private String childDetails;


    public RVListModelSirAmir() {
    }

    public RVListModelSirAmir(String title, String childDetails) {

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
