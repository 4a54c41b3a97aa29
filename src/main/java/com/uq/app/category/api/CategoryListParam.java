/*
 * Request parameter wrapping a list of CategoryDTO entries; the list stays null until set.
 */
package com.uq.app.category.api;

import java.util.List;

public class CategoryListParam {

    private List<CategoryDTO> categorylist;

    public List<CategoryDTO> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<CategoryDTO> categorylist) {
        this.categorylist = categorylist;
    }
}
