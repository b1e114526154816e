/*
 * Serializable holder for a folder record: owner uin, id, name, time tag, item count and an update
 * state, plus a type that is either TYPE_CONSTANT or TYPE_VARIABLE, the default.
 */
package com.tencent.miniqqmusic.basic.pojo;

import java.io.Serializable;

public class FolderInfo implements Serializable {

	public final static int TYPE_CONSTANT = 0x64;

	public final static int TYPE_VARIABLE = 0x65;
	
	/**
	 * These are the update states kept in update; as int literals, the last two are the negative
	 * values -1 and -2.
	 */
	public final static int FOLDER_UPDATE_OK = 0x0;
	public final static int FOLDER_UPDATE_ING = 0xffffffff;
	public final static int FOLDER_UPDATE_NEED = 0xfffffffe;

	private int mType = TYPE_VARIABLE;
	
	private long uin;
	private long id;
	private String name;
	private long timeTag;
	private int count;
	private int update;
	private static final long serialVersionUID = 1242855438959426794L;

	/**
	 * Resets every record field to zero or null but leaves mType as it was.
	 */
	public void clear() {
		uin = 0;
		id = 0;
		name = null;
		timeTag = 0;
		count = 0;
		update = 0;
	}
	
	public void setType(int type){
		this.mType = type;
	}
	
	public int getType(){
		return mType;
	}
	
	public void setUin(long uin){
		this.uin = uin;
	}
	public void setId(long id){
		this.id = id;
	}
	public void setName(String name){
		this.name = name;
	}
	public void setTimeTag(long timeTag){
		this.timeTag = timeTag;
	}
	public void setCount(int count){
		this.count = count;
	}
	public void setUpdate(int update){
		this.update = update;
	}
	
	public long getUin(){
		return uin;
	}
	public long getId(){
		return id;
	}
	public String getName(){
		return name;
	}
	public long getTimeTag(){
		return timeTag;
	}
	public int getCount(){
		return count;
	}
	public int getUpdate(){
		return update;
	}
	
}
