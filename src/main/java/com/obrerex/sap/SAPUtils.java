/*
 * Converts between SAP conventions and Java values: the "X" flag to and from boolean, a packed
 * numeric timestamp to a Date, and routine template code to code with full parameter names. It
 * also splits DataSource names or adds a suffix at 30 characters. Every method is static and
 * stands alone, sharing only the flag constant.
 */
package com.obrerex.sap;

import com.obrerex.util.StringUtils;
import com.obrerex.utils.StringFunctions;

import java.util.Calendar;
import java.util.Date;

public class SAPUtils {

	private static final String TRUE_CONST = "X";
	
	/**
	 * @param str
	 * @return
	 */
	public static boolean getBoolean(String str) {
		// Surrounding whitespace and case are ignored, so " x " reads as true; null and any other
		// text read as false.
		return !StringUtils.isNull(str) ? str.trim().equalsIgnoreCase(TRUE_CONST) : false;
	}
	
	/**
	 * @param bool
	 * @return
	 */
	public static String getString(boolean bool){
		// False gives null rather than an empty string, so callers must accept null.
		return bool ? TRUE_CONST : null;
	}	
	
	/**
	 * @param str
	 * @return
	 */
	public static Date getDate(String str){
		// Null throws NullPointerException and non-numeric text throws NumberFormatException from
		// Double.parseDouble.
		return getDate(Double.parseDouble(str));
	}	
	/**
	 * @param gmtTime
	 * @return
	 */
	public static Date getDate(double gmtTime){
		Date date 	= null;
		// Zero or negative values give null.
		if (gmtTime > 0){
			Calendar calendarGMT = Calendar.getInstance();
	        long gmtTimeLong= (long)gmtTime;
	        long temp 		= gmtTimeLong/100;
	        // Fields are taken from the right, two digits each, so the layout read is
	        // yyyyMMddHHmmss. The expression x % (x/100) equals the last two digits whenever the
	        // quotient exceeds them, e.g. 123456 % 1234 = 56. A value too short to fill every
	        // field can make a divisor zero and throw ArithmeticException.
	        int sec 		= (int) (gmtTimeLong % temp);
	        gmtTimeLong 	= temp;
	        temp 			= gmtTimeLong/100;
	        int min 		= (int) (gmtTimeLong % temp);
	        gmtTimeLong 	= temp;
	        temp 			= gmtTimeLong/100;
	        int hours 		= (int) (gmtTimeLong % temp);
	        gmtTimeLong 	= temp;
	        temp 			= gmtTimeLong/100;
	        int day 		= (int) (gmtTimeLong % temp);
	        gmtTimeLong 	= temp;
	        temp 			= gmtTimeLong/100;
	        int month 		= (int) (gmtTimeLong % temp);
	        gmtTimeLong 	= temp;
	        int year 		= (int) gmtTimeLong;
	        
	        // Calendar months are zero-based. The default lenient calendar rolls out-of-range
	        // fields over, and milliseconds keep the value of the current time from getInstance.
	        calendarGMT.set(year, month-1, day, hours, min, sec);
	        date 			= calendarGMT.getTime();			
		}
		return date;
	}
	
	/** Removes the routine template comment lines and expands
	 *  the operand placeholders
	 * 
	 * @param ruleCode
	 * @return
	 */
	public static String cleanOperands(String ruleCode) {		
		// Template comment lines are removed first, then the ampersand placeholders are expanded
		// to full parameter names.
		ruleCode = StringFunctions.replacestring(ruleCode, "* fill the internal table \"MONITOR\", to make monitor entries", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "* to make monitor entries", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "* abort is not equal zero, the update process will be canceled", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "* result value of the routine", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "* if the returncode is not equal zero, the result will not be updated", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "* if abort is not equal zero, the update process will be canceled", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "*$*$ begin of routine - insert your code only below this line        *-*", "");
		ruleCode = StringFunctions.replacestring(ruleCode, "*$*$ end of routine - insert your code only before this line         *-*", "");
		// replaceAll takes a regex, but these patterns hold no metacharacters, so they match
		// literally.
		ruleCode = ruleCode.replaceAll("&RU&","RETURN_UNIT");
		ruleCode = ruleCode.replaceAll("&RT&","RETURN_TABLE");
		ruleCode = ruleCode.replaceAll("&DP&","DATA_PACKAGE");
		ruleCode = ruleCode.replaceAll("&CS&","COMM_STRUCTURE");
		ruleCode = ruleCode.replaceAll("&RS&","RESULT");
		ruleCode = ruleCode.replaceAll("&AB&","ABORT");
		ruleCode = ruleCode.replaceAll("&RC&","RETURNCODE");
		ruleCode = ruleCode.replaceAll("&MO&","MONITOR");
		ruleCode = ruleCode.replaceAll("&RA&","RECORD_ALL");
		return ruleCode;
	}
	
	/** Split the name of Datasource into two components
	 *  at 30 characters
	 *  
	 * @param dsName
	 * @return
	 */
	public static String[] getDatasourceComponents(String dsName) {
		
		String[] nameComps	= new String[2];
		
		// A null name is treated as empty.
		String name		    = dsName != null ? dsName : "";
		int end				= name.length();
		if (end >= 30) {
			end				= 30;
		}
		// The first part is trimmed only when the name reaches 30 characters.
		nameComps[0]		= name.substring(0, end).trim();
		
		if (end < 30) {
			// Shorter names come back whole and untrimmed with an empty second part, e.g. "ABC "
			// gives {"ABC ", ""}.
			nameComps[0]	= name;
			nameComps[1]	= "";
			return nameComps;
		}
		
		end 				= name.length();
		// A name of exactly 30 characters gives an empty second part.
		nameComps[1]		= name.substring(30, end).trim();
		
		return nameComps;
	}
	
	/** Appends the given suffix to the Datasource name 
	 *  padded to 30 characters; longer names are returned as is.
	 * 
	 * @param name
	 * @param suffix
	 * @return
	 */
	public static String getDataSourceName(String name, String suffix) {
		// Only lengths above 30 skip the suffix, so a name of exactly 30 characters still receives
		// it.
		if ((name != null) && (name.length() > 30)) {
			return name;
		}
		return StringUtils.append(name, 30) + suffix;
	}
}
