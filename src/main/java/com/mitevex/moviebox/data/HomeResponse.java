/*
 * Wraps a single HomeItems under ActionJson, with a getter and a toString for logging.
 */
package com.mitevex.moviebox.data;

public final class HomeResponse {

    private HomeItems ActionJson;

    public final HomeItems getActionJson() {
        return ActionJson;
    }

    @Override
    public final String toString() {
        return "HomeResponse{ActionJson=" + ActionJson + "}";
    }
}
