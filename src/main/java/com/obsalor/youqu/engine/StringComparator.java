/*
 * Orders objects as strings with String.compareTo. A non-String argument throws
 * ClassCastException, and a null first argument throws NullPointerException.
 */
package com.obsalor.youqu.engine;

import java.util.Comparator;

public class StringComparator implements Comparator {

    @Override
    public int compare(Object obj, Object s1) {
        return compareStrings((String) obj, (String) s1);
    }

    public int compareStrings(String str1, String str2) {
        return str1.compareTo(str2);
    }
}
