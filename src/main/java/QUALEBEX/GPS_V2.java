/*
 * Holds four int fields that are serialized under JCE tags 0 to 3, with non-zero defaults that
 * remain when a field is never set.
 */
package QUALEBEX;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GPS_V2 extends JceStruct
{
	public GPS_V2()
	{
}

public GPS_V2(int iLat, int iLon, int eType, int iAlt)
{
	this.iLat = iLat;
	this.iLon = iLon;
	this.eType = eType;
	this.iAlt = iAlt;
}

public void writeTo(JceOutputStream _os)
{
	_os.write(iLat, 0);
	_os.write(iLon, 1);
	_os.write(eType, 2);
	_os.write(iAlt, 3);
}



public void readFrom(JceInputStream _is)
{
	// Tags 0 to 2 are read as required while tag 3 is optional, so a stream lacking iAlt still
	// decodes.
	this.iLat = _is.read(iLat, 0, true);
	this.iLon = _is.read(iLon, 1, true);
	this.eType = _is.read(eType, 2, true);
	this.iAlt = _is.read(iAlt, 3, false);
}

public int iLat = 900000000;
public int iLon = 900000000;
public int eType = 2;
public int iAlt = -10000000;

}
