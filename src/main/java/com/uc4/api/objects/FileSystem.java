/*
 * Models the file event section of an object. The constructor reads the EVNT_FILE element of an
 * XMLDocument into fields, the public setters check their input and mark the object dirty, and
 * store writes a new EVNT_FILE element only when something changed. Several modes are each held as
 * one int field and are read from and written back to a group of boolean XML flags, one flag per
 * possible value. Host specifications, units and file type constants are strings joined by a pipe.
 * store dereferences hostDst, login and startTime, so it relies on the constructor having filled
 * them.
 */
package com.uc4.api.objects;

import com.uc4.api.Time;
import com.uc4.api.UC4HostName;
import com.uc4.api.UC4ObjectName;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

/**
* <br>
* This class represents the settings of a file system event.<br>
* <p>
* A FileSystem is used to represent an event that is dependant on sizes or file counts of a file system object.<br>
* <p>
*/
public class FileSystem
{
	//File System Types
	/** File system type: Available storage */
	public static final String PATH_SPACE_UNUSED				= "PU|PATH_SPACE_UNUSED";
	/** File system type: Number of files */
	public static final String PATH_FILE_COUNT					= "PC|PATH_FILE_COUNT";
	/** File system type: Free storage */
	public static final String FILESYSTEM_SPACE_FREE		= "FF|FILESYSTEM_SPACE_FREE";
	/** File system type: Occupied storage */
	public static final String PATH_SPACE_USED					= "PD|PATH_SPACE_USED";
	/** File system type: File size */
	public static final String FILE_SIZE								= "FZ|FILE_SIZE";
	/** File system type: None (general) */
	public static final String FILE_NONE								= "";//Blank deliberate
	
	/**
	 * The accepted values for setFileType, including the empty FILE_NONE; the constructor reads
	 * FileType without checking it against this list.
	 */
	static public String[] VALID_TYPES = {PATH_SPACE_UNUSED,PATH_FILE_COUNT,FILESYSTEM_SPACE_FREE,PATH_SPACE_USED,FILE_SIZE,FILE_NONE};
	
	/** Operator: greater than */
	public static final String OPERATOR_GREATER					= "G";
	/** Operator: smaller than */
	public static final String OPERATOR_LOWER					= "L";
	/** Operator: equal to */
	public static final String OPERATOR_EQUAL					= "E";
	/** Operator: greater than or equal to */
	public static final String OPERATOR_GREATER_EQUAL		= "F";
	/** Operator: smaller than or equal to */
	public static final String OPERATOR_LOWER_EQUAL			= "K";
	/** Operator: not equal to */
	public static final String OPERATOR_NOT_EQUAL				= "N";
	
	/**
	 * Prefix prepended to the host and login names read from XML before they are passed to
	 * UC4HostName and UC4ObjectName.
	 */
	public static final String SKIP_NAME_CHECK = "SKIP_NAME_CHECK";

	/**
	 * The single-letter codes that setOperator accepts; the constructor keeps whatever first
	 * character the Operator element has.
	 */
	private static String[] validOperators= {OPERATOR_GREATER,OPERATOR_LOWER,OPERATOR_EQUAL,OPERATOR_GREATER_EQUAL,OPERATOR_LOWER_EQUAL,OPERATOR_NOT_EQUAL};
	
	/**
	 * Execution type: Repeat subsequent execution
	 */
	private static final int EXECUTION_REPEATED = 1;
	
	/**
	 * Execution type: Single execution 
	 */
	private static final int EXECUTION_SINGLE = 2;
	
	/**
	 * Execution type: Until first hit
	 */
	private static final int EXECUTION_UNTIL_FIRST_HIT= 3;
	
	/**
	 * Values of timerControl; store writes one EventType flag per value.
	 */
	private static final int TIMER_INTERVAL = 1;	
	private static final int TIMER_EXECUTION_TIME = 2;
	private static final int TIMER_AUTO = 3;
	
	/**
	 * Values of firstExecution; the constructor starts from AFTER_TIME_OUT and switches only on
	 * the TExecTypeS flag.
	 */
	private static final int FIRST_EXECUTION_AFTER_TIME_OUT = 1;
	private static final int FIRST_EXECUTION_IMMEDIATE = 2;
	
	/**
	 * Values of type, the extra condition paired with within: FileType2 starting with FS, with FC,
	 * or with neither.
	 */
	private static final int TYPE_STABLE = 1;
	private static final int TYPE_CHANGED = 2;
	private static final int TYPE_NO_ADDITIONAL_CONDITIIONS = 3;
	
