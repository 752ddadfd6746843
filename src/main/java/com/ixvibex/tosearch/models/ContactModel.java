package com.ixvibex.tosearch.models;

/**
 * One phone number of a device contact, with the contact's display name.
 */
public class ContactModel {
    private String name;
    private String number;

    /**
     * Both values are kept exactly as given, so null or space-padded numbers reach callers
     * unchanged.
     */
    public ContactModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
