/*
 * Keeps hidden contacts as a serialized list in the private file CAFile and adds each hide as text
 * lines to a CAFile under Documents/CL on external storage. It also sets one alarm per contact for
 * its unhide time, aimed at RestoreContactReceiver. hideContacts ties these together: it updates
 * the loaded list, appends the text backup, schedules the alarms and only then saves the list.
 * Reads fall back to an empty list on any error, so callers cannot tell a missing file from an
 * unreadable one.
 */
package com.dralelia.app.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dralelia.app.receiver.RestoreContactReceiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to house all shared functionality for the hidden contacts management.
 */
public class HiddenContactUtils {
	
	private HiddenContactUtils(){
		
	}

	private static File getStorageDirectory(){
		File directory = null;
		
		try{
			// mkdirs returns false both on failure and when the folder already exists; the
			// directory object is returned in either case.
			directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "CL");
			boolean created = directory.mkdirs();

			if (!created) {
				Log.e("SaveContactUtils", "Directory not created");				
			}
		}catch(NoSuchFieldError nse){ //DIRECTORY_DOCUMENTS may be missing, fall back to the plain folder name
			directory = new File(Environment.getExternalStoragePublicDirectory("Documents"), "CL");
			Log.d("SaveContactUtils", "No Documents Folder, so create it", nse);
			boolean created = directory.mkdirs();
			if (!created) {
				Log.e("SaveContactUtils", "Directory not created");
			}
		}

		return directory;
	}
	
	/**
	 * Returns currently stored list of hidden contacts
	 */
	public static List<Contact> loadHiddenContacts(Context context){
		List<Contact> hiddenContacts = new ArrayList<Contact>();
		
		try {
	        // Any read failure, including the file not existing yet, leaves the empty list, so
	        // callers never get null.
	        FileInputStream fis = context.openFileInput("CAFile");
	        ObjectInputStream input = new ObjectInputStream (fis);
	        hiddenContacts = (ArrayList<Contact>) input.readObject();
	        input.close();
	        fis.close();
	    } catch (IOException e) {
	    	Log.e(HiddenContactUtils.class.toString(), "Error Reading hidden list file "+ e.getMessage(), e);
	    } catch (ClassNotFoundException e) { 
	    	Log.e(HiddenContactUtils.class.toString(), "Class not found exception "+ e.getMessage(), e); 
	    }
		
		return hiddenContacts;
	}
	
	public static void removeHiddenContact(Context context, Contact contact){
		List<Contact> hiddenContacts = HiddenContactUtils.loadHiddenContacts(context);
		
		// Matching uses Contact.equals; nothing is written when the contact is not in the list.
		if(hiddenContacts.contains(contact)){
			hiddenContacts.remove(contact);
			HiddenContactUtils.saveHiddenContacts(context, hiddenContacts);
		}
	}
	
	/**
	 * Stores the Contact in list, on disk, and schedules restores using the duration time
	 */
	public static boolean hideContacts(Context context, List<Contact> contacts){
		List<Contact> hiddenContacts = HiddenContactUtils.loadHiddenContacts(context);
		boolean success = false;
		for(Contact contact : contacts){
			// Either way the contact gets a fresh unhide time from its duration; an existing equal
			// entry is replaced by the passed instance and moved to the end.
			if(!hiddenContacts.contains(contact)){
				ContactHelper.setUnhideTimeFromDuration(contact);
				hiddenContacts.add(contact);
			}else{
				hiddenContacts.remove(contact);
				ContactHelper.setUnhideTimeFromDuration(contact);
				hiddenContacts.add(contact);
			}
		}
		
		// The list is saved only after the backup text is written and every alarm is set. If an
		// alarm fails partway, earlier contacts keep their alarms but the list file is not
		// updated.
		if(appendToTextBackup(contacts)){
			boolean scheduled = scheduleRestoreAlarms(context , contacts);						
			if(	scheduled && 
					saveHiddenContacts(context, hiddenContacts)){
				
				Log.d(HiddenContactUtils.class.toString(),"Contacts Added to Hidden List File");
				success =  true;
			}
		}else{
			Log.e(HiddenContactUtils.class.toString(), "Error adding contact to hidden file.");
			success = false;		
		}
		return success;
	}

	private static boolean appendToTextBackup(List<Contact> contacts){
		boolean success = false;
		try{
			// When external storage is not mounted, nothing is written and false is returned,
			// which makes hideContacts fail.
			if(isStorageMounted()){
				File contactAccessFile = getBackupFile();
				if(!contactAccessFile.exists()){
					contactAccessFile.createNewFile();
				}
				
				// Opened in append mode, so each hide adds one toString line per contact after the
				// earlier lines.
				BufferedWriter bw = new BufferedWriter(new FileWriter(contactAccessFile, true));
				for(Contact contact : contacts){
					bw.append(contact.toString());
					bw.newLine();
				}
				bw.close();
				success = true;
			}
	    } catch (IOException e) {
	    	Log.e(HiddenContactUtils.class.toString(), "Error writing out hidden list file "+ e.getMessage(), e);
	    }
		
		return success;
	}
	
	private static File getBackupFile(){
		File contactAccessFile = null;
		// Called only so that Documents/CL gets created; the path is built again below from the
		// same public Documents folder.
		getStorageDirectory();

		try{
			// Shares its name with the private serialized file, but this one lives on shared
			// external storage and holds text lines.
			contactAccessFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/CL", "CAFile");
		}catch(NoSuchFieldError nse){
			Log.d("SaveContactUtils", "No Documents Folder, so create it", nse);
			contactAccessFile = new File(Environment.getExternalStoragePublicDirectory("Documents") + "/CL", "CAFile");
		}
		
		return contactAccessFile;
	}
	
	public static boolean scheduleRestoreAlarms(Context context, List<Contact> contacts) {
		for(Contact contact : contacts){
			
			Intent intent = new Intent(context, RestoreContactReceiver.class);
			intent.removeExtra("id");
			intent.putExtra("id", contact.getId());


			// The request code is the contact id parsed as an int, so the id must be numeric after
			// trimming. Equal ids share one PendingIntent, and with FLAG_UPDATE_CURRENT
			// AlarmManager replaces the matching alarm, so hiding a contact again reschedules its
			// alarm instead of adding a second one.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(contact.getId().trim()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			try {
				// setExact exists from KitKat on, and earlier versions use set. RTC takes the
				// wall-clock time from getUnhideTime.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
					alarms.setExact(AlarmManager.RTC, contact.getUnhideTime().getTimeInMillis(), pendingIntent);
				}else{
					alarms.set(AlarmManager.RTC, contact.getUnhideTime().getTimeInMillis(), pendingIntent);
				}
			} catch (Exception e) {
				Log.e(HiddenContactUtils.class.toString(), "Error Setting Alarm to bring back contact "+ e.getMessage(), e);
				// Stops at the first failure; alarms already set for earlier contacts remain.
				return false;
			}
		}
		return true;
	}
	
	/* Checks if external storage is available for read and write */
	private static boolean isStorageMounted() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	
	private static boolean saveHiddenContacts(Context context, List<Contact> contacts){
		boolean saved = false;

		FileOutputStream fos;
		try {
			// Overwrites the whole list; true is returned only when the write completes.
			fos = context.openFileOutput("CAFile", Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(contacts);
			oos.close();
			fos.close();
			
			saved = true;
		} catch (IOException e) {
			Log.e(HiddenContactUtils.class.toString(), "Error writing out hidden list file "+ e.getMessage(), e);
		}
		
		return saved;
	}
	
}
