/*
 * Displays one row of up to three category cells from a CategoryItem and remembers which list
 * position the row is bound to. The constructor inflates the row and gives each cell its own click
 * listener object built around this view. The static getters expose the private position and
 * OnCateClickListener to any code that holds the view.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.R;

public class CategoryItemView extends LinearLayout {
    private int position;

    private View cate1Layout;
    private View cate2Layout;
    private View cate3Layout;

    private TextView cate1Tv;
    private TextView cate2Tv;
    private TextView cate3Tv;
    private ImageView cate1Icon;
    private ImageView cate2Icon;

    private CategoryItemView.OnCateClickListener cateClickListener;

    /**
     * Constants 0, 1 and 2, named for the three cells.
     */
    public static final int LEFT = 0;
    public static final int MID = 1;
    public static final int RIGHT = 2;

    public static int getPosition(CategoryItemView view) {
        return view.position;
    }

    public static CategoryItemView.OnCateClickListener getCateClickListener(CategoryItemView view) {
        return view.cateClickListener;
    }

    public CategoryItemView(Context context) {
        super(context);
        LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = infalter.inflate(R.layout.view_discovery_category_item, this, true);

        cate1Layout = view.findViewById(R.id.discovery_category_layout_1);
        cate2Layout = view.findViewById(R.id.discovery_category_layout_2);
        cate3Layout = view.findViewById(R.id.discovery_category_layout_3);

        cate1Tv = (TextView) view.findViewById(R.id.cate_1_tv);
        cate2Tv = (TextView) view.findViewById(R.id.cate_2_tv);
        cate3Tv = (TextView) view.findViewById(R.id.cate_3_tv);
        cate1Icon = (ImageView) view.findViewById(R.id.cate_1_icon);
        cate2Icon = (ImageView) view.findViewById(R.id.cate_2_icon);

        cate1Layout.setOnClickListener(new CategoryItemLeftClickListener(this));
        cate2Layout.setOnClickListener(new CategoryItemMidClickListener(this));
        cate3Layout.setOnClickListener(new CategoryItemRightClickListener(this));
    }

    public void setInfo(CategoryItem item, int position) {
        // The position is stored before the null check, so a row bound with no item still reports
        // its current position.
        this.position = position;
        if (null == item) {
            return;
        }

        // A present category with a blank name clears the label, so no earlier name stays shown.
        if (item.cate1 != null) {
            if (!TextUtils.isEmpty(item.cate1.getCategoryname())) {
                cate1Tv.setText(item.cate1.getCategoryname());
            }
            else {
                cate1Tv.setText("");
            }
            cate1Layout.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the empty cell's space, so the cells that remain
            // stay in their columns.
            cate1Layout.setVisibility(View.INVISIBLE);
        }

        if (item.cate2 != null) {
            if (!TextUtils.isEmpty(item.cate2.getCategoryname())) {
                cate2Tv.setText(item.cate2.getCategoryname());
            }
            else {
                cate2Tv.setText("");
            }
            cate2Layout.setVisibility(View.VISIBLE);
            // Only the second cell's icon follows whether its category is present; the first icon
            // is never toggled and the third cell has no icon field.
            cate2Icon.setVisibility(View.VISIBLE);
        }
        else {
            cate2Layout.setVisibility(View.INVISIBLE);
            cate2Icon.setVisibility(View.INVISIBLE);
        }

        if (item.cate3 != null) {
            if (!TextUtils.isEmpty(item.cate3.getCategoryname())) {
                cate3Tv.setText(item.cate3.getCategoryname());
            }
            else {
                cate3Tv.setText("");
            }
            cate3Layout.setVisibility(View.VISIBLE);
        }
        else {
            cate3Layout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null clears it.
     */
    public void setOnCateClickListener(CategoryItemView.OnCateClickListener clickListener) {
        this.cateClickListener = clickListener;
    }

    public interface OnCateClickListener {
        public void onCateClick(int pos, int index);
    }
}
