/*
 * Passes the last recognized search text between activities through one static field.
 */
package com.almefen.search.pro.speak.search;

public class StringUtilsSirAmir {

    public static String searchedText = "";

}
