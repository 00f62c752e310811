/*
 * Holds one subtitle's URL and its sub_cc string, both read-only through getters.
 */
package com.mitevex.moviebox.data;

public class Subtitle extends Item {

    private String sub_url;
    /**
     * This class has no setter, so the field stays null unless it is filled from outside it.
     */
    private String sub_cc;

    public String getSub_url() {
        return sub_url;
    }

    public String getSub_cc() {
        return sub_cc;
    }

    @Override
    public String toString() {
        return "Subtitle{" +
                "sub_url='" + sub_url + '\'' +
                ", sub_cc='" + sub_cc + '\'' +
                '}';
    }
}
