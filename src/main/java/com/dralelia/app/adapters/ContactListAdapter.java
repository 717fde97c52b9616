/*
 * Feeds contacts into a ListView with fast-scroll sections keyed by the first character of each
 * name, loads each photo from its content URI, and marks hidden contacts when the filter is
 * "contacts". Each row gets a ContactClickListener that flips the contact's hidden state and calls
 * notifyDataSetChanged, which re-runs getView. Section data is built in the constructor by
 * rebuildSections; setContacts only swaps the array, so callers must call rebuildSections
 * afterwards to keep sections and positions in step.
 */
package com.dralelia.app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dralelia.app.R;
import com.dralelia.app.common.Contact;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ContactListAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Formats unhide times like "Mar 05 3:07 PM" for the hidden-until text.
	 */
	final DateFormat dateFormat = new SimpleDateFormat("MMM dd h:mm a");
	Activity activity;
	Contact[] contacts;
	String filter;
	ListView listView;
	/**
	 * Maps a first character to the lowest position whose name starts with it; filled by
	 * rebuildSections.
	 */
	Map sectionPositions;
	int selectedPosition = -1;
	String[] sections;
	View view;

	public ContactListAdapter(Contact[] contacts, View view, ListView listView,
			Activity activity, String filter) {
		this.contacts = contacts;
		this.view = view;
		this.filter = filter;
		this.listView = listView;
		// Sections are built from the array as passed; with null, rebuildSections does nothing and
		// sections stays null.
		rebuildSections();

		if (this.contacts == null) {
			this.contacts = new Contact[0];
		}

		this.activity = activity;
	}

	private void bindListeners(RelativeLayout layout, final Contact contact) {
		layout.setOnClickListener(new ContactClickListener(this, contact));
	}

	/**
	 * Decodes the bitmap on the calling thread through the content resolver of the constructor's
	 * view; if the URI can't be read the error is logged and null is returned, which leaves the
	 * ImageView empty.
	 */
	protected Bitmap loadBitmap(String path) {
		Bitmap bitmap = null;
		Uri uri = Uri.parse(path);

		try {
			bitmap = MediaStore.Images.Media.getBitmap(view.getContext()
					.getContentResolver(), uri);
		} catch (FileNotFoundException e) {
			Log.e(getClass().toString(), "getImageBitmap", e);
		} catch (IOException e) {
			Log.e(getClass().toString(), "getImageBitmap", e);
		}

		return bitmap;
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
	public int getPositionForSection(int section) {
		// sections and sectionPositions come from the same rebuild, so each letter in sections has
		// a position to unbox.
		String letter = sections[section];
		return (Integer) sectionPositions.get(letter);
	}

	@Override
	public int getSectionForPosition(int position) {
		Log.v("getSectionForPosition", "called");
		// Uses the first character of the name, so an empty name makes substring throw; a
		// character not found in sections falls back to section 0.
		String letter = getContact(position).getName().substring(0, 1);
		for (int i = 0; i < sections.length; i++) {

			if (letter.equals(sections[i])) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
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
		RelativeLayout contactLayout = (RelativeLayout) view
				.findViewById(R.id.contactItem);
		ImageView selected = (ImageView) view.findViewById(R.id.selected);

		Contact contact = contacts[position];

		// The photo is decoded again on every bind.
		if (contact.getPhotoUri() != null) {
			imageView.setImageBitmap(loadBitmap(contact.getPhotoUri()));
		} else {
			imageView.setImageDrawable(view.getResources().getDrawable(
					R.drawable.contact_default_image));
		}

		// The marker appears only for hidden contacts and only under the "contacts" filter; filter
		// must not be null.
		if (contact.isHidden() && filter.equals("contacts")) {
			selected.setVisibility(View.VISIBLE);
		} else {
			selected.setVisibility(View.GONE);
		}

		nameText.setText(contact.getName());

		// With no unhide time the text is cleared, so a recycled row keeps no other contact's
		// message.
		if (contact.getUnhideTime() != null) {
			hiddenText.setText("This contact is hidden until "
					+ dateFormat.format(contact.getUnhideTime().getTime()));
		} else {
			hiddenText.setText("");
		}

		// A fresh listener is bound on every bind, so a recycled row acts on the contact it now
		// shows.
		bindListeners(contactLayout, contact);

		return view;
	}

	/**
	 * True when at least one contact is hidden; the loop scans every entry even after a hit.
	 */
	public boolean hasSelection() {
		boolean selection = false;

		for (int i = 0; i < contacts.length; i++) {
			if (contacts[i].isHidden()) {
				selection = true;
			}
		}

		return selection;
	}

	/**
	 * Call this if the list is changed AFTER the Adapter is constructed.
	 */
	public void rebuildSections() {
		// Walking backwards means a later put for the same letter wins with a smaller index, so
		// each letter ends at its first position: for Ann, Bob, Amy at 0 to 2, i=2 puts A→2, i=1
		// puts B→1, i=0 puts A→0.
		sectionPositions = new HashMap();
		if (contacts != null) {
			for (int i = contacts.length - 1; i >= 0; i--) {
				String letter = contacts[i].getName().substring(0, 1);
				sectionPositions.put(letter, i);
			}

			Iterator it = sectionPositions.keySet().iterator();
			List letters = new ArrayList();

			while (it.hasNext()) {
				letters.add(it.next());
			}

			// Sorting the keys in natural String order, e.g. [A, B], fixes the section indexes
			// that getPositionForSection and getSectionForPosition use.
			Collections.sort(letters);

			sections = new String[letters.size()];
			letters.toArray(sections);
		}
	}

	/**
	 * Replaces only the array; sections and positions stay as built for the old array until
	 * rebuildSections is called.
	 */
	public void setContacts(Contact[] contacts) {
		this.contacts = contacts;
	}
}
