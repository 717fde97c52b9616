/*
 * Renders contact rows like ContactListAdapter, inheriting its array, fast-scroll sections and
 * bitmap loading, but binds no click listener, so tapping a row never toggles a contact's hidden
 * state. It keeps the parent's filter rule for the selected marker and its date format for the
 * hidden-until text.
 */
package com.dralelia.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralelia.app.R;
import com.dralelia.app.common.Contact;

public class PlainContactListAdapter extends ContactListAdapter {

	public PlainContactListAdapter(Contact[] contacts, View view,
			ListView listView, Activity activity, String filter) {
		// The parent constructor builds the sections and replaces a null array with an empty one.
		super(contacts, view, listView, activity, filter);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) this.view.getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.contact_list_item, null);
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.userImage);
		TextView nameText = (TextView) view.findViewById(R.id.nameText);
		TextView hiddenText = (TextView) view.findViewById(R.id.hiddenText);
		ImageView selected = (ImageView) view.findViewById(R.id.selected);

		Contact contact = contacts[position];

		// loadBitmap decodes on the calling thread through the constructor's view; a failed load
		// returns null, which leaves the image empty.
		if (contact.getPhotoUri() != null) {
			imageView.setImageBitmap(loadBitmap(contact.getPhotoUri()));
		} else {
			imageView.setImageDrawable(view.getResources().getDrawable(
					R.drawable.contact_default_image));
		}

		// Needs a non-null filter; the marker shows only for hidden contacts under "contacts".
		if (contact.isHidden() && filter.equals("contacts")) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}

		nameText.setText(contact.getName());

		// The hidden-until text uses the parent's format, e.g. "This contact is hidden until Mar
		// 05 3:07 PM".
		if (contact.getUnhideTime() != null) {
			hiddenText.setText("This contact is hidden until "
					+ dateFormat.format(contact.getUnhideTime().getTime()));
		}

		return view;
	}
}
