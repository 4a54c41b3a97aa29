/*
 * Displays a discovery row of up to four user heads with their names, under a heading that marks
 * the row as either the active list or the score list. setInfo stores the row position, sets the
 * heading, fills the names and shows one head cell per user, up to four. setThumb fills each head
 * image afterwards, rounding its corners and falling back to a built-in avatar. Each head cell has
 * its own click listener object built around this view, and the static getters expose the private
 * position and OnHeadClickListener to any code that holds the view.
 */
package com.obsalor.youqu.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obsalor.youqu.R;
import com.obsalor.youqu.engine.OutOfMemoryException;
import com.obsalor.youqu.util.Utils;
import com.uq.app.user.api.UserData;

import java.util.List;

public class DiscoveryUserItemView extends LinearLayout {
    private View head1Layout;
    private View head2Layout;
    private View head3Layout;
    private View head4Layout;
    private ImageView head1Image;
    private ImageView head2Image;
    private ImageView head3Image;
    private ImageView head4Image;
    private TextView name1Tv;
    private TextView name2Tv;
    private TextView name3Tv;
    private TextView name4Tv;
    private TextView tipTv;
    private DiscoveryUserItemView.OnHeadClickListener headClickListener;
    private int position;

    public static int getPostion(DiscoveryUserItemView view) {
        return view.position;
    }

    public static DiscoveryUserItemView.OnHeadClickListener getHeadClickListener(DiscoveryUserItemView view) {
        return view.headClickListener;
    }

    public DiscoveryUserItemView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this view as the root, so the lookups below search this view's own
        // children.
        View view = inflater.inflate(R.layout.view_discovery_user_item, this, true);

        head1Layout = view.findViewById(R.id.head_1_layout);
        head2Layout = view.findViewById(R.id.head_2_layout);
        head3Layout = view.findViewById(R.id.head_3_layout);
        head4Layout = view.findViewById(R.id.head_4_layout);
        head1Image = (ImageView) view.findViewById(R.id.head_1_image);
        head2Image = (ImageView) view.findViewById(R.id.head_2_image);
        head3Image = (ImageView) view.findViewById(R.id.head_3_image);
        head4Image = (ImageView) view.findViewById(R.id.head_4_image);
        name1Tv = (TextView) view.findViewById(R.id.name_1_tv);
        name2Tv = (TextView) view.findViewById(R.id.name_2_tv);
        name3Tv = (TextView) view.findViewById(R.id.name_3_tv);
        name4Tv = (TextView) view.findViewById(R.id.name_4_tv);
        tipTv = (TextView) view.findViewById(R.id.title_tv);
        head1Layout.setOnClickListener(new DiscoveryUserFirstHeadClickListener(this));
        head2Layout.setOnClickListener(new DiscoveryUserSecondHeadClickListener(this));
        head3Layout.setOnClickListener(new DiscoveryUserThirdHeadClickListener(this));
        head4Layout.setOnClickListener(new DiscoveryUserFourthHeadClickListener(this));
    }

    public void setInfo(DiscoveryUserItem item, int position, boolean isActive) {
        // The position is stored before the null check, so a row bound with no item still reports
        // its current position.
        this.position = position;
        if (item == null) {
            return;
        }

        // isActive picks both the heading's left icon and its text; passing 0 clears the other
        // three compound drawable slots.
        if (isActive) {
            tipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timeline_flag_active, 0, 0, 0);
            tipTv.setText(R.string.discovery_acitve);
        }
        else {
            tipTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.timeline_flag_score, 0, 0, 0);
            tipTv.setText(R.string.discovery_score);
        }

        int size = 0;
        UserData user;
        List<UserData> users = item.userDatas;
        if (users != null) {
            size = users.size();
            // Names map to the four slots by index; a null user is skipped and leaves that slot's
            // earlier name, and users past the fourth are ignored.
            for (int i = 0; i < users.size(); i++) {
                user = users.get(i);
                if (user == null) {
                    continue;
                }
                if (i == 0) {
                    name1Tv.setText(user.getPetname());
                }
                else if (i == 1) {
                    name2Tv.setText(user.getPetname());
                }
                else if (i == 2) {
                    name3Tv.setText(user.getPetname());
                }
                else if (i == 3) {
                    name4Tv.setText(user.getPetname());
                }
            }
        }

        // Visibility follows the list size, which counts null entries too, so users [A, null] show
        // two heads even though only A's name was set. Hidden heads use GONE, which removes their
        // space, and five or more users show all four heads.
        if (size == 0) {
            head1Layout.setVisibility(View.GONE);
            head2Layout.setVisibility(View.GONE);
            head3Layout.setVisibility(View.GONE);
            head4Layout.setVisibility(View.GONE);
        }
        else if (size == 1) {
            head1Layout.setVisibility(View.VISIBLE);
            head2Layout.setVisibility(View.GONE);
            head3Layout.setVisibility(View.GONE);
            head4Layout.setVisibility(View.GONE);
        }
        else if (size == 2) {
            head1Layout.setVisibility(View.VISIBLE);
            head2Layout.setVisibility(View.VISIBLE);
            head3Layout.setVisibility(View.GONE);
            head4Layout.setVisibility(View.GONE);
        }
        else if (size == 3) {
            head1Layout.setVisibility(View.VISIBLE);
            head2Layout.setVisibility(View.VISIBLE);
            head3Layout.setVisibility(View.VISIBLE);
            head4Layout.setVisibility(View.GONE);
        }
        else if (size >= 4) {
            head1Layout.setVisibility(View.VISIBLE);
            head2Layout.setVisibility(View.VISIBLE);
            head3Layout.setVisibility(View.VISIBLE);
            head4Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An index from 0 to 3 selects the head image; any other index is ignored.
     */
    public void setThumb(Bitmap bitmap, int index) {
        if (index == 0) {
            setHeadBitmap(head1Image, bitmap);
        }
        else if (index == 1) {
            setHeadBitmap(head2Image, bitmap);
        }
        else if (index == 2) {
            setHeadBitmap(head3Image, bitmap);
        }
        else if (index == 3) {
            setHeadBitmap(head4Image, bitmap);
        }
    }

    private void setHeadBitmap(ImageView view, Bitmap bitmap) {
        if (null == view) {
            return;
        }

        // A null bitmap falls back to the share_avatar drawable, which is decoded again on each
        // call.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_avatar);
        }

        try {
            // The bitmap's corners are rounded with a radius of 7 before display; if that throws
            // OutOfMemoryException, the stack trace is printed and the head keeps its previous
            // image.
            view.setImageBitmap(Utils.getRoundCornerBitmap(bitmap, 7));
        }
        catch (OutOfMemoryException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnHeadClickListener(DiscoveryUserItemView.OnHeadClickListener clickListener) {
        this.headClickListener = clickListener;
    }

    /** 头像监听器 */
    public interface OnHeadClickListener {
        /** 头像点击 */
        public void onHeadClick(int pos, int index);
    }
}
