/*
 * Holds the fields of one protocol packet as plain mutable state set through setters, while the
 * magic bytes, SDK version and version name are static and so shared by every packet in the
 * process; changing them through the static setters affects all packets created before or after.
 */
package com.tencent.wns.data.protocol;

public class ProtocolPacket
{

	private static String streamType = "Stream";

	public static final byte[] magic = { 0x77, 0x6E, 0x73, 0x00 };

	/**
	 * 1 << 16 | 2 puts 1 in the upper 16 bits and 2 in the lower bits, giving 65538.
	 */
	public static int sdkVersion = 1 << 16 | 2;

	protected static String versionName = "V1_AND_QZ_3.5.3_610_YYB_D";

	protected int flags = 0;

	protected char kind = 0;

	protected byte priority = 2;

	protected int status = 0;

	protected long sequence = 0;

	protected byte[] data = null;

	protected byte[] extra = null;

	/**
	 * Starts as an empty string rather than null, while data and extra stay null until their
	 * setters are called.
	 */
	protected String tag = "";

	public int getFlags()
	{
		return flags;
	}

	public void setFlags(int flags)
	{
		this.flags = flags;
	}

	public void setKind(char kind)
	{
		this.kind = kind;
	}

	public void setStatus(int status)
	{
		this.status = status;
	}

	public static int getSdkVersion()
	{
		return sdkVersion;
	}

	public static void setSdkVersion(int sdkVersion)
	{
		ProtocolPacket.sdkVersion = sdkVersion;
	}

	public long getSequence()
	{
		return sequence;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public static String getVersionName()
	{
		return versionName;
	}

	public static void setVersionName(String versionName)
	{
		ProtocolPacket.versionName = versionName;
	}

	public String getTag()
	{
		return tag;
	}

	public void setTag(String tag)
	{
		this.tag = tag;
	}

	public void setExtra(byte[] extra)
	{
		this.extra = extra;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}


	public void setPriority(byte priority) {
		this.priority = priority;
	}

}