	/**
	 * Set by every public setter and cleared as the last step of the constructor; store writes
	 * nothing while it is false.
	 */
	private boolean dirty;
	
	private UC4HostName hostDst;
	private String path;
	private String hostType;
	private UC4ObjectName login;
	private String fileType;
	private String operator;
	private long value;
	private String unit;
	private int within;
	/**
	 * One of the TYPE_ constants; it decides whether within is a stability window or a change
	 * window.
	 */
	private int type;
	boolean inclSubDir;
	boolean considerAll;
	/**
	 * Starts at the int default 0 and is then passed through three chained setIfInitial calls in
	 * the constructor.
	 */
	private int executionType;
	private int timerControl;
	private int timerControlMinutes;
	private Time startTime;
	private int firstExecution;

	private boolean executeAfterScheduledTime;
	private boolean startupEvent;

	protected FileSystem(XMLDocument document)
	{
		// Only the first EVNT_FILE element in the document is used.
		Element changeEvent = (Element)document.getElementsByTagName("EVNT_FILE").item(0);
		
		// Parses the HostDst value into hostType and hostDst; the HostType element read a few
		// lines below then replaces the parsed hostType.
		this.setHostName(document.getNodeValue(changeEvent,"HostDst"));

		// Goes through setLogin, which sets dirty; that is why dirty is reset at the end of the
		// constructor.
		this.setLogin(new UC4ObjectName(SKIP_NAME_CHECK+document.getNodeValue(changeEvent,"Login")));

		this.hostType = document.getNodeValue(changeEvent,"HostType");
		this.path = document.getNodeValue(changeEvent,"Path");
		this.inclSubDir = document.getBooleanValue(changeEvent,"InclSubDir");
		this.startupEvent = document.getBooleanValue(changeEvent,"StartUpEvnt");
		this.fileType = document.getNodeValue(changeEvent,"FileType");

		// Appending a space before taking the first character stops an empty Operator value from
		// throwing: "" becomes " ", and "G" becomes "G ", which gives "G".
		this.operator = (document.getNodeValue(changeEvent, "Operator")+" ").substring(0,1);
		// Throws NumberFormatException if Value is empty or not a whole number.
		this.value = Long.parseLong(document.getNodeValue(changeEvent,"Value"));
		this.unit = document.getNodeValue(changeEvent,"Unit");
	
		this.within = document.getNodeValueInt(changeEvent,"CheckWithin",0);
		String additionalFileType = document.getNodeValue(changeEvent,"FileType2");
		// Defaults to no extra condition; a FileType2 starting with "FC" selects TYPE_CHANGED and
		// one starting with "FS" selects TYPE_STABLE, and no value can match both prefixes.
		this.type = TYPE_NO_ADDITIONAL_CONDITIIONS;
		if(additionalFileType.startsWith("FC")){
			type=TYPE_CHANGED;
		}
		if(additionalFileType.startsWith("FS")){
			type=TYPE_STABLE;
		}

		this.considerAll = document.getBooleanValue(changeEvent, "ConsiderAll");
		
		// Each call gets the previous result as the current value, so the three RepeatType flags
		// are folded in the order R, S, F into one executionType.
		this.executionType = document.setIfInitial(document.getBooleanValue(changeEvent,"RepeatTypeR"),EXECUTION_REPEATED ,this.executionType).intValue();
		this.executionType = document.setIfInitial(document.getBooleanValue(changeEvent,"RepeatTypeS"),EXECUTION_SINGLE,this.executionType).intValue();
		this.executionType = document.setIfInitial(document.getBooleanValue(changeEvent,"RepeatTypeF"),EXECUTION_UNTIL_FIRST_HIT,this.executionType).intValue();

		// The three EventType flags are folded into timerControl the same way.
		this.timerControl = document.setIfInitial(document.getBooleanValue(changeEvent,"EventTypeTT"),TIMER_INTERVAL,this.timerControl).intValue();
		this.timerControl = document.setIfInitial(document.getBooleanValue(changeEvent,"EventTypeTS"),TIMER_EXECUTION_TIME,this.timerControl).intValue();
		this.timerControl = document.setIfInitial(document.getBooleanValue(changeEvent,"EventTypeAuto"),TIMER_AUTO,this.timerControl).intValue();

		this.timerControlMinutes = document.getNodeValueInt(changeEvent,"TimePeriodTT");
		// Kept as a Time and written back through its toString in store.
		this.startTime = new Time(document.getNodeValue(changeEvent,"TimePeriodTS"));

		// The default when TExecTypeS is not set; store writes TExecTypeT from this value, but the
		// constructor never reads TExecTypeT.
		this.firstExecution = FIRST_EXECUTION_AFTER_TIME_OUT;
		this.firstExecution = document.setIfInitial(document.getBooleanValue(changeEvent,"TExecTypeS"),FIRST_EXECUTION_IMMEDIATE,this.firstExecution).intValue();

			
			this.executeAfterScheduledTime = document.getBooleanValue(changeEvent,"TExecTypeE");
			
			
			
			// Must stay last: it undoes the dirty flag that setLogin raised above, so store does
			// not write back an object that was just loaded.
			this.dirty = false;
	}

