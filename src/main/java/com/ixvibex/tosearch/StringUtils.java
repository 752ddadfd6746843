/*
 * Shared static holder for the searched text that MainActivity2 reads.
 */
package com.ixvibex.tosearch;

public class StringUtils
{
    public static String searchedText = "";
}
