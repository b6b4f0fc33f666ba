/*
 * One named category and its images, filled by Gson from the JSON keys cat_name and category.
 */
package com.hd.wallpaperappsstation.model;

import java.util.List;

public class RangoliResult {
    private String cat_name;
    private List<RangoliCategory> category;

    public String getCat_name() {
        return cat_name;
    }

    public List<RangoliCategory> getCategory() {
        return category;
    }
}