	/**
	 * Expects a type and a name separated by a pipe: "A|B" gives hostType "A" and a host name
	 * built from "B" behind the SKIP_NAME_CHECK prefix. It does not set dirty.
	 */
	private void setHostName(String hostSpec)
	{
		StringTokenizer tokens = new StringTokenizer(hostSpec,"|");
		this.hostType = tokens.nextToken();
		String name = tokens.nextToken();
		this.hostDst = new UC4HostName(SKIP_NAME_CHECK+name);
	}

	public void setLogin(UC4ObjectName login)
	{
		this.login = login;
		this.dirty = true;
	}

	/**
	 * Both this method and changedWithin set dirty, so the change is persisted by store().
	 */
	public void stableWithin(int seconds)
	{
		this.type = TYPE_STABLE;
		this.within = seconds;
		this.dirty = true;
	}

	/**
	 * Holds the seconds set by stableWithin or changedWithin, or read from CheckWithin; one field
	 * serves both conditions.
	 */
	public int getWithinSeconds()
	{
		return this.within;
	}

	/**
	 * Replaces any stable condition, since type holds only one condition at a time.
	 */
	public void changedWithin(int seconds)
	{
		this.type = TYPE_CHANGED;
		this.within = seconds;
		this.dirty = true;
	}

	public boolean hasAdditionalStableCondition()
	{
		return this.type == TYPE_STABLE;
	}

	public boolean hasAdditionalChangedCondition()
	{
		return this.type == TYPE_CHANGED;
	}

	/**
	 * Leaves within unchanged, so store then writes an empty FileType2 next to the old
	 * CheckWithin.
	 */
	public void removeAdditionalConditions()
	{
		this.type = TYPE_NO_ADDITIONAL_CONDITIIONS;
		this.dirty = true;
	}

	protected void store(XMLDocument document,Element parent)
	{
		// An unchanged object adds no EVNT_FILE element to parent.
		if(!this.dirty)
		{
			return;
		}

		Element changeEvent = document.createElement("EVNT_FILE");
		parent.appendChild(changeEvent);

		document.appendTextChild(changeEvent,"HostDst", hostDst.getName());
		
		document.appendTextChild(changeEvent,"Login",login.getName());
		
		document.appendTextChild(changeEvent,"StartUpEvnt",startupEvent);

		document.appendTextChild(changeEvent,"Path",path);
		document.appendTextChild(changeEvent,"InclSubDir",inclSubDir);
		document.appendTextChild(changeEvent,"FileType",fileType);
		document.appendTextChild(changeEvent,"Operator",operator);
		document.appendTextChild(changeEvent,"Value",Long.toString(value));
		document.appendTextChild(changeEvent,"Unit",unit);

		document.appendTextChild(changeEvent,"HostType", hostType);
		// Maps type back to the FileType2 prefix that the constructor checks: TYPE_CHANGED gives
		// "FC", TYPE_STABLE gives "FS", and anything else gives an empty string.
		String fc="";
		if(type==TYPE_CHANGED){
			fc="FC";
		}
		
		if(type==TYPE_STABLE){
			fc="FS";
		}
		
		document.appendTextChild(changeEvent,"FileType2",fc);
		document.appendTextChild(changeEvent,"CheckWithin",within);

		document.appendTextChild(changeEvent,"ConsiderAll",considerAll);
		// Each mode field is written as one flag per possible value, using compare against each
		// constant; this mirrors the flag groups the constructor reads.
		document.appendTextChild(changeEvent,"RepeatTypeR",document.compare( this.executionType,EXECUTION_REPEATED));		
		document.appendTextChild(changeEvent,"RepeatTypeS",document.compare(this.executionType,EXECUTION_SINGLE));		
		document.appendTextChild(changeEvent,"RepeatTypeF",document.compare(this.executionType,EXECUTION_UNTIL_FIRST_HIT));

		document.appendTextChild(changeEvent,"EventTypeTT",document.compare(this.timerControl,TIMER_INTERVAL));
		document.appendTextChild(changeEvent,"EventTypeTS",document.compare(this.timerControl,TIMER_EXECUTION_TIME));
		document.appendTextChild(changeEvent,"EventTypeAuto",document.compare(this.timerControl,TIMER_AUTO));
		document.appendTextChild(changeEvent,"TimePeriodTT",timerControlMinutes);
		document.appendTextChild(changeEvent,"TimePeriodTS",startTime.toString());
		
		document.appendTextChild(changeEvent,"TExecTypeT",document.compare(this.firstExecution,FIRST_EXECUTION_AFTER_TIME_OUT));
		document.appendTextChild(changeEvent,"TExecTypeS",document.compare(this.firstExecution,FIRST_EXECUTION_IMMEDIATE));
		// TExecTypeN comes from comparing executeAfterScheduledTime with false and is written next
		// to TExecTypeE, which holds the flag itself.
		document.appendTextChild(changeEvent,"TExecTypeN",document.compare(this.executeAfterScheduledTime,false));
		document.appendTextChild(changeEvent,"TExecTypeE",this.executeAfterScheduledTime);
	}

