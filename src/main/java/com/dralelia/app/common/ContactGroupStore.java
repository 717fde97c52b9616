/*
 * Persists contact groups as one serialized list in the private file CL_Group_File and hands out
 * group ids from a counter kept in shared preferences. Every change follows the same path:
 * loadGroups reads the list, refreshes phone numbers of visible contacts and rewrites the file,
 * the caller edits the list, then saveGroups overwrites the whole file. Matching in remove and
 * contains uses ContactGroup.equals, so replacing or moving a group depends on an equal instance.
 * hideGroups passes each group's contacts to HiddenContactUtils and then applies phone reset
 * operations to the system contacts provider.
 */
package com.dralelia.app.common;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.ContactsContract;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactGroupStore {


	/**
	 * 
	 * @return id for new ContactGroup
	 */
	public static long nextGroupId(){
		Context context = DraleLiaApplication.getAppContext();

		SharedPreferences prefs = context.getSharedPreferences("CA_SHARED_PREF", Context.MODE_PRIVATE);

		// -1 marks that no id has been handed out yet.
		long id = prefs.getLong("lastGroupId", -1l);

		if(id == -1){
			// commit writes synchronously and reports success; on failure -1 is returned and the
			// stored counter stays as it was. Example: with 4 stored, 5 is written and returned;
			// with nothing stored, 1 is written and returned.
			boolean idSave = prefs.edit().putLong("lastGroupId", 1).commit();
			if (idSave) {
				id = 1l;
			} else {
				id = -1l;
			}
		} else{
			boolean idSave = prefs.edit().putLong("lastGroupId", id+1).commit();
			if (idSave) {
				id = id + 1;
			} else {
				id = -1l;
			}
		}

		return id;
	}

	public static void moveGroupToEnd(ContactGroup group){
		List<ContactGroup> groups = ContactGroupStore.loadGroups();

		// Removing and then appending moves an equal stored group to the end; if none was stored,
		// the group is simply appended.
		groups.remove(group);
		groups.add(group);

		saveGroups(groups);
	}

	public static void refreshContacts(List<ContactGroup> groups) {
		for (ContactGroup group : groups) {
			for (Contact contact : group.getContacts()) {
				// Hidden contacts keep the phone map already stored in the file; only visible ones
				// get fresh numbers from ContactHelper.getPhoneNumbers.
				if (!ContactHelper.isHidden(contact)) {
					Map phones= ContactHelper.getPhoneNumbers(contact.id, DraleLiaApplication.getAppContext());
					contact.setPhones(phones);
				}
			}
		}
	}


	/**
	 * Changes only the objects passed in and writes nothing, so the new durations last only if
	 * these objects are saved afterwards.
	 */
	public static void setDurations(List<ContactGroup> groups, int duration) {
		for (ContactGroup group : groups) {
			for (Contact contact : group.getContacts()) {
				contact.setDuration(duration);
			}
		}
	}

	public static void saveGroupWithContacts(List<Contact> contacts, ContactGroup cgroup) {
		cgroup.addContacts(contacts);

		List<ContactGroup> groups = ContactGroupStore.loadGroups();
		// The stored copy equal to cgroup is replaced by this instance, which now holds the added
		// contacts, and it moves to the end.
		groups.remove(cgroup);
		groups.add(cgroup);

		ContactGroupStore.saveGroups(groups);
	}

	public static boolean createGroup(String name, List<Contact> contacts){
		ContactGroup cgroup = new ContactGroup(name, contacts);

		//assign new ID
		long id = nextGroupId();

		// If the counter could not be saved, the id is -1 and the group is still added.
		cgroup.setId(id);

		return addGroup(cgroup);
	}

	public static List<ContactGroup> loadGroups() {
		Context context = DraleLiaApplication.getAppContext();
		List<ContactGroup> groups = new ArrayList<ContactGroup>();

		try (FileInputStream fis = context.openFileInput("CL_Group_File")) {
			ObjectInputStream input = new ObjectInputStream (fis);
			// On first run the missing file raises FileNotFoundException, which is an IOException,
			// so an empty list is returned and nothing is written.
			groups = (ArrayList<ContactGroup>) input.readObject();
			input.close();
		} catch (IOException e) {
			Log.e(HiddenContactUtils.class.toString(), "Error Reading hidden list file "+ e.getMessage(), e);
			return groups;
		} catch (ClassNotFoundException e) {
			Log.e(HiddenContactUtils.class.toString(), "Class not found exception "+ e.getMessage(), e);
			return groups;
		}

		// Each successful load refreshes phones and rewrites the file, so even callers that only
		// read cause a write.
		refreshContacts(groups);
		saveGroups(groups);

		return groups;
	}	

	private static boolean addGroup(ContactGroup group){
		boolean success = false;

		List<ContactGroup> groups = ContactGroupStore.loadGroups();
		// Returns false without saving when an equal group is already stored.
		if(!groups.contains(group)){
			groups.add(group);
			success = saveGroups(groups);
		} 

		return success;		
	}

	public static boolean hideGroups(List<ContactGroup> groups){

		Context context = DraleLiaApplication.getAppContext();
		boolean result = false;
		try {
			ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();

			for(ContactGroup group : groups){
				// Phone reset operations are queued only for groups whose contacts were hidden,
				// backed up, scheduled and saved successfully.
				if(HiddenContactUtils.hideContacts(context.getApplicationContext(), group.getContacts())){
					for(Contact contact : group.getContacts()){
						ContactHelper.addPhoneResetOps(contact.getPhones(), contact, ops);
					}
					context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);

					// result becomes true once any group's batch is applied. An exception from any
					// group returns false and skips the remaining groups.
					result = true;
				}
			}

		} catch (Exception e) {
			Log.d("Exception :", e.getMessage() + "", e);
			result = false;
		} 
		return result;
	}

	public static void deleteGroups(List<ContactGroup> groupsToDelete) {
		List<ContactGroup> groups = ContactGroupStore.loadGroups();
		for(ContactGroup groupToDelete : groupsToDelete){
			// Groups with no equal stored entry are ignored.
			groups.remove(groupToDelete);
		}

		//now save the trimmed down list
		saveGroups(groups);
	}

	private static boolean saveGroups(List<ContactGroup> groups){
		boolean success = false;

		Context context = DraleLiaApplication.getAppContext();

		// MODE_PRIVATE replaces the file, so the given list is written in full; true is returned
		// only if serialization completes.
		try (FileOutputStream fos = context.openFileOutput("CL_Group_File", Context.MODE_PRIVATE)) {
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(groups);
			oos.close();

			success = true;
		} catch (IOException e) {
			Log.e(HiddenContactUtils.class.toString(), "Error writing out hidden list file "+ e.getMessage(), e);
		}

		return success;	
	}	
}
