package com.mitevex.moviebox.util;

import android.text.TextUtils;

public final class StringUtils {

    /**
     * Returns {@code true} if the string is null, empty or only whitespace.
     *
     * @param str the string to be examined
     * @return {@code true} if str is null, empty or blank after trimming
     */
    public static boolean isBlank(CharSequence str) {
        return str == null || TextUtils.isEmpty(str.toString().trim());
    }
}
