/*
 * Groups six channel lists — latest, featured, trending, action, animation and scifi — with a
 * getter and setter for each. Each setter keeps the given list reference, and any list never set
 * reads as null. toString prints all six lists in one line for logging.
 */
package com.mitevex.moviebox.data;

import java.util.List;

public final class HomeItems {

    private List<ChannelItem> latest;
    private List<ChannelItem> featured;
    private List<ChannelItem> trending;
    private List<ChannelItem> action;
    private List<ChannelItem> animation;
    private List<ChannelItem> scifi;

    public final List<ChannelItem> getLatest() {
        return latest;
    }

    /**
     * The list is stored by reference, so later changes made by the caller show through the
     * getter.
     */
    public final void setLatest(List<ChannelItem> list) {
        this.latest = list;
    }

    public final List<ChannelItem> getFeatured() {
        return featured;
    }

    public final void setFeatured(List<ChannelItem> list) {
        this.featured = list;
    }

    public final List<ChannelItem> getTrending() {
        return trending;
    }

    public final void setTrending(List<ChannelItem> list) {
        this.trending = list;
    }

    public final List<ChannelItem> getAction() {
        return action;
    }

    public final void setAction(List<ChannelItem> list) {
        this.action = list;
    }

    public final List<ChannelItem> getAnimation() {
        return animation;
    }

    public final void setAnimation(List<ChannelItem> list) {
        this.animation = list;
    }

    public final List<ChannelItem> getScifi() {
        return scifi;
    }

    public final void setScifi(List<ChannelItem> list) {
        this.scifi = list;
    }

    @Override
    public final String toString() {
        return "HomeItems{latest=" + latest + ", featured=" + featured + ", trending=" + trending + ", action=" + action
                + ", animation=" + animation + ", scifi=" + scifi + '}';
    }

}
