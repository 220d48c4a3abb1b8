package com.uc4.api.objects;

import com.uc4.util.XMLDocument;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The Output files object folds together all references to files to be scanned by this script. 
 *
 * <p>
 * A file can be added using {@link OutputFiles#addFile(String, Boolean)}
 */
public class OutputFiles{
  /**
   * Insertion order is kept so that store writes the rows in the order they were loaded or added.
   */
  private Map<String,Boolean> fileMap = new LinkedHashMap<>();  //fullpath; users login flag
  private boolean dirty;

  OutputFiles(XMLDocument xml) {
    Element obj=(Element) xml.getElementsByTagName("OUTPUTREG").item(0); //$NON-NLS-1$
    if(obj==null)
      return;

    NodeList nl=obj.getElementsByTagName("row"); //$NON-NLS-1$
    for(int i=0,len=nl.getLength();i<len;i++){
      Element e = (Element) nl.item(i);
      String path = e.getAttribute("FullPath"); //$NON-NLS-1$
      // Only "1" counts as true; any other value, including a missing attribute, reads as false.
      Boolean userLogin = e.getAttribute("UsersLogin").equals("1"); //$NON-NLS-1$ //$NON-NLS-2$
      fileMap.put(path,userLogin);
    }
  }

  /** @return file list of registered files */
  public String[] fileList() {
    return fileMap.keySet().toArray(new String[0]);
  }

  /** Adds a file to this object. Adding the same file again replaces its flag.
   *
   * @param file Filename with filepath (max 512).
   * @param userLogin "Users Login" flag; null is stored as false.
   * @throws IllegalArgumentException if file is null or longer than 512 characters.
   */
  public void addFile(String file,Boolean userLogin) {
    if(file==null)
      throw new IllegalArgumentException("File name must not be null"); //$NON-NLS-1$
    // The limit is counted in UTF-16 chars; a path of exactly 512 characters is accepted.
    if(file.length()>512)
      throw new IllegalArgumentException("File name too long (512):"+file.length());  //$NON-NLS-1$
    if(userLogin==null)
      fileMap.put(file,false);
    else
      fileMap.put(file,userLogin);
    dirty=true;
  }

  /** Return the "Users Login" Flag of the specified file.
   *
   * @param file Filepath (mixedcase, no check)  to get information for.
   * @return the "Users Login" flag, false if file is null or not registered.
   */
  public boolean requiresUserLogin(String file) {
    if(file==null)
      return false;
    // The lookup is case-sensitive and exact.
    Boolean borrow=fileMap.get(file);
    if(borrow==null)
      return false;
    return borrow;
  }

  /** Removes all files. */
  public void clear() {
    fileMap.clear();
    dirty = true;
  }

  void store(XMLDocument xml,Element rec){
    // An unchanged object writes nothing, so the existing OUTPUTREG section is kept.
    if(!dirty)
      return;

    Element output=xml.createElement("OUTPUTREG"); //$NON-NLS-1$
    rec.appendChild(output);

    Element files=xml.createElement("FileReg"); //$NON-NLS-1$
    output.appendChild(files);
    files.setAttribute("rowCount", Integer.toString(fileMap.size())); //$NON-NLS-1$

    for(Map.Entry<String,Boolean> e:fileMap.entrySet()){
      Element row=xml.createElement("row"); //$NON-NLS-1$
      files.appendChild(row);
      row.setAttribute("FullPath", e.getKey()); //$NON-NLS-1$
      row.setAttribute("UsersLogin", e.getValue() ? "1" : "0"); //$NON-NLS-1$ //$NON-NLS-2$
    }
  }

  /**
   * @return unmodifiable view of all files and their "Users Login" flag.
   */
  public Map<String,Boolean> getFileData(){
    return Collections.unmodifiableMap(fileMap);
  }

}
