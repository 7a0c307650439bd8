/*
 * Replacement for the maker's search library: the interface through which it asks the app for the
 * items to search.
 */
package com.example.search;

import com.example.search.model.SearchItem;

import java.util.ArrayList;

public interface SearchAppsProvider {
    ArrayList<SearchItem> getSearchItems();
}
