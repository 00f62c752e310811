/*
 * Carries the result of the startup upgrade check. SplashActivity reads shouldUpgrade to decide
 * whether to prompt, and isPlayStore to decide how to use link.
 */
package com.mitevex.moviebox.data;

public final class UpgradeItem {

    /**
     * When isPlayStore is true, SplashActivity treats this value as an app id; otherwise it opens
     * it directly as a URI.
     */
    private String link;
    private boolean isPlayStore;
    /**
     * Both booleans default to false, so an item whose setters were never called leads straight on
     * to MainActivity.
     */
    private boolean shouldUpgrade;

    public final String getLink() {
        return link;
    }

    public final void setLink(String str) {
        this.link = str;
    }

    public final boolean isPlayStore() {
        return isPlayStore;
    }

    public final void setPlayStore(boolean isPlayStore) {
        this.isPlayStore = isPlayStore;
    }

    public final boolean shouldUpgrade() {
        return shouldUpgrade;
    }

    public final void setShouldUpgrade(boolean shouldUpgrade) {
        this.shouldUpgrade = shouldUpgrade;
    }

    @Override
    public final String toString() {
        return "UpgradeItem{link='" + link + "', isPlayStore=" + isPlayStore + ", shouldUpgrade=" + shouldUpgrade + '}';
    }
}
