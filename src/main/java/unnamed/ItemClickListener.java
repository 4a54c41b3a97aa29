package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.obsalor.youqu.BlogCateListActivity;

public class ItemClickListener implements AdapterView.OnItemClickListener {
	
	final BlogCateListActivity activity;
	public ItemClickListener(final BlogCateListActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		activity.onListItemClick(adapter, view, position, id);
	}
}
