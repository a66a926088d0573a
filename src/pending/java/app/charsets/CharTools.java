/*
 * Character helpers layered on CharUtils: conversion of a char to text, case-insensitive char
 * equality and a surrogate range test.
 */
package app.charsets;

public abstract class CharTools extends CharUtils {
    public static String charToString(char c) {
        return CatalogModule.toText(c);
    }

    public static final boolean equalsIgnoreCaseChar(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperA = Character.toUpperCase(c);
        char upperB = Character.toUpperCase(other);
        // Comparing the lower-case forms as well catches letters whose upper-case forms differ but
        // fold to the same lower-case form.
        return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
    }

    public static boolean isSurrogate(char c) {
        return (char) 55296 <= c && c < (char) 57344;
    }
}
