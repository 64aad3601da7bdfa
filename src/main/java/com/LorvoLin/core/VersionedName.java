/*
 * Holds a name and description with a version number that starts at 1. The name and version can be
 * changed later; the description is set only at construction.
 */
package com.LorvoLin.core;

public class VersionedName {

	String name;
	String description; 
	long version;
	
	public VersionedName(String name, String description){
		super();
		this.name = name;
		this.description = description;
		
		this.version = 1;
		
	}
	
	public long getVersion() {
		return version;
	}
 
	public void setVersion(long version) {
		this.version = version;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	 
}