	public boolean isConsiderAll()
	{
		return this.considerAll;
	}
	
	public void setConsiderAll(boolean considerAll)
	{
		this.considerAll=considerAll;
		this.dirty=true;
	}

	/**
	 * Returns the text after the pipe: "3|MB" gives "MB". With no pipe, indexOf returns -1 and the
	 * whole string is returned.
	 */
	public String getUnit()
	{
		return this.unit.substring(this.unit.indexOf('|')+1);
	}
	
	/**
	 * Maps public unit names to stored pipe-joined strings. The lookup is case sensitive, so "kb"
	 * throws, and "bytes" is stored as "1|Byte", which getUnit later reports as "Byte".
	 */
	public void setUnit(String unit)
	{
	
		Map map = new HashMap();
		
		map.put("bytes", "1|Byte");
		map.put("KB", "2|KB");
		map.put("MB", "3|MB");
		map.put("GB", "4|GB");
		map.put("TB", "5|TB");
		map.put("HostSpecific", "0|HostSpecific");
		
		String foo = (String)map.get(unit);
		
		if (foo == null)
		{
			throw new IllegalArgumentException("Invalid unit");
		}
		this.unit =  foo;
		this.dirty = true;
	}

	public boolean isStartupEvent() {
		return startupEvent;
	}

	/**
	 * Like the other setters, this one sets dirty.
	 */
	public void setStartupEvent(boolean startupEvent) {
		this.startupEvent = startupEvent;
		this.dirty = true;
	}

	public boolean isInclSubDir() 
	{
		return this.inclSubDir;
	}
	
	public void setInclSubDir(boolean inclSubDir)
	{
		this.inclSubDir=inclSubDir;
		this.dirty=true;
	}

	public long getValue()
	{
		return this.value;
	}
	
	public void setValue(long value)
	{
		// Zero is accepted; only negative values throw.
		if(value < 0 )
		{
			throw new IllegalArgumentException("Value must be positive:"+value);
		}
		this.value=value;
		this.dirty=true;
	}
	
	public String getOperator()
	{
		return operator;
	}
	
	/**
	 * Searches the six operator codes one by one; null is never found, so it throws.
	 */
	public void setOperator(String operator)
	{
		boolean found=false;
		
		for(int i=0;i<validOperators.length;i++)
		{
			if(validOperators[i].equals(operator))
			{
				found=true;
				break;
			}
		}
		if(!found)
		{
			throw new IllegalArgumentException("Unsupported operator "+operator);
		}
		this.operator = operator;
		this.dirty=true;
	}

	public String getFileType()
	{
		return this.fileType;
	}

