package com.norvemex.s10plus.launcher.s10lite.launcher.util;

import java.util.ArrayList;

/**
 * Base class for sources of result entries.
 */
public abstract class ResultSource {

    /**
     * Returns the result entries for the given query.
     *
     * @param query the search string
     * @return a list of result entries
     */
    public abstract ArrayList<ResultEntry> search(String query);
}
