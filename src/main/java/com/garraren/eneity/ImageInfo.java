/*
 * A serializable holder for one ad image record: five string fields with plain getters and setters
 * and no validation.
 */
package com.garraren.eneity;

import java.io.Serializable;

/**
 * 广告图片实体类
 * 
 */
public class ImageInfo implements Serializable{
	 
	/**
	 * The fixed version id keeps serialized forms loadable after field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String gg_id;
	private String gg_tip;
	private String gg_img;
	private String gg_s_img;
	private String gg_url;
	public String getGg_id() {
		return gg_id;
	}
	public void setGg_id(String gg_id) {
		this.gg_id = gg_id;
	}
	/**
	 * The two image fields are stored independently; setting one never changes the other.
	 */
	public String getGg_img() {
		return gg_img;
	}
	public void setGg_img(String gg_img) {
		this.gg_img = gg_img;
	}
	public String getGg_s_img() {
		return gg_s_img;
	}
	public void setGg_s_img(String gg_s_img) {
		this.gg_s_img = gg_s_img;
	}
	public String getGg_tip() {
		return gg_tip;
	}
	public void setGg_tip(String gg_tip) {
		this.gg_tip = gg_tip;
	}
	public String getGg_url() {
		return gg_url;
	}
	public void setGg_url(String gg_url) {
		this.gg_url = gg_url;
	}
	 
	 
	 

}
