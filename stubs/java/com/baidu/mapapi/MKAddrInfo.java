// Stand-in for the map SDK's reverse-geocoding result (no registry serves that SDK).
package com.baidu.mapapi;

public class MKAddrInfo {
	public AddressComponents addressComponents = new AddressComponents();

	public static class AddressComponents {
		public String city;
		public String district;
		public String street;
		public String streetNumber;
	}
}
