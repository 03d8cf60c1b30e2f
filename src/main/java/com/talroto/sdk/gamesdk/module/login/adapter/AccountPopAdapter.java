/*
 * Feeds a list view with saved login accounts, one row per UserInfoBean showing its vname next to
 * a delete icon. Rows are inflated from a layout looked up by name, and their child views are
 * cached in a ViewHolder kept on the row's tag. Tapping delete removes the account from stored
 * accounts, keyed by uname, and from the in-memory list, then refreshes the rows.
 */
package com.talroto.sdk.gamesdk.module.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talroto.sdk.msdk.model.login.UserInfoBean;
import com.talroto.sdk.msdk.utils.AccountTools;
import com.talroto.sdk.msdk.utils.LayoutUtil;

import java.util.List;

public class AccountPopAdapter extends BaseAdapter {

	private Context mContext;
	private List<UserInfoBean> mAccountList;

	// 提供带参构造函数；
	public AccountPopAdapter(Context context, List<UserInfoBean> accountList) {
		this.mContext = context;
		this.mAccountList = accountList;
	}

	/**
	 * Stores the given reference as is, so removals made by the delete button are seen by whoever
	 * passed the list in.
	 */
	public void setList(List<UserInfoBean> accountList) {
		this.mAccountList = accountList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return mAccountList != null ? mAccountList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mAccountList != null ? mAccountList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			// Casts the context to Activity to reach its inflater, so the adapter must be built
			// with an Activity context.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(LayoutUtil.getIdByName("sim_account_item", "layout", mContext), null);
			holder = new ViewHolder();
			holder.name = convertView.findViewById(LayoutUtil.getIdByName("account", "id", mContext));
			holder.delete = convertView.findViewById(LayoutUtil.getIdByName("delete", "id", mContext));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 绑定数据（账号信息）
		holder.name.setFocusable(false);
		holder.name.setText(mAccountList.get(position).getVname());

		holder.delete.setFocusable(false);
		holder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Storage deletion is keyed by uname while the row shows vname; the entry is then
				// removed by position, and notifyDataSetChanged rebinds later rows to their
				// shifted positions.
				new AccountTools(mContext).delAccountFromFile(mContext, mAccountList.get(position).getUname());
				mAccountList.remove(position);
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	public class ViewHolder {
		private TextView name;
		private ImageView delete;
	}

}
