/*
 * Replacement for the maker's search library: one item that the search can find.
 */
package com.example.search.model;

public class SearchItem {
}
