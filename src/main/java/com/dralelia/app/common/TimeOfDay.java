/*
 * Hour (0 to 23) and minute of one weekday's reminder, serialized inside the notification map.
 */
package com.dralelia.app.common;

import java.io.Serializable;

public class TimeOfDay implements Serializable{
	
	int hour, minute;
	
	public TimeOfDay(int hour, int minute){
		this.hour = hour;
		this.minute = minute;
	}

}
