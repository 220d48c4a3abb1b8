/*
 * Holds trace settings: an array of numbered flags with values, a maximum trace size, and a trace
 * type of memory or file. The flag array is copied on get and set, and hashCode sums the parts.
 */
package com.uc4.api;

public class TraceOptions {
  /**
   * Equality and the hash use index and value only.
   */
  public static class TraceFlag {  
    private final int traceFlagIndex;
    private int value;
    private String text;
    private String description;
    public TraceFlag(int traceFlagIndex, int value, String text, String description) {
      super();
      this.traceFlagIndex = traceFlagIndex;
      this.value = value;
      this.text = text;
      this.description = description;
    }

    public int getIndex() {
      return traceFlagIndex;
    }

    public void setValue(int value) {
      this.value = value;
    }
    
    public int getValue() {
      return value;
    }
    
    public String getText() {
      return text;
    }
    
    public String getDescription() {
      return description;
    }

    @Override
    public boolean equals(Object obj) {
      if (!(obj instanceof TraceFlag)) {
      return false;
      }
      TraceFlag tf = (TraceFlag) obj;
      
      if (traceFlagIndex != tf.traceFlagIndex) {
        return false;
      }
      if (value != tf.value) {
        return false;
      }
      return true;
    }
    
    @Override
    public int hashCode() {
      // Sum of index and value, so index 3 with value 1 and index 1 with value 3 hash alike while
      // being unequal.
      int ret = 0;
      ret += this.traceFlagIndex;
      ret += this.value;
      
      return ret;
    }
  }
  
  protected TraceFlag[]   flags;
  protected int           maxTraceSize;
  protected TraceType     traceType;
  
  /**
   * Copies the array only; the TraceFlag objects are shared, so setValue on a returned flag
   * changes this object's flag.
   */
  public TraceFlag[] getTraceFlags() { 
    return this.flags.clone();
  }
  
  public void setTraceFlags(TraceFlag[] newFlags) {
    // The new array must match the current length, so flags must already be set; a mismatch throws
    // IllegalArgumentException.
    if (this.flags.length != newFlags.length) {
      throw new IllegalArgumentException("argument flags size does not match internal flag size");
    }
    this.flags = newFlags.clone();
  }
  
  public int getMaxTraceSize() {
    return maxTraceSize;
  }

  public void setMaxTraceSize(int maxTraceSize) {
    this.maxTraceSize = maxTraceSize;
  } 
    
  public TraceType getTraceType() {
    return traceType;
  }
  
  public void setTraceType(TraceType traceType) {
    this.traceType = traceType;
  }

  @Override
  public int hashCode() {
    // Needs flags and traceType set, else it throws NullPointerException. The text and description
    // of the flags do not count.
    int ret = 0;
    for (int i = 0; i < flags.length; i++) {
      ret += flags[i].hashCode();
    }
    ret += getMaxTraceSize();
    ret += getTraceType().hashCode();
    return ret;
  }
  
  public enum TraceType {MEMORY_TRACE, FILE_TRACE}
}
