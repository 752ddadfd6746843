/*
 * Groups a title, a description and a distance, all strings, in public fields that the constructor
 * sets and callers can change.
 */
package com.almefen.search.pro.speak.search.models;

public class voice_navigation_modelSirAmir {
    public String title, description,distance;

    public voice_navigation_modelSirAmir(String title, String description, String distance) {
        this.title = title;
        this.description = description;
        this.distance = distance;
    }
}