	/**
	 * The empty FILE_NONE string is among the accepted values, so "" passes the check.
	 */
	public void setFileType(String fileType)
	{
		boolean foundit =false;
		for(int i=0;i<VALID_TYPES.length;i++)
		{
			if(VALID_TYPES[i].equals(fileType))
			{
				foundit = true;
				break;
			}
		}
		if(!foundit)
		{
			throw new IllegalArgumentException("FileType "+fileType+" is not supported");
		}
		this.fileType = fileType;
		this.dirty=true;
	}

	public String getPath()
	{
		return this.path;
	}

	public void setPath(String path)
	{
		this.path = path;
		this.dirty=true;
	}

	/**
	 * Sets both fields together without checking them, unlike setHostName, which splits one
	 * pipe-joined string.
	 */
	public void setHost(UC4HostName hostDst, String hostType)
	{
		this.hostDst = hostDst;
		this.hostType = hostType;
		this.dirty=true;
	}

	public UC4HostName getHost()
	{
		return this.hostDst;
	}

	
	public UC4ObjectName getLogin()
	{
		return this.login;
	}

	public boolean isExecuteAfterScheduledTime() 
	{
		return this.executeAfterScheduledTime;
	}
	
	/**
	 * Stored as TExecTypeE, which the constructor reads back.
	 */
	public void setExecuteAfterScheduledTime(boolean flag)
	{
		this.executeAfterScheduledTime=flag;
		this.dirty=true;
	}
	
	public boolean isFirstExecutionAfterExpire()
	{
		return this.firstExecution == FIRST_EXECUTION_AFTER_TIME_OUT;
	}
	
	public boolean isFirstExecutionImmediately()
	{
		return this.firstExecution == FIRST_EXECUTION_IMMEDIATE;
	}
	
	public void setFirstExecutionImmediately()
	{
		this.firstExecution = FIRST_EXECUTION_IMMEDIATE;
		this.dirty=true;
	}
	
	public void setFirstExecutionAfterExpire()
	{
		this.firstExecution = FIRST_EXECUTION_AFTER_TIME_OUT;
		this.dirty=true;
	}

	public void setExecutionTypeRepeated()
	{
		this.executionType = EXECUTION_REPEATED;
		this.dirty=true;
	}
	
	public boolean isExecutionTypeRepeated()
	{
		return this.executionType == EXECUTION_REPEATED;
	}
	
	public void setExecutionTypeSingle()
	{
		this.executionType = EXECUTION_SINGLE;
		this.dirty=true;
	}
	
	public boolean isExecutionTypeSingle()
	{
		return this.executionType == EXECUTION_SINGLE;
	}

	public void setExecutionTypeUntilFirstHit()
	{
		this.executionType = EXECUTION_UNTIL_FIRST_HIT;
		this.dirty=true;
	}

	public boolean isExecutionTypeUntilFirstHit()
	{
		return this.executionType == EXECUTION_UNTIL_FIRST_HIT;
	}

	public boolean isTimerControlInterval()
	{
		return this.timerControl == TIMER_INTERVAL;
	}

	/**
	 * Accepts 0 to 9999 inclusive, so 10000 throws. It also switches timerControl to interval mode
	 * and leaves startTime untouched.
	 */
	public void setTimerControlInterval(int minutes)
	{
		if(minutes < 0 || minutes > 9999)
		{
			throw new IllegalArgumentException("Interval out of range (0-9999):"+minutes);
		}
		this.timerControlMinutes = minutes;
		this.timerControl = TIMER_INTERVAL;
		this.dirty=true;
	}

	public void setTimerControlAuto()
	{
		this.timerControl = TIMER_AUTO;
		this.dirty=true;
	}

	public boolean isTimerControlAuto()
	{
		return this.timerControl == TIMER_AUTO;
	}

	/**
	 * Keeps the last interval even after the mode is switched to start time or auto.
	 */
	public int getTimerControlMinutes()
	{
		return this.timerControlMinutes ;
	}

	public boolean isTimerControlStartTime()
	{
		return this.timerControl == TIMER_EXECUTION_TIME;
	}

	public Time getTimerControlStartTime()
	{
		return this.startTime;
	}

	/**
	 * Sets the time and switches timerControl to start time mode; timerControlMinutes keeps its
	 * value.
	 */
	public void setTimerControlStartTime(Time startTime)
	{
		this.startTime = startTime;
		this.timerControl = TIMER_EXECUTION_TIME;
		this.dirty=true;
	}

	public String getHostType() {
		return this.hostType;
	}
}
