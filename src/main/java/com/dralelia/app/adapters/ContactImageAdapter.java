/*
 * Adapts a fixed array of contacts to read-only rows showing each photo and name, with the
 * selected marker always hidden and no click handling. A null array becomes empty, so getCount
 * returns 0. Rows come from the shared contact_list_item layout and are recycled through
 * convertView.
 */
package com.dralelia.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralelia.app.R;
import com.dralelia.app.common.Contact;
import com.dralelia.app.common.Preferences;

public class ContactImageAdapter extends BaseAdapter {
	Activity activity;
	private Contact[] contacts;

	public ContactImageAdapter(Contact[] contacts, Activity activity) {
		this.contacts = contacts;

		// A null array is swapped for an empty one, so getCount and getView never dereference
		// null.
		if (this.contacts == null) {
			this.contacts = new Contact[0];
		}

		this.activity = activity;
	}

	public Contact getContact(int position) {
		return contacts[position];
	}

	@Override
	public int getCount() {
		return contacts.length;
	}

	@Override
	public Object getItem(int position) {
		return getContact(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;

		// Inflate only when no recycled row is offered; the image, marker and name of a recycled
		// row are all overwritten below.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity.getBaseContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(R.layout.contact_list_item, null);
		}

		ImageView imageView = (ImageView) view.findViewById(R.id.userImage);
		TextView nameText = (TextView) view.findViewById(R.id.nameText);
		ImageView selected = (ImageView) view.findViewById(R.id.selected);

		Contact contact = contacts[position];

		// Photos go through Preferences.getImageBitmap; without a photo URI the default drawable
		// is set, so a recycled row never keeps another contact's picture.
		if (contact.getPhotoUri() != null) {
			imageView.setImageBitmap(Preferences.getImageBitmap(contact
					.getPhotoUri(), view));
		} else {
			imageView.setImageDrawable(view.getResources().getDrawable(
					R.drawable.contact_default_image));
		}

		// Hidden here whatever the contact's hidden flag is.
		selected.setVisibility(View.GONE);

		nameText.setText(contact.getName());

		return view;
	}
}
