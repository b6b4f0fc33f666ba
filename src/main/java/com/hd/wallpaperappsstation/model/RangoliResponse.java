/*
 * Top level of the category reply, filled by Gson; the tests expect items only for status 1.
 */
package com.hd.wallpaperappsstation.model;

import java.util.List;

public class RangoliResponse {
    private int status;
    private List<RangoliResult> result;

    public int getStatus() {
        return status;
    }

    public List<RangoliResult> getResult() {
        return result;
    }
}
