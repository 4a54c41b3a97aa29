/*
 * Holds up to three categories for one list row; CategoryItemView treats a null slot as an empty
 * cell.
 */
package com.obsalor.youqu.view;

import com.obsalor.youqu.CommonUI;
import com.obsalor.youqu.CommonUI.Item;
import com.uq.app.category.api.CategoryDTO;

/**分区item项*/
public class CategoryItem extends CommonUI.Item {
    public CategoryDTO cate1;
    public CategoryDTO cate2;
    public CategoryDTO cate3;

    public CategoryItem(int type) {
        super(type);
    }
}
