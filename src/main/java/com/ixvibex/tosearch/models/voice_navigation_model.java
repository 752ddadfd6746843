/*
 * Holds three public strings, title, description and distance, all given to the one constructor.
 */
package com.ixvibex.tosearch.models;

public class voice_navigation_model
{
    public String title,description,distance;

    public voice_navigation_model(String title, String description, String distance)
    {
        this.title = title;
        this.description = description;
        this.distance = distance;
    }
}
