/*
 * Shows contact groups in a ListView, each row with an icon, name, member count and a selected
 * marker that follows the group's hidden flag. Every bound row gets a GroupClickListener to toggle
 * selection and a GroupLongClickListener to open the group's contacts, and both reach the
 * MainActivity through the adapter's activity field. A null array becomes empty, so the list shows
 * no rows.
 */
package com.dralelia.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralelia.app.R;
import com.dralelia.app.common.ContactGroup;

public class GroupListAdapter extends BaseAdapter {
	Activity activity;
	private ContactGroup[] groups;
	ListView listView;
	int selectedPosition = -1;

	public GroupListAdapter(ContactGroup[] groups, ListView view,
			Activity activity) {
		this.groups = groups;
		// The list view's context supplies the inflater in getView.
		this.listView = view;

		if (this.groups == null) {
			this.groups = new ContactGroup[0];
		}

		this.activity = activity;
	}

	/**
	 * New listeners are made on each bind, so a recycled row always acts on the group it now
	 * shows.
	 */
	private void bindListeners(RelativeLayout layout, final ContactGroup group) {
		layout.setOnClickListener(new GroupClickListener(this, group));
		layout.setOnLongClickListener(new GroupLongClickListener(this, group));
	}

	public ContactGroup getGroup(int position) {
		return groups[position];
	}

	@Override
	public int getCount() {
		return groups.length;
	}

	@Override
	public Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Inflate only when no recycled row is offered; every field used below is reset on each
		// bind.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) listView.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.contact_list_item, null);
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.userImage);
		TextView nameText = (TextView) view.findViewById(R.id.nameText);
		TextView hiddenText = (TextView) view.findViewById(R.id.hiddenText);
		RelativeLayout contactLayout = (RelativeLayout) view
				.findViewById(R.id.contactItem);
		ImageView selected = (ImageView) view.findViewById(R.id.selected);

		ContactGroup group = groups[position];

		// Special groups get the row's default image instead of the group icon.
		if (!group.isSpecial()) {
			imageView.setImageDrawable(view.getResources().getDrawable(
					R.drawable.cl_group_icon));
		} else {
			imageView.setImageDrawable(view.getResources().getDrawable(
					R.drawable.contact_default_image));
		}

		// Recomputed on each bind, so GroupClickListener's notifyDataSetChanged is enough to
		// update the marker after a toggle.
		if (group.isHidden()) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}

		nameText.setText(group.getName());
		// The count is the size of the group's contacts, e.g. 3 gives "3 contacts in this group.
		// Long press to see details".
		hiddenText.setText(group.getContacts().size()
				+ " contacts in this group. Long press to see details");

		bindListeners(contactLayout, group);

		return view;
	}
}
