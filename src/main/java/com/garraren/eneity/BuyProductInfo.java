/*
 * A serializable data holder for one product listing with ten string fields. Each field has a
 * getter and setter that store and return the value as given, without checks or conversion.
 */
package com.garraren.eneity;

import java.io.Serializable;

/**
 * 供求产品实体类
 * 
 */
public class BuyProductInfo implements Serializable{
	 
	/**
	 * The fixed version id lets serialized objects still load after fields are added or removed;
	 * missing fields come back as null.
	 */
	private static final long serialVersionUID = 1L;
	private String sadId;
	private String sadTitle;
	/**
	 * Price, like every field here, is kept as text, so nothing is parsed, and an unset value
	 * reads as null.
	 */
	private String sadPrice;
	private String  sad_description;
	private String  sad_total;
	private String typeId;
	private String userId;
	private String imageSrc;
	private String sadProvince;
	private String sadCity;

	public String getSadId() {
		return sadId;
	}
	public void setSadId(String sadId) {
		this.sadId = sadId;
	}
	public String getSadTitle() {
		return sadTitle;
	}
	public void setSadTitle(String sadTitle) {
		this.sadTitle = sadTitle;
	}
	public String getSadPrice() {
		return sadPrice;
	}
	public void setSadPrice(String sadPrice) {
		this.sadPrice = sadPrice;
	}
	 
	/**
	 * These two accessors keep the underscore form of their fields, whereas ProductInfo names the
	 * same kind of data getSadTotal and getSadDescription.
	 */
	public String getSad_total() {
		return sad_total;
	}
	public void setSad_total(String sad_total) {
		this.sad_total = sad_total;
	}
	
	public String getSad_description() {
		return sad_description;
	}
	public void setSad_description(String sad_description) {
		this.sad_description = sad_description;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * The image path is stored as given; nothing here loads or validates it.
	 */
	public String getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}
	public String getSadProvince() {
		return sadProvince;
	}
	public void setSadProvince(String sadProvince) {
		this.sadProvince = sadProvince;
	}
	public String getSadCity() {
		return sadCity;
	}
	public void setSadCity(String sadCity) {
		this.sadCity = sadCity;
	}
	 

}
