/*
 * A serializable data holder for one product record, with fifteen string fields whose getters and
 * setters store and return values unchanged. Its id, title, price, type, user, image, province and
 * city fields match BuyProductInfo. It adds brand, minimum, mode, model and standard fields and
 * uses camel-case names for total and description. Fields start as null and stay null until their
 * setters are called.
 */
package com.garraren.eneity;

import java.io.Serializable;

/**
 * 产品实体类
 * 
 */
public class ProductInfo implements Serializable{
 
	/**
	 * The fixed version id lets older serialized objects still load after fields change, with new
	 * fields read as null.
	 */
	private static final long serialVersionUID = 1L;
	private String sadId;
	private String sadTitle;
	private String brandId;
	/**
	 * Price, total and minimum are text, so callers must parse them before any arithmetic or
	 * comparison.
	 */
	private String sadPrice;
	private String sadTotal;
	private String sadMin;
	private String sadMode;
	private String sadXinghao;
	private String sadStandard;
	private String sadDescription;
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
	public String getSadTotal() {
		return sadTotal;
	}
	public void setSadTotal(String sadTotal) {
		this.sadTotal = sadTotal;
	}
	public String getSadMin() {
		return sadMin;
	}
	public void setSadMin(String sadMin) {
		this.sadMin = sadMin;
	}
	public String getSadMode() {
		return sadMode;
	}
	public void setSadMode(String sadMode) {
		this.sadMode = sadMode;
	}
	public String getSadDescription() {
		return sadDescription;
	}
	public void setSadDescription(String sadDescription) {
		this.sadDescription = sadDescription;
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
	public String getSadStandard() {
		return sadStandard;
	}
	public void setSadStandard(String sadStandard) {
		this.sadStandard = sadStandard;
	}
	public String getSadXinghao() {
		return sadXinghao;
	}
	public void setSadXinghao(String sadXinghao) {
		this.sadXinghao = sadXinghao;
	}
	/**
	 * Only the brand's id string is kept; no brand object is linked or looked up here.
	 */
	public String getBrandId() {
		return brandId;
	}
	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	/**
	 * The image path is stored as given; no loading or existence check happens here.
	 */
	public String getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}
	/**
	 * Province and city are independent strings; nothing checks that the city belongs to the
	 * province.
	 */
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
