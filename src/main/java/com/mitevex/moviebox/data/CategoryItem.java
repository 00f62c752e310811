/*
 * Holds a category's id and name as strings, with read-only getters and a toString for logging.
 */
package com.mitevex.moviebox.data;

public class CategoryItem extends Item {
    /**
     * This class has no setters, so both fields stay null unless they are filled from outside it.
     */
    private String cid;
    private String category_name;

    public String getCid() {
        return cid;
    }

    public String getCategory_name() {
        return category_name;
    }

    @Override
    public String toString() {
        return "CategoryItem{" +
                "cid='" + cid + '\'' +
                ", category_name='" + category_name + '\'' +
                '}';
    }
}
