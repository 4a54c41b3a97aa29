/*
 * Response counterpart of CategoryListParam: the same CategoryDTO list field, plus whatever
 * CommonRes carries.
 */
package com.uq.app.category.api;

import com.uq.app.common.dto.CommonRes;

import java.util.List;

public class CategoryListRes extends CommonRes {

    private List<CategoryDTO> categorylist;

    public List<CategoryDTO> getCategorylist() {
        return categorylist;
    }

    public void setCategorylist(List<CategoryDTO> categorylist) {
        this.categorylist = categorylist;
    }
}
