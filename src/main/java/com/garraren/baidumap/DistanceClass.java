/*
 * Computes the great-circle distance between two latitude/longitude pairs passed as strings and
 * formats it with one decimal, in metres below 1000 and in kilometres otherwise.
 */
package com.garraren.baidumap;

import java.text.DecimalFormat;

public class DistanceClass {
	public static String getDistance(String lat1,String lng1,String lat2,String lng2){
		//纬度 经度 纬度 经度
		double earthRadius=6371004;
		// The factor is pi/180, turning degrees into radians; Double.valueOf throws on null or
		// non-numeric text.
		double x=Double.valueOf(lat1)*0.017453292519943295;
		double x1=Double.valueOf(lat2)*0.017453292519943295;
		double y=Double.valueOf(lng1)*0.017453292519943295;
		double y1=Double.valueOf(lng2)*0.017453292519943295;
		// The square root is the chord between the points on a unit sphere, and 2R·asin(chord/2)
		// gives the arc length in metres.
		double distance = 2*earthRadius*Math.asin(Math.sqrt(2-2*Math.cos(x)*Math.cos(x1)*Math.cos(y-y1)-2*Math.sin(x)*Math.sin(x1))/2);
		DecimalFormat df = new DecimalFormat("#.0");
        

        // The unit is chosen before rounding: 999.96 gives "1000.0m", 1500 gives "1.5km", and 0.5
        // gives ".5m" because the "#" pattern drops a leading zero.
        if(distance<1000)
        {
        	return df.format(distance)+"m";
        }else{
        	return df.format(distance/1000)+"km";
        }
	}
}
